/*
 * Wraps the three message-center requests of MessageService as flows. Each method builds the
 * service through IotApi.shared, passes the request's flow to applySchedulers, then maps each
 * IotBaseBean envelope to its data field, or to null when the envelope is null.
 */
package com.ralsadex.bmmessage.model.repository

import com.ralsadex.bmmessage.model.bean.MessageBean
import com.ralsadex.bmmessage.model.bean.MessageOverviewBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l8.IotApi

class MessageRepository {

    fun getMessageOverview(): Flow<MessageOverviewBean?> {
        // A new service is created on each call, and the repository keeps no state between calls.
        val service = IotApi.shared.createService(MessageService::class.java)
        return IotApi.shared.applySchedulers(service.getMessageOverview())
            .map { it?.data }
    }

    fun loadMessageList(params: Map<String, String>): Flow<MessageBean?> {
        val service = IotApi.shared.createService(MessageService::class.java)
        return IotApi.shared.applySchedulers(service.getMessageList(params))
            .map { it?.data }
    }

    fun updateMessageStatus(params: Map<String, String>): Flow<Any?> {
        val service = IotApi.shared.createService(MessageService::class.java)
        return IotApi.shared.applySchedulers(service.updateMessageStatus(params))
            .map { it?.data }
    }
}
