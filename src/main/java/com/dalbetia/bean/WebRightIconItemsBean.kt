/*
 * This is a title bar icon item read from JSON by Gson. Each string field is bound by
 * @SerializedName to the key of the same name.
 */
package com.dalbetia.bean

import com.google.gson.annotations.SerializedName
import com.ralsadex.raltavel.bean.Bean

open class WebRightIconItemsBean(
    @SerializedName("text")
    var text: String = "",
    @SerializedName("textColor")
    var textColor: String = "",
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("action")
    var action: String = "",
    @SerializedName("drawableName")
    var drawableName: String = "",
) : Bean() {
}
