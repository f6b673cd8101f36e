/*
 * Both requests go through the shared IotApi instance. Each call creates the UserCenterApi
 * service, applies its schedulers to the response flow, and wraps the result so that collectors
 * receive only each response's data.
 */
package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmusercenter.model.bean.UserIocInfo
import com.ralsadex.networkapi.base.NetworkApi
import l8.IotApi
import kotlinx.coroutines.flow.Flow

/**
 * 用户中心相关接口请求仓库
 */
class UserCenterRepository {

    /**
     * 查询用户信息
     * @return Flow<UserIocInfo?>
     */
    fun loadUserInfo(): Flow<UserIocInfo?> = IotApi.shared.run {
        UserInfoFlow(applySchedulers(createService(UserCenterApi::class.java).loadUserInfo()))
    }

    /**
     * 注销用户账号
     * @return Flow<Any?>
     */
    fun cancelAccount(): Flow<Any?> = IotApi.shared.run {
        CancelAccountFlow(applySchedulers(createService(UserCenterApi::class.java).cancelAccount()))
    }
}
