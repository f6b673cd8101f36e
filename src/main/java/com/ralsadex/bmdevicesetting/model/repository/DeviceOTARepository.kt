/*
 * Fetches and updates device and gateway OTA data as Kotlin Flows. Each method builds a service
 * from IotApi.shared, wraps the request flow with applySchedulers, then maps the response to its
 * data payload cast to the expected type. Gateway list and gateway detail queries use
 * DeviceSettingService, and the other queries use OtaApi. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.ralsadex.bmdevicesetting.model.repository

import com.ralsadex.bmdevicesetting.model.bean.DeviceParentOtaDetailBean
import com.ralsadex.bmdevicesetting.model.bean.DeviceParentOtaTotalData
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.model.bean.UpgradeGateWayResult
import com.ralsadex.bmota.model.bean.DeviceAutoOtaInfo
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaHistoryBean
import com.ralsadex.bmota.model.bean.UpgradeHistory
import com.ralsadex.bmota.model.repository.OtaApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l8.IotApi

/**
 * OTA仓库
 */
class DeviceOTARepository {
    /**
     * 查询设备OTA信息
     */
    fun getMultiDeviceOtaInfo(deviceIds: List<String>): Flow<List<DeviceMultiOtaInfo>?> {
        // When the response is null, the safe call gives a null list instead of failing.
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java)
                .queryDeviceStatus(hashMapOf<String, Any>().apply {
                    // All ids go in one request as a list under "deviceIdList", so one call covers
                    // many devices.
                    put(
                        "deviceIdList", deviceIds
                    )
                })
        ).map {
            it?.data as List<DeviceMultiOtaInfo>?
        }
    }

    /**
     * 查询设备Ota详细信息
     */
    fun getDeviceOtaInfo(deviceId: String, isCommDevice: Boolean = true): Flow<List<DeviceMultiOtaInfo>?> {
        // Same response handling as the multi-device query, but it takes a single deviceId.
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).queryOtaInfo(hashMapOf<String, String>().apply {
                    put(
                        "deviceId", deviceId,
                    )
                    // With the default isCommDevice of true, the linkType is "common". Passing
                    // false gives "sub".
                    put("linkType", if (isCommDevice) "common" else "sub")
                })
        ).map { it?.data as List<DeviceMultiOtaInfo>? }
    }

    /**
     * 开关网关自动升级
     */
    fun setAutoUpgradeInfo(isAutoUpgrade: Boolean): Flow<Any?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).setAutoUpgrade(hashMapOf<String, Any>().apply {
                // The flag is sent as a Boolean, and the caller gets the untyped data payload
                // back.
                put("autoUpgrade", isAutoUpgrade)
            })
        ).map { it?.data }
    }

    /**
     * 获取网关自动升级信息
     */
    fun getAutoUpgradeInfo(): Flow<DeviceAutoOtaInfo?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).getAutoUpgradeInfo()
        ).map { it?.data as DeviceAutoOtaInfo? }
    }

    /**
     * 查询设备当前版本
     */
    fun getCurrentVersion(deviceId: String): Flow<String?> {
        // Unlike the other methods, this flow is returned as is, with no map step.
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).getFirmwareVersion(deviceId)
        )
    }

    /**
     * 查询网关挂载子设备列表信息
     */
    fun getGatewayList(projectId: String): Flow<List<GatewayOtaItem>?> {
        // Only the devices list is taken from the UpgradeGateWayResult. A null response or null
        // result gives null.
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(DeviceSettingService::class.java).getOTAUpgradableDevices(projectId)
        ).map {
            (it?.data as UpgradeGateWayResult?)?.devices
        }
    }

    /**
     * 查询设备升级历史
     */
    fun getDeviceOtaHistory(deviceId: String): Flow<List<UpgradeHistory>?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).queryUpgradeHistory(hashMapOf<String, Any>().apply {
                // The single id is wrapped in a list, so the query uses the same list-based
                // request as the multi-device calls.
                put("deviceIdList", listOf(deviceId))
            })
        ).map {
            // One id is sent, so only the first entry is read. A null response or null data gives
            // null, and an empty list gives null as well.
            val bean = it?.data as List<DeviceOtaHistoryBean>?
            bean?.firstOrNull()?.upgradeRecordList
        }
    }

    /**
     * 查询网关OTA信息详情
     */
    fun getGateWayOtaDetail(deviceId: String, projectId:String): Flow<DeviceParentOtaTotalData?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(DeviceSettingService::class.java).getGatewayOtaDetail(deviceId,projectId)
        ).map {
            (it.data) as DeviceParentOtaDetailBean?
        }.map {
            // A second map turns the detail bean into DeviceParentOtaTotalData. A null bean stays
            // null.
            it?.copyDataToTotalData()
        }

    }
}
