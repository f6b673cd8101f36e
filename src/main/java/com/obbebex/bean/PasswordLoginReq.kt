package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 账号密码登录
 */
@Keep
data class PasswordLoginReq(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("validate")
    val validate: String?,
    @SerializedName("loginName")
    val loginName: String,
    @SerializedName("areaCode")
    val areaCode: String?,
    @SerializedName("deviceReq")
    val deviceReq: DeviceReq?,
)
