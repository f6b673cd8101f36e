package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 邮箱/手机注册：code 为已校验的验证码，register 为注册的邮箱，password 为其 MD5
 */
@Keep
data class RegisterReq(
    @SerializedName("code")
    val code: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("gender")
    val gender: Int?,
    @SerializedName("register")
    val register: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("areaCode")
    val areaCode: String?,
    @SerializedName("registerType")
    val registerType: Int?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("deviceReq")
    val deviceReq: DeviceReq?,
)
