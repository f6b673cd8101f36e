package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发送验证码（带易盾验证结果）：字段与 CheckVerifyCodeReq 相同，另带 validate
 */
@Keep
data class SendVerifyCodeWithNetEaseReq(
    @SerializedName("bindName")
    val userName: String,
    @SerializedName("sendType")
    val sendType: Int,
    @SerializedName("validate")
    val validate: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("sceneType")
    val scene: Int,
    @SerializedName("bindType")
    val method: Int,
)
