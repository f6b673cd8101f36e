/*
 * Turns a parent device with indoor and outdoor child lists into a DeviceParentOtaTotalData for
 * the OTA view. copyDataToTotalData copies the parent's own fields. For each non-empty child list,
 * it builds a first-level group titled from a string resource and fills it through
 * convertChildrenList. That method maps each child to a second-level row and flags the group when
 * any child reports status code 3.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ZalleNia.R
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmdevicesetting.ui.otagroup.MCCSecondOtaLevelGroup
import com.ralsadex.bmdevicesetting.ui.otagroup.MccFirstOtaLevelGroup
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import app.ota.OtaStatusResolver

/**
 * 子设备信息里面的项目
 */
data class DeviceParentOtaDetailBean(
    val deviceName: String?,
    val deviceId: String?,
    val otaStatus: DeviceMultiOtaInfo?,
    val mccInDevice: List<DeviceOtaDetailBean>?,
    val mccOutDevice: List<DeviceOtaDetailBean>?
) : Bean() {

    fun  copyDataToTotalData():DeviceParentOtaTotalData{
        val result = DeviceParentOtaTotalData(deviceName, deviceId, otaStatus)
        // The indoor group is added before the outdoor one, so groupData keeps that order; a null
        // or empty list adds no group.
        if(mccInDevice != null && mccInDevice.isNotEmpty()){
            val groupItem = MccFirstOtaLevelGroup().also {
                it.deviceName = ResourceUtil.getString(R.string.txt_mcc_indoor_device)
            }
            convertChildrenList(groupItem,mccInDevice)
            result.groupData.add(groupItem)
        }
        if(mccOutDevice != null && mccOutDevice.isNotEmpty()){
            val groupItem = MccFirstOtaLevelGroup().also {
                it.deviceName = ResourceUtil.getString(R.string.txt_mcc_outdoor_device)
            }
            convertChildrenList(groupItem,mccOutDevice)
            result.groupData.add(groupItem)
        }
        return result
    }

    private fun convertToSecondGroup(detailBean:DeviceOtaDetailBean): MCCSecondOtaLevelGroup{
        return MCCSecondOtaLevelGroup().also {
            it.deviceId = detailBean.deviceId
            it.deviceName = detailBean.deviceName
            it.otaStatus = detailBean.otaStatus
        }
    }

    private fun convertChildrenList(
        firstGroup:MccFirstOtaLevelGroup,
        children:List<DeviceOtaDetailBean>?
){
        val list = ArrayList<MCCSecondOtaLevelGroup>()
        //默认是无需升级的
        var hasUpgrade = false
        // Rows keep the order of the input list; a null list would leave the group with no rows
        // and no flag.
        children?.forEach {
            list.add(convertToSecondGroup(it))
            //判断需要升级的
            if(OtaStatusResolver.getUpgradeStatus(it.otaStatus) == 3){
                hasUpgrade = true
            }
        }
        // The flag is true if at least one child had code 3; for example, codes [6, 3] set it,
        // while [6, 6] leave it false.
        firstGroup.hasUpgradeItem = hasUpgrade
        firstGroup.children = list
    }
}
