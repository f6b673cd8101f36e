/*
 * Second-level OTA list row for one device, bound to OtaDeviceSecondLevelItem. It carries
 * identity, category, product key, a child count, a string upgrade status and a multi-OTA status.
 */
package com.ralsadex.bmdevicesetting.model.bean

import itemmeta.ItemBinding
import com.ralsadex.bmdevicesetting.ui.upgradgroup.OtaDeviceSecondLevelItem
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.IUpgradeData

@ItemBinding(iClass = OtaDeviceSecondLevelItem::class)
class GatewayOtaItem(
    itemType: IUpgradeData.ItemType  = IUpgradeData.ItemType.DEVICE
) : IUpgradeData(itemType){
    companion object{
        //可以升级
        const val UPGRADE_CAN_UPGRADE = "1"
        //正在进行升级
        const val UPGRADE_UPGRADING = "2"
    }
    var deviceName:String? = null
    var category:String? = null
    var productKey: String? = null
    var upgradeStatus: String? = null
    var deviceId:String? = null
    var subDeviceCount:Int = 0
    var otaStatus: DeviceMultiOtaInfo? = null

    /**
     * 是否正在升级中
     */
    fun isUpgrading():Boolean{
        // Only the string upgradeStatus is compared, so otaStatus never affects this result; "1"
        // or null gives false.
        return upgradeStatus == UPGRADE_UPGRADING
    }
}
