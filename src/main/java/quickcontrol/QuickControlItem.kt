package quickcontrol

/** An entry of a quick-control list: a quick control, or a list's placeholder when it has none. */
interface QuickControlItem
