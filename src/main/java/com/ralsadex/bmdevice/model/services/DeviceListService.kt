/*
 * Declares Retrofit endpoints for a project's devices: a GET for aggregate filter data and a POST
 * that takes a map body and returns wrapped devices, both scoped by the projectId header.
 */
package com.ralsadex.bmdevice.model.services

import com.ralsadex.bmdevice.model.bean.DeviceListAggregateFliterBean
import com.ralsadex.bmdevice.model.bean.DeviceWapper
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Keeps Map<String, Any?> free of Java wildcards, which Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface DeviceListService {
    @GET("/ac-commerce/app/facade/device/list/v2")
    fun getDeviceFacade(@Header("projectId") projectId: String): Flow<IotBaseBean<DeviceListAggregateFliterBean>>

    @POST("/ac-commerce/app/device/list")
    fun getDeviceList(
        @Header("projectId") projectId: String, @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<DeviceWapper>>
}
