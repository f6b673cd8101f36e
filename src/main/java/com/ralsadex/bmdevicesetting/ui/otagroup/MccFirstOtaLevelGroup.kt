/*
 * Summarizes the OTA state of this group's children. Each check passes a child's otaStatus through
 * OtaStatusResolver.getUpgradeStatus and tests the code it returns. checkHasUpgradeItem stores its
 * result in hasUpgradeItem, and the other checks return theirs directly. A null or empty child
 * list gives false in every case.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import itemmeta.ItemBinding
import app.ota.OtaStatusResolver

@ItemBinding(iClass = MCCOtaDeviceFirstLevelItem::class)
class MccFirstOtaLevelGroup : BaseMCCOtaDeviceLevelBean<MCCSecondOtaLevelGroup>() {
    var hasUpgradeItem = false

    fun checkHasUpgradeItem() {
        val childList = children
        if (childList.isNullOrEmpty()) {
            hasUpgradeItem = false
            return
        }
        hasUpgradeItem = childList.any {
            OtaStatusResolver.getUpgradeStatus(it.otaStatus) == 3
        }
    }

    /**
     * True only when every child's code is 4 or 6, so codes 4, 6, 6 pass and a single 3 fails.
     */
    fun isAllUpgrading():Boolean{
        val childList = children
        if (childList.isNullOrEmpty()){
            return false
        }
        return childList.all {
            val statusCode = OtaStatusResolver.getUpgradeStatus(it.otaStatus)
            statusCode == 4 || statusCode == 6
        }
    }

    fun checkAllIsNewest():Boolean{
        val childList = children
        if (childList.isNullOrEmpty()){
            return false
        }
        return childList.all { OtaStatusResolver.getUpgradeStatus(it.otaStatus) == 6 }
    }

    fun checkHasUpgradingItem():Boolean{
        val childList = children
        if (childList.isNullOrEmpty()){
            return false
        }
        return childList.any { OtaStatusResolver.getUpgradeStatus(it.otaStatus) == 4 }
    }
}
