/*
 * Gson fills these fields from matching JSON keys; every field is nullable, so a missing key is
 * left as null.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping this reflectively built class.
 */
@Keep
data class PasswordLoginResponse(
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
