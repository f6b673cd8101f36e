/*
 * Gson request body holding a required bind name, with area code and validate value optional and
 * null by default.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountExistReq(
    @SerializedName("areaCode")
    val areaCode: String? = null,
    @SerializedName("bindName")
    val bindName: String,
    @SerializedName("validate")
    val validate: String? = null,
)
