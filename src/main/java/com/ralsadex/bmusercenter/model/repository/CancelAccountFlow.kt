/*
 * Cold flow: each collect subscribes to the upstream response flow again and sends every response
 * through a CancelAccountMapper.
 */
package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description: 注销账号：将`Flow<IotBaseBean<Any>>`的data提取出来，得到`Flow<Any?>`
 */
class CancelAccountFlow(private val upstream: Flow<IotBaseBean<Any>?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CancelAccountMapper(collector))
    }
}
