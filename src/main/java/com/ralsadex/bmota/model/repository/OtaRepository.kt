/*
 * Turns OTA operations into Flows by building map request bodies, creating an OtaApi service
 * through IotApi.shared and routing each Flow through applySchedulers. Most methods then unwrap
 * IotBaseBean to its data field, so a missing wrapper or missing data arrives as a null value
 * rather than an error. triggerOtaUpgrade returns the wrapper without unwrapping it.
 * getDeviceOtaCombineInfo merges the version Flow and the status Flow for one device.
 */
package com.ralsadex.bmota.model.repository

import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaCombineInfo
import com.ralsadex.bmota.model.bean.DeviceOtaUpgradeParams
import com.ralsadex.bmota.model.bean.OtaUpgradeBean
import com.ralsadex.bmota.model.bean.OtaUpgradeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import l8.IotApi

class OtaRepository {

    fun getDeviceOtaInfo(deviceId: String): Flow<OtaUpgradeInfo?> {
        // Inside with, createService and applySchedulers resolve without a receiver, and a new
        // service object is created on every call.
        return with(IotApi.shared) {
            createService(OtaApi::class.java).getDeviceVersion(deviceId)
                .let { applySchedulers(it) }.map {
                    it?.data
                }
        }
    }

    fun getDeviceStatusList(deviceId: String): Flow<MutableList<DeviceMultiOtaInfo>?> {
        // The map key must match the server field name, so deviceId "abc" is sent as
        // {"deviceIdList": ["abc"]}.
        val map = HashMap<String, Any>()
        val deviceIdList = mutableListOf<String>()
        deviceIdList.add(deviceId)
        map["deviceIdList"] = deviceIdList
        return with(IotApi.shared) {
            createService(OtaApi::class.java).queryDeviceStatus(map)
                .let { applySchedulers(it) }.map {
                    it?.data
                }
        }
    }

    fun createUpgradeJob(deviceIds: List<String>): Flow<OtaUpgradeBean?> {
        val map = HashMap<String, Any>()
        // The caller's list is sent unchanged under the key "deviceIds".
        map["deviceIds"] = deviceIds
        return with(IotApi.shared) {
            createService(OtaApi::class.java).createJob(map).let { applySchedulers(it) }.map {
                it?.data
            }
        }
    }

    /**
     * Despite its name, deviceIds holds upgrade parameter objects, which are sent under
     * "deviceOtaList".
     */
    fun triggerOtaUpgrade(deviceIds: List<DeviceOtaUpgradeParams>, projectId: String): Flow<Any> {
        val map = HashMap<String, Any>()
        map["deviceOtaList"] = deviceIds
        return with(IotApi.shared) {
            createService(OtaApi::class.java).triggerUpgrade(map, projectId)
                .let { applySchedulers(it) }
        }
    }

    fun getDeviceOtaCombineInfo(deviceId: String): Flow<DeviceOtaCombineInfo> {
        val flowInfo = getDeviceOtaInfo(deviceId)
        val flowStatusList = getDeviceStatusList(deviceId)

        // A fresh combined info object is built for every pair of emitted values
        return combine(flowInfo, flowStatusList) { info, statusList ->
            val deviceOtaCombineInfo = DeviceOtaCombineInfo()
            // combine emits only after both Flows have each emitted once, and after that on each
            // new value from either Flow, paired with the latest value of the other.
            deviceOtaCombineInfo.otaUpgradeInfo = info
            // A null or empty status list leaves deviceMultiOtaInfo at its default.
            if (!statusList.isNullOrEmpty()) {
                // Only the first entry is used, because the request in getDeviceStatusList names a
                // single device.
                deviceOtaCombineInfo.deviceMultiOtaInfo = statusList[0]
            }
            deviceOtaCombineInfo
        }
    }
}
