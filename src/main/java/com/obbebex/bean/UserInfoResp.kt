package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The account's user info as the identity service returns it (login, register, /user/getUserInfo).
 */
@Keep
data class UserInfoResp(
    @SerializedName("accountId")
    val accountId: Long?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatar")
    val avatar: String?,
)
