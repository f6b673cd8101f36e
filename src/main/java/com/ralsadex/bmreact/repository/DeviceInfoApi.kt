/*
 * Declares a Retrofit POST endpoint that sends device settings as a string-map body and returns
 * the wrapped response as a Flow.
 */
package com.ralsadex.bmreact.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApi {
    /**
     * 设置设备信息
     * @return Flow
     */
    @POST("/ac-commerce/app/device/set_device_info")
    fun setDeviceInfo(@Body map: Map<String, String>): Flow<IotBaseBean<Any>>
}
