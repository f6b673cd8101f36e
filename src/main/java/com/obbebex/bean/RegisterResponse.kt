package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 注册成功即登录：与密码登录相同的令牌和用户信息
 */
@Keep
data class RegisterResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("userInfoResp")
    val userInfoResp: UserInfoResp?,
    @SerializedName("register")
    val register: Double?,
    @SerializedName("loginType")
    val loginType: String?,
)
