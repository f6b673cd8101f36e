package com.ralsadex.raltavel.bean

import android.text.TextUtils
import com.ralsadex.raltavel.frame.BaseApplication

/**
 * 项目信息
 */
data class ProjectInfo(
    /**
     * 项目id
     */
    val id: String?,
    /**
     * 项目名称
     */
    val projectName: String?,
    /**
     * 项目编号
     */
    val projectNumber: String?,
    /**
     * 详细地址
     */
    val address: String?,
    /**
     * 正常设备数
     */
    val normalDeviceCount: Int = 0,
    /**
     * 离线设备数
     */
    val offlineDeviceCount: Int = 0,
    /**
     * 故障设备数
     */
    val faultDeviceCount: Int = 0,
    /**
     * 断电设备数
     */
    val powerOffDeviceCount: Int = 0,
    /**
     * 项目设备总数
     */
    val deviceCount: Int = 0,
    /**
     * 区
     */
    val areaName: String?,
    /**
     * 市
     */
    val cityName: String?,
    /**
     * 省
     */
    val provinceName: String?,
    /**
     * 国家
     */
    val countryName: String?,

    /**
     * 项目是否启用：0-禁用，1-启用
     * @see STATE_DISABLE
     * @see STATE_ENABLE
     */
    val isProjectEnable: Int = STATE_ENABLE,

    /**
     * 用户在项目中的状态是否启用：0-禁用，1-启用
     * @see STATE_DISABLE
     * @see STATE_ENABLE
     */
    val isUserProjectEnable: Int = STATE_ENABLE,
) : Bean() {

    /**
     * Uses the total count only, not the per-state counts.
     */
    fun hasDevice() = deviceCount > 0

    /**
     * 项目和用户在项目中的状态是否都可用
     */
    fun isProjectEnable(): Boolean {
        // True only when both the project and the user's membership equal STATE_ENABLE; any other
        // code counts as disabled.
        return  STATE_ENABLE == isProjectEnable && STATE_ENABLE == isUserProjectEnable
    }

    companion object {
        private const val TAG = "ProjectInfo"

        const val STATE_DISABLE = 0

        const val STATE_ENABLE = 1
    }

    /**
     * A city matching the municipal-districts resource string gives the province name, or an
     * empty string when the province is null; otherwise the
     * first non-empty of city, then province, then country, with a null country giving an empty
     * string.
     */
    fun getRealCityName(): String {
        return if (
            TextUtils.equals(
                cityName,
                BaseApplication.instance.getString(com.ZalleNia.R.string.municipal_districts)
            )
        ) {
            //直辖市直接取市，
            provinceName
                ?: ""
        } else {
            if (!cityName.isNullOrEmpty()) {
                cityName
            } else if (!provinceName.isNullOrEmpty()) {
                provinceName ?: ""
            } else {
                countryName ?: ""
            }
        }
    }
}
