/*
 * Gson response model for an account route lookup; all three fields are nullable, so callers must
 * handle keys missing from the JSON.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountRouteResponse(
     @SerializedName("account")val  account:String?,
     @SerializedName("region")val  region:String?,
     @SerializedName("domain")val  domain:String?
)
