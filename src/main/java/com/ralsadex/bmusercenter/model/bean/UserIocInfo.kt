package com.ralsadex.bmusercenter.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * @Description: 用户中心用户信息
 */
data class UserIocInfo(
    val username: String?,
    val phoneNumber: String?,
    val emailAddress: String?,
    val realName:String?,
    val roleIds: List<String>?
) : Bean()
