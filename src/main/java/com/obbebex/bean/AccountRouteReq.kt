/*
 * Gson request body pairing a required login name with a nullable area code.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountRouteReq(
     @SerializedName("areaCode")val areaCode:String?,
     @SerializedName("loginName")val loginName:String
)
