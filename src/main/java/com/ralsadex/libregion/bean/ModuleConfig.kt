/*
 * Gson model for a named module whose widget configs are keyed by string.
 */
package com.ralsadex.libregion.bean

import com.google.gson.annotations.SerializedName

data class ModuleConfig(
    @SerializedName("name")
    val name: String,
    @SerializedName("widget")
    val widget: Map<String, WidgetConfig>
)
