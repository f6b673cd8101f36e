/*
 * Declares the Retrofit endpoints for faults: loading one fault by id, posting a string map to
 * fetch a fault list, and posting a string map to mark faults read. Every call sends projectId as
 * a request header and returns a Flow of IotBaseBean around its payload.
 */
package com.ralsadex.bmfault.model.api

import com.ralsadex.bmfault.model.bean.FaultListData
import com.ralsadex.bmfault.model.bean.FaultResultData
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FaultService {

    @GET("/ac-commerce/app/fault/load")
    fun getFaultDetail(
        @Query("faultId") faultId: String,
        @Header("projectId") projectId: String
    ) : Flow<IotBaseBean<FaultResultData>>


    @POST("/ac-commerce/app/fault/list")
    fun getFaultList(
        @Body param:Map<String,String>,@Header("projectId") projectId: String
    ) : Flow<IotBaseBean<FaultListData>>


    /**
     * The payload type is Any, so callers get no typed result beyond the IotBaseBean wrapper.
     */
    @POST("/ac-commerce/app/fault/mark-as-read")
    fun markFaultRead(
        @Body param: Map<String,String>,
        @Header("projectId") projectId: String
    ): Flow<IotBaseBean<Any>>


}
