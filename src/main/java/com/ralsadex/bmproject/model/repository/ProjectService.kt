/*
 * Declares the Retrofit endpoints the project module calls, each returning a Flow of an
 * IotBaseBean that wraps its result type. Every call sends the project id in a projectId header.
 * The project list, shortcut list and dashboard queries post free-form maps as bodies, and the
 * property batch-set posts an MqttPropertySetBean. The project-load, fault, schedule and weather
 * calls are GETs.
 */
package com.ralsadex.bmproject.model.repository

import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.bmmqtt.bean.MqttPropertySetBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmproject.model.bean.DashSystemData
import com.ralsadex.bmproject.model.bean.HomeDeviceFaults
import com.ralsadex.bmproject.model.bean.HomeSchedulesData
import com.ralsadex.bmproject.model.bean.WeatherData
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ProjectService {

    /**
     * Paged project list; the map body carries the query fields, and the result is a
     * ProjectPageData.
     */
    @POST("/ac-commerce/app/project/list")
    fun getProjectList(@Body data: MutableMap<String, Any>,
                       @Header("projectId") projectId: String): Flow<IotBaseBean<ProjectPageData>>

    /**
     * Loads one project's details, chosen only by the projectId header.
     */
    @GET("/ac-commerce/app/project/load")
    fun getProjectInfoById(@Header("projectId") projectId: String): Flow<IotBaseBean<ProjectInfo>>

    /**
     * Shortcut list used for quick control entries; query fields go in the map body.
     */
    @POST("/ac-commerce/app/shortcut/list")
    fun getQuickControlList(
        @Body data: MutableMap<String, Any>,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<QuickControlListResult>>

    /**
     * Sets device properties in one request for the project in the header; the result payload is
     * untyped.
     */
    @POST("/ac-commerce/app/device/property/batch-set/by-project-id")
    fun batchSetPropertyByProjectId(@Body data: MqttPropertySetBean,
                                    @Header("projectId") projectId: String
    ): Flow<IotBaseBean<Any>>

    /**
     * Fault list for the first page, for the project in the header.
     */
    @GET("/ac-commerce/app/fault/first-page/list")
    fun getHomeFaultList(
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<HomeDeviceFaults>>

    /**
     * Schedule list for the first page, for the project in the header.
     */
    @GET("/ac-commerce/app/schedule/first-page/list")
    fun getHomeScheduleList(
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<HomeSchedulesData>>

    /**
     * Dashboard system statistics; query fields go in the map body.
     */
    @POST("/ac-commerce/app/energy/statistics/dash/system")
    fun getDashSystem(
        @Body data: MutableMap<String, Any>,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<DashSystemData>>

    /**
     * Weather for the city passed as a query parameter, returned as WeatherData.
     */
    @GET("/ac-commerce/app/index/weather")
    fun getWeatherData(
        @Query("city") city: String,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<WeatherData>>
}
