/*
 * Gson-mapped pairing of a widget name with the region codes where it applies.
 */
package com.ralsadex.libregion.bean

import com.google.gson.annotations.SerializedName

data class WidgetConfig(
    @SerializedName("name")
    val name: String,                    // Widget 的唯一标识符
    @SerializedName("region")
    val region: List<String>             // 生效的区域列表
)
