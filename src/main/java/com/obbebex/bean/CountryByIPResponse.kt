/*
 * Gson response model for a country lookup holding country code, language name, region, the enName
 * and cnName strings, area code, meta and domain. Every field is declared nullable, so callers
 * must allow for any key the JSON leaves out.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryByIPResponse(
        @SerializedName("countryCode")
        val countryCode: String?,
        @SerializedName("langName")
        val langName: String?,
        @SerializedName("region")
        val region: String?,
        @SerializedName("enName")
        val enName: String?,
        @SerializedName("cnName")
        val cnName: String?,
        @SerializedName("areaCode")
        val areaCode: String?,
        @SerializedName("meta")
        val meta: String?,
        @SerializedName("domain")
        val domain: String?
)
