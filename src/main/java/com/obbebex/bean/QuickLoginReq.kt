package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 快捷登录
 */
@Keep
data class QuickLoginReq(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("source")
    val source: Int?,
    @SerializedName("code")
    val code: String,
    @SerializedName("ageCheck")
    val ageCheck: Int?,
    @SerializedName("loginName")
    val loginName: String,
    @SerializedName("areaCode")
    val areaCode: String?,
    @SerializedName("deviceReq")
    val deviceReq: DeviceReq? = null,
)
