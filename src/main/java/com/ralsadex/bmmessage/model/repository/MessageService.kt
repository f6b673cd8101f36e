/*
 * Declares the message-center endpoints as Retrofit POST calls. Each returns a flow of IotBaseBean
 * envelopes, and the list and status-update calls send their string map as the request body.
 */
package com.ralsadex.bmmessage.model.repository

import com.ralsadex.bmmessage.model.bean.MessageBean
import com.ralsadex.bmmessage.model.bean.MessageOverviewBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MessageService {

    /**
     * Only the overview request carries this content-type header; it is also the only request
     * without a body.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/ac-commerce/app/message-center/get_message_overview")
    fun getMessageOverview(): Flow<IotBaseBean<MessageOverviewBean>>

    @POST("/ac-commerce/app/message-center/get_message_list")
    fun getMessageList(@Body params: Map<String, String>): Flow<IotBaseBean<MessageBean>>

    @POST("/ac-commerce/app/message-center/update_message_state")
    fun updateMessageStatus(@Body params: Map<String, String>): Flow<IotBaseBean<Any>>
}
