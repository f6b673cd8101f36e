/*
 * Cold flow of user details: each collect subscribes to the upstream response flow again and emits
 * through a UserInfoMapper. Errors thrown upstream reach the collector unchanged.
 */
package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmusercenter.model.bean.UserIocInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description: 用户详细信息：将`Flow<IotBaseBean<UserIocInfo>>`的data提取出来，得到`Flow<UserIocInfo?>`
 */
class UserInfoFlow(private val upstream: Flow<IotBaseBean<UserIocInfo>?>) : Flow<UserIocInfo?> {
    override suspend fun collect(collector: FlowCollector<UserIocInfo?>) {
        upstream.collect(UserInfoMapper(collector))
    }
}
