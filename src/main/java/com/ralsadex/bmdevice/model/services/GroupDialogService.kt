/*
 * Declares Retrofit endpoints for a project's device groups: listing and adding groups, updating
 * and deleting device group data, and querying groups by device id. Each call sends the projectId
 * header and returns a Flow of the shared response wrapper. The bodies are untyped maps, so the
 * caller must build the keys the server expects.
 */
package com.ralsadex.bmdevice.model.services

import com.dranelix.bean.DeviceGroupBean
import com.ralsadex.bmdevice.model.bean.DeviceCheckGroupBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Needed here for the same reason as in the device list service: without it the map bodies compile
 * to wildcard types that Retrofit refuses.
 */
@JvmSuppressWildcards
interface GroupDialogService {
    @GET("/ac-commerce/app/group/list")
    fun getGroupList(@Header("projectId") projectId: String): Flow<IotBaseBean<DeviceGroupBean>>

    @POST("/ac-commerce/app/group/addGroup")
    fun addGroup(
        @Header("projectId") projectId: String, @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>

    @PUT("/ac-commerce/app/device/group/update")
    fun copyGroup(
        @Header("projectId") projectId: String, @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>

    @POST("/ac-commerce/app/device/group/list/by-device-id")
    fun checkDeviceGroup(
        @Header("projectId") projectId: String, @Body deviceIds: Map<String, Any?>
    ): Flow<IotBaseBean<DeviceCheckGroupBean>>

    @PUT("/ac-commerce/app/device/group/delete")
    fun deleteDeviceGroup(
        @Header("projectId") projectId: String, @Body deviceIds: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>
}
