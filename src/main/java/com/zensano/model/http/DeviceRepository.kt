/*
 * Wraps two DeviceApi calls. Each one builds its request as a string map, passes the call through
 * IotApi.applySchedulers and maps every emitted response down to its data field.
 */
package com.zensano.model.http

import api.DeviceApi
import com.ralsadex.bmiot_device_search.beans.ManualNetwork
import l8.IotApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceRepository {

    /**
     * 根据PK获取网络配置指引
     */
    fun queryProduct(productKey: String): Flow<ManualNetwork?> {
        // The key productKey is the parameter name sent to queryProduct, and the capacity only
        // presizes the map.
        val param = HashMap<String, String>(1)
        param["productKey"] = productKey
        return IotApi.applySchedulers(
            IotApi.createService(DeviceApi::class.java).queryProduct(param)
        ).map { data -> data.data }
    }

    /**
     * 修改设备名称
     *
     * @param newDevName 修改后的名字
     * @param deviceId  设备ID
     * @param isDefault 是否默认设备
     */
    fun modifyDevName(
        newDevName: String, deviceId: String,
        isDefault: String
    ): Flow<Any?> {
        val param = HashMap<String, String>(3)
        param["deviceId"] = deviceId
        // The new name is sent under nickName, while the other keys match their argument names.
        param["nickName"] = newDevName
        param["isDefault"] = isDefault
        return IotApi.applySchedulers(
            IotApi.createService(DeviceApi::class.java).modifyDevName(param)
        ).map { data -> data.data }
    }

}
