/*
 * Gson model for tenant settings: a country config list, a service terms list, string-to-string
 * text maps and many optional integer fields.
 */
package com.ralsadex.libregion.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin generates a no-argument constructor
 * and any key missing from the JSON stays null instead of failing parsing. SerializedName fixes
 * each JSON key even if a property is renamed, and Keep stops shrinking tools from removing the
 * class. The title, privacy and cancelTip maps are null when absent, not empty.
 */
@Keep
data class MultiTenancyData(
    @SerializedName("countryConfig") val countryConfig: List<CountryConfig>? = null,
    @SerializedName("pwd") val pwd: Int? = null,
    @SerializedName("nickBirth") val nickBirth: Int? = null,
    @SerializedName("ageCheck") val ageCheck: Int? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("help") val help: Int? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("title") val title: HashMap<String, String>? = null,
    @SerializedName("qq") val qq: Int? = null,
    @SerializedName("wechat") val wechat: Int? = null,
    @SerializedName("apple") val apple: Int? = null,
    @SerializedName("google") val google: Int? = null,
    @SerializedName("facebook") val facebook: Int? = null,
    @SerializedName("serviceTermsList") val serviceTermsList: List<ServiceTerm>? = null,
    @SerializedName("privacy") val privacy: HashMap<String, String>? = null,
    @SerializedName("appAuth") val appAuth: Int? = null,
    @SerializedName("thirdBind") val thirdBind: Int? = null,
    @SerializedName("deviceManage") val deviceManage: Int? = null,
    @SerializedName("loginRecord") val loginRecord: Int? = null,
    @SerializedName("sensitiveRecord") val sensitiveRecord: Int? = null,
    @SerializedName("accountCancel") val accountCancel: Int? = null,
    @SerializedName("cancelTip") val cancelTip: HashMap<String, String>? = null
)
