/*
 * Gson model binding the JSON keys des, host and region to one host entry with its list of
 * regions.
 */
package com.ralsadex.libregion.bean

import com.google.gson.annotations.SerializedName

data class HostItem(
    @SerializedName("des")
    val description: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("region")
    val region: List<String>
)
