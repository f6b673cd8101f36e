/*
 * Gson model of one country entry, with each property bound to its JSON key, which
 * UserHelper.saveCountryConfig serializes into AccountStorage.
 */
package com.ralsadex.libregion.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryConfig(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("langName") val langName: String,
    @SerializedName("region") val region: String,
    @SerializedName("enName") val enName: String,
    @SerializedName("cnName") val cnName: String,
    @SerializedName("areaCode") val areaCode: String,
    @SerializedName("meta") val meta: String?,
    @SerializedName("domain") val domain: String,
    @SerializedName("phone") val phone: Int,
    @SerializedName("email") val email: Int
)
