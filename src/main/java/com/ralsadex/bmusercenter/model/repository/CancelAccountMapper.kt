/*
 * Emits each response's data downstream; a null response or null data is emitted as null rather
 * than skipped.
 */
package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.FlowCollector

class CancelAccountMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<IotBaseBean<Any>?> {
    override suspend fun emit(value: IotBaseBean<Any>?) {
        val mapped = value?.data
        downstream.emit(mapped)
    }
}
