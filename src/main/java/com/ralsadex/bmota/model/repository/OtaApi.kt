/*
 * Retrofit service interface for the OTA firmware-upgrade endpoints. Every method returns a Flow,
 * and every one except getFirmwareVersion wraps its payload in IotBaseBean. Request bodies are
 * plain maps whose keys the caller must spell as the server expects.
 */
package com.ralsadex.bmota.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmota.model.bean.DeviceAutoOtaInfo
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaHistoryBean
import com.ralsadex.bmota.model.bean.LatestOtaUpgradeInfo
import com.ralsadex.bmota.model.bean.OtaUpgradeBean
import com.ralsadex.bmota.model.bean.OtaUpgradeInfo
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin would otherwise emit wildcard types such as Map<String, ? extends Object> in the Java
 * signatures, and Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface OtaApi {

    @GET("/ac-commerce/app/ota/device/version")
    fun getDeviceVersion(@Query("deviceId") deviceId: String)
            : Flow<IotBaseBean<OtaUpgradeInfo>>

    /**
     * OtaRepository sends this body as {"deviceIdList": [id]}, so the returned list usually holds
     * one entry per requested device.
     */
    @POST("/ac-commerce/app/ota/device/status")
    fun queryDeviceStatus(@Body map: Map<String, Any>): Flow<IotBaseBean<MutableList<DeviceMultiOtaInfo>>>

    @POST("/ac-commerce/app/ota/job")
    fun createJob(@Body map: HashMap<String, Any>): Flow<IotBaseBean<OtaUpgradeBean>>

    /**
     * The projectId goes in an HTTP header, not in the body map.
     */
    @POST("/ac-commerce/app/ota/trigger-ota-upgrade")
    fun triggerUpgrade(@Body map: HashMap<String, Any>, @Header("projectId") projectId: String): Flow<IotBaseBean<Any>>

    @POST("/ac-commerce/app/ota/device/upgrade/history")
    fun queryUpgradeHistory(@Body map: HashMap<String, Any>): Flow<IotBaseBean<List<DeviceOtaHistoryBean>>>

    /**
     * Shares its path with setAutoUpgrade and differs only by HTTP method: GET reads the setting
     * and POST changes it.
     */
    @GET("/ac-commerce/app/ota/user/ota/autoUpgrade")
    fun getAutoUpgradeInfo(): Flow<IotBaseBean<DeviceAutoOtaInfo>>

    @POST("/ac-commerce/app/ota/user/ota/autoUpgrade")
    fun setAutoUpgrade(@Body map: HashMap<String, Any>): Flow<IotBaseBean<Any>>

    /**
     * The jobId is placed into the URL path, and the request has no body.
     */
    @PUT("/ac-commerce/app/ota/job/{jobId}/cancel")
    fun cancelJob(
        @Path("jobId") jobId: String
    ): Flow<IotBaseBean<Any>>

    @POST("/ac-commerce/app/ota/ota-info")
    fun queryOtaInfo(
        @Body map: HashMap<String, String>
    ): Flow<IotBaseBean<List<DeviceMultiOtaInfo>>>

    /**
     * Unlike the other endpoints, this one yields the raw response as a String with no IotBaseBean
     * wrapper.
     */
    @GET("/ac-commerce/app/ota/thing/{deviceId}/firmware_version")
    fun getFirmwareVersion(
        @Path("deviceId") deviceId: String
    ): Flow<String>

    @GET("/ac-commerce/app/ota/device/{deviceId}/latest")
    fun getLatestUpgradeInfo(@Path("deviceId") deviceId: String):
            Flow<IotBaseBean<LatestOtaUpgradeInfo>>
}
