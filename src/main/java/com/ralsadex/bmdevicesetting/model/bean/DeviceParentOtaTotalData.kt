/*
 * Holds the aggregated OTA state of a parent device and its grouped children, and answers three
 * whole-tree questions. Each check reads the parent's own status code through OtaStatusResolver.
 * It then asks each MccFirstOtaLevelGroup and stops at the first group that decides the answer.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmdevicesetting.ui.otagroup.MccFirstOtaLevelGroup
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import app.ota.OtaStatusResolver

data class DeviceParentOtaTotalData(
    val deviceName: String?,
    val deviceId: String?,
    val otaStatus: DeviceMultiOtaInfo?,
    val groupData:ArrayList<MccFirstOtaLevelGroup> = ArrayList()) : Bean(){

    /**
     * 判断是否正在升级，默认是不需要升级
     */
    fun hasUpgrading():Boolean{
        //首先判断自己
        if(OtaStatusResolver.getUpgradeStatus(otaStatus) == 4){
            return true
        }
        if(groupData.isNotEmpty()){
            groupData.forEach {
                val result = it.checkHasUpgradingItem()
                // One group with an upgrading item is enough, so the remaining groups are skipped.
                if(result){
                    return true
                }
            }
        }
        return false
    }

    //判断所有的是否都是最新的
    fun isAllNewest():Boolean{
        val isAllCompleted = (OtaStatusResolver.getUpgradeStatus(otaStatus) == 6)
        // Every group must pass and the parent's own code must be 6; for example, all groups
        // passing with a parent code of 4 still returns false.
        if(groupData.isNotEmpty()){
            groupData.forEach {
                val result = it.checkAllIsNewest()
                if(!result){
                    return false
                }
            }
        }
        return isAllCompleted
    }

    //判断所有的是否都是升级中的
    fun isAllUpgrading():Boolean{
        val statusCode = OtaStatusResolver.getUpgradeStatus(otaStatus)
        // Here the parent counts when its code is either 4 or 6, while each group decides through
        // its own isAllUpgrading.
        val isAllUpgrading = statusCode == 4
                || statusCode == 6
        if(groupData.isNotEmpty()){
            groupData.forEach {
                val result = it.isAllUpgrading()
                if(!result){
                    return false
                }
            }
        }
        return isAllUpgrading
    }
}
