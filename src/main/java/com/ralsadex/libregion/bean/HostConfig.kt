/*
 * Gson model of a host configuration: a version, the host table and optional module configs that
 * are null when their keys are absent.
 */
package com.ralsadex.libregion.bean

import com.google.gson.annotations.SerializedName

data class HostConfig(
    @SerializedName("version")
    val version: String,
    
    @SerializedName("host")
    val host: HostInfo,

    @SerializedName("login")
    val login: ModuleConfig? = null,

    @SerializedName("user_center")
    val userCenter: ModuleConfig? = null,

    @SerializedName("iot_tab")
    val iotTab: ModuleConfig? = null
)
