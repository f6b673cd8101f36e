/*
 * Declares a Retrofit interface in which each method maps one backend endpoint under
 * /ac-commerce/app to a Flow of IotBaseBean-wrapped results. The endpoints cover project listing,
 * device migration, OTA upgrade lookup and device group create, delete, list and rename. Most
 * calls carry the project as a projectId header, not in the body. Request bodies are string-keyed
 * maps, so field names are not checked at compile time.
 */
package com.ralsadex.bmdevicesetting.model.repository

import com.dranelix.bean.DeviceGroupBean
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.bmdevicesetting.model.bean.DeviceParentOtaDetailBean
import com.ralsadex.bmdevicesetting.model.bean.MigrateResultBean
import com.ralsadex.bmdevicesetting.model.bean.UpgradeGateWayResult
import com.ralsadex.bmnetwork.bean.IotBaseBean

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Stops Kotlin from putting wildcard generic types into the Java signatures, which Retrofit
 * rejects when it reads parameter types such as Map<String, Any>.
 */
@JvmSuppressWildcards
interface DeviceSettingService {

    /**
     * 获取项目列表
     */
    @POST("/ac-commerce/app/project/list")
    fun getProjectList(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Flow<IotBaseBean<ProjectPageData>>

    @GET("/ac-commerce/app/migration/t-plus/device/load")
    fun getDeviceFromTclPlus(): Flow<IotBaseBean<MigrateResultBean>>

    /**
     * The target project travels in a header, and the body map values are non-null Any, unlike
     * getProjectList, which allows null values.
     */
    @POST("/ac-commerce/app/migration/t-plus/device/migrate")
    fun migrateDevice(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<Any?>>

    /**
     * 获取可升级的产品版本
     */
    @GET("/ac-commerce/app/ota/ota-upgradable-devices")
    fun getOTAUpgradableDevices(@Header("projectId") projectId: String): Flow<IotBaseBean<UpgradeGateWayResult>>

    /**
     * 创建分组
     */
    @POST("/ac-commerce/app/group/addGroup")
    fun addGroup(
        @Header("projectId") projectId: String,
        @Body params: Map<String,@JvmSuppressWildcards Any>
    ) : Flow<IotBaseBean<Any?>>

    /**
     * 删除分组
     */
    @POST("/ac-commerce/app/group/delete")
    fun deleteGroups(
        @Header("projectId") projectId: String,
        @Body params: Map<String,@JvmSuppressWildcards Any>
    ) : Flow<IotBaseBean<Any?>>

    /**
     * 获取分组列表
     */
    @GET("/ac-commerce/app/group/list")
    fun getGroupList(@Header("projectId") projectId: String)
    : Flow<IotBaseBean<DeviceGroupBean?>>

    /**
     * Unlike the other group changes, which use POST, this one uses PUT.
     */
    @PUT("/ac-commerce/app/group/update-name")
    fun editGroupName(
        @Header("projectId") projectId: String, @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Flow<IotBaseBean<Any?>>

    /**
     * 设备升级详情
     */
    @GET("/ac-commerce/app/ota/ota-info/detail")
    fun getGatewayOtaDetail(
        @Header("deviceId") deviceId: String,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<DeviceParentOtaDetailBean>>
}
