/*
 * Declares the Retrofit endpoints for schedules, each taking projectId as a header and returning a
 * Flow of IotBaseBean that ScheduleAddRepository unwraps. Returning Flow relies on a Flow call
 * adapter registered with the Retrofit instance.
 */
package com.ralsadex.schedule.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.schedule.model.bean.ScheduleDetailBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@JvmSuppressWildcards
interface ScheduleAddService {

    @POST("/ac-commerce/app/schedule/add")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun addSchedule(
        @Header("projectId") projectId: String,
        @Body params: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>

    /**
     * No explicit Content-Type header here, unlike add, so the body's content type comes from the
     * converter.
     */
    @PUT("/ac-commerce/app/schedule/update")
    fun updateSchedule(
        @Header("projectId") projectId: String,
        @Body params: Map<String, Any?>
    ): Flow<IotBaseBean<Any>>

    @GET("/ac-commerce/app/schedule/detail/{scheduleId}")
    fun getScheduleDetail(
        @Header("projectId") projectId: String,
        @Path("scheduleId") scheduleId: String
    ): Flow<IotBaseBean<ScheduleDetailBean?>>

    @DELETE("/ac-commerce/app/schedule/delete/{scheduleId}")
    fun deleteSchedule(
        @Header("projectId") projectId: String,
        @Path("scheduleId") scheduleId: String
    ): Flow<IotBaseBean<Any>>

}
