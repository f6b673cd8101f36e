package com.ralsadex.bmusercenter.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmusercenter.model.bean.UserIocInfo
import kotlinx.coroutines.flow.Flow
import retrofit2.http.DELETE
import retrofit2.http.GET

/**
 * 用户中心API接口
 */
interface UserCenterApi{

    /**
     * 查询用户详细信息
     */
    @GET("/ac-commerce/app/user/load")
    fun loadUserInfo(): Flow<IotBaseBean<UserIocInfo>>

    /**
     * 注销用户账号
     */
    @DELETE("/ac-commerce/app/user/cancels-account")
    fun cancelAccount(): Flow<IotBaseBean<Any>>
}
