/*
 * Gson wrapper whose optional data field holds the multi-tenancy settings and stays null when
 * absent.
 */
package com.ralsadex.libregion.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MultiTenancyConfig(
    @SerializedName("data")
    val `data`: MultiTenancyData? = null
)
