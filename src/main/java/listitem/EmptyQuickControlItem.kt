package listitem

import quickcontrol.QuickControlItem

/**
 * The placeholder row of the home page's quick-control list when the project has no featured
 * quick control: QuickControlListAdapter shows its empty layout for it.
 */
class EmptyQuickControlItem : QuickControlItem
