/*
 * Declares Retrofit POST endpoints for the message center that return flows of nullable
 * IotBaseBean envelopes, one to update a message state and one to fetch the latest message.
 */
package com.ralsadex.bmpush.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmpush.model.bean.LatestMessageBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * updateMessageStatus sends its map as the request body, while fetchLatestMessage sends no body.
 */
interface MessageApi {

    /**
     * 更新消息状态
     */
    @POST("/ac-commerce/app/message-center/update_message_state")
    fun updateMessageStatus(
        @Body params: Map<String, String?>,
    ): Flow<IotBaseBean<Any>?>

    /**
     * 获取通知消息
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/ac-commerce/app/message-center/get_latest")
    fun fetchLatestMessage(): Flow<IotBaseBean<LatestMessageBean>?>
}
