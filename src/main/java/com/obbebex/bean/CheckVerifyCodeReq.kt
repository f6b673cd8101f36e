/*
 * Gson request body for checking a verification code; all six fields are non-null and have no
 * defaults, so each must be supplied when the object is built.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckVerifyCodeReq(
    @SerializedName("bindName")
    val bindName: String,
    @SerializedName("sendType")
    val sendType: Int,
    @SerializedName("language")
    val language: String,
    @SerializedName("sceneType")
    val sceneType: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("bindType")
    val bindType: Int
)
