/*
 * Forwards each response's data downstream; a null response or null data is emitted as null, so
 * collectors must handle a missing user.
 */
package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmusercenter.model.bean.UserIocInfo
import kotlinx.coroutines.flow.FlowCollector

class UserInfoMapper(private val downstream: FlowCollector<UserIocInfo?>) :
    FlowCollector<IotBaseBean<UserIocInfo>?> {
    override suspend fun emit(value: IotBaseBean<UserIocInfo>?) {
        val mapped = value?.data
        downstream.emit(mapped)
    }
}
