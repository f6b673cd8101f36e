/*
 * Describes the device a fault came from, including its name, group names, gateway, project
 * identifiers, product type and category. The helper checks read the category field and compare it
 * with the category codes in FaultDetailBean to tell the device kind.
 */
package com.ralsadex.bmfault.model.bean

import android.text.TextUtils
import com.ralsadex.raltavel.bean.Bean

data class FaultDeviceInfo(
    val deviceName: String?,
    /**
     * 分组名称列表
     */
    val groupNameList: List<String>?,
    /**
     * 网关名称
     */
    val gatewayName: String?,
    /**
     * 项目号
     */
    val projectNumber: String?,
    /**
     * 工号
     */
    val projectNo: String?,
    /**
     * 设备型号
     */
    val productType: String?,
    /**
     * 设备类型
     */
    val category: String?,
    /**
     * 设备类型名称
     */
    val categoryName: String?,
    /**
     * 系统机号
     */
    val modNum: String?
) : Bean() {

    /**
     * 是否室内机
     */
    fun isInnerDevice(): Boolean {
        // TextUtils.equals accepts a null category and returns false in that case. The comparison
        // is exact and case-sensitive, so "mccin" does not match.
        return TextUtils.equals(category, FaultDetailBean.DEVICE_TYPE_INDOOR)
    }

    /**
     * 是否AC类设备
     */
    fun isUnitDevice(): Boolean {
        return TextUtils.equals(category, FaultDetailBean.DEVICE_TYPE_AC)
    }

    /**
     * 是否MOD类设备
     */
    fun isModDevice(): Boolean {
        return TextUtils.equals(category, FaultDetailBean.DEVICE_TYPE_MOD)
    }

    /**
     * 是否HA类设备
     */
    fun isHaDevice(): Boolean {
        return TextUtils.equals(category, FaultDetailBean.DEVICE_TYPE_HA)
    }
}
