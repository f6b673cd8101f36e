package com.ralsadex.bmdevicesetting.ui.otagroup

import binding.ItemBinding

/**
 * Tells TreeItemBuilder to render this bean as an MCCOtaDeviceSecondLevelItem.
 */
@ItemBinding(iClass = MCCOtaDeviceSecondLevelItem::class)
class MCCSecondOtaLevelGroup : BaseMCCOtaDeviceLevelBean<Any>()
