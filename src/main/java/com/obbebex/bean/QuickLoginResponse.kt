/*
 * Gson copies each JSON key into the matching nullable field, so a key absent from the payload
 * stays null.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep prevents shrinking from removing this Gson-built class.
 */
@Keep
data class QuickLoginResponse(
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
