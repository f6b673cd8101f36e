/*
 * These are title bar theme settings read from JSON by Gson, with each of the seven string fields
 * bound to its same-named key. As a data class it gets value-based equals, hashCode and copy.
 */
package com.dalbetia.bean

import com.google.gson.annotations.SerializedName
import com.ralsadex.raltavel.bean.Bean

data class WebTitileBarThemeBean(
    @SerializedName("theme")
    var theme: String = "",
    @SerializedName("style")
    var style: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("titleColor")
    var titleColor: String = "",
    @SerializedName("backgroundColor")
    var backgroundColor: String = "",
    @SerializedName("shadowColor")
    var shadowColor: String = "",
    @SerializedName("lineColor")
    var lineColor: String = "",

    ) : Bean() {
}
