/*
 * Calls the latest-message endpoint through a MessageApi service and unwraps the response
 * envelope, so the flow emits its data or null.
 */
package com.ralsadex.bmpush.repository

import com.ralsadex.bmpush.model.bean.LatestMessageBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l8.IotApi

class LatestMessageRepository {
    fun fetchLatestMessage(): Flow<LatestMessageBean?> {
        return IotApi.shared.createService(MessageApi::class.java).fetchLatestMessage().map{
            it?.data
        }
    }
}
