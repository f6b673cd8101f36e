/*
 * Bean for a second-level device row, bound to MCCOtaDeviceSecondLevelItem.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import itemmeta.ItemBinding

@ItemBinding(iClass = MCCOtaDeviceSecondLevelItem::class)
class MCCSecondOtaLevelGroup : BaseMCCOtaDeviceLevelBean<Any>()
