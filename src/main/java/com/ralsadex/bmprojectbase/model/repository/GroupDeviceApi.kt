/*
 * Declares a Retrofit GET endpoint for a project's groups with their devices, and sends the
 * project id in a projectId header.
 */
package com.ralsadex.bmprojectbase.model.repository

import com.dranelix.bean.GroupWithDeviceBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Header

interface GroupDeviceApi {
    @GET("/ac-commerce/app/group/device-list")
    fun getGroupDeviceList(@Header("projectId") projectId: String): Flow<IotBaseBean<GroupWithDeviceBean>>
}
