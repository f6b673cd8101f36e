/*
 * Builds the three-key request map for the device-info endpoint, sends it through the shared
 * IotApi service and passes on only the response's data field.
 */
package com.ralsadex.bmreact.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l8.IotApi

class DeviceInfoRepository {

    /**
     * @param newDevName 设备名称
     * @param deviceId   设备ID
     * @param isDefault  是否设置为默认设备
     */
    fun setDeviceInfo(newDevName:String,deviceId:String,isDefault:String): Flow<Any?>{
        val paramsLastContent = HashMap<String, String>(3)
        paramsLastContent["deviceId"] = deviceId
        paramsLastContent["nickName"] =newDevName
        paramsLastContent["isDefault"] = isDefault
        // The keys must match the endpoint's field names, and isDefault goes out as a string. Null
        // data is passed on as null, which is why the result type is Flow<Any?>.
        val iotApi = IotApi.shared
        return iotApi.applySchedulers(
            iotApi.createService(DeviceInfoApi::class.java)
                .setDeviceInfo(paramsLastContent)
        )
            .map { it.data }
    }
}
