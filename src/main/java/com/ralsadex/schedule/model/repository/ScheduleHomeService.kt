/*
 * Declares the Retrofit endpoints for enabling schedules and listing them, with the project passed
 * as a header. Each method returns a Flow of IotBaseBean, which Retrofit can only produce with a
 * Flow call adapter on the instance that creates the service.
 */
package com.ralsadex.schedule.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.schedule.model.bean.ScheduleListBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Without this, Kotlin would emit wildcard generic types for the Map parameters, and Retrofit
 * rejects wildcard parameter types when it parses the method.
 */
@JvmSuppressWildcards
interface ScheduleHomeService {

    /**
     * 电器计划启停
     */
    @PUT("/ac-commerce/app/schedule/enable/{scheduleId}")
    fun fetchScheduleEnable(
        @Header("projectId") projectId: String,
        @Path("scheduleId") scheduleId:String,
        @Query("enable") enable: Int
    ): Flow<IotBaseBean<Any>>

    /**
     * 日模式计划启停
     */
    @PUT("/ac-commerce/app/schedule/date-enable")
    fun fetchDayScheduleEnable(
        @Header("projectId") projectId:String,
        @Body bodyMap: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>

    /**
     * 计划列表
     */
    @POST("/ac-commerce/app/schedule/list")
    fun getScheduleEventList(
        @HeaderMap headerMap: MutableMap<String, String> ,
        @Body bodyMap: Map<String, String>
    ): Flow<IotBaseBean<ScheduleListBean>>
}
