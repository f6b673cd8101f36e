/*
 * Holds a popup item's drawable resource, label text, an optional id and an optional payload of
 * type T that defaults to null.
 */
package com.ralsadex.bmproject.model.bean

import androidx.annotation.DrawableRes

class IotPopupItemBean<T>(
    val id: String? = "",
    @DrawableRes
    val imgRes: Int,
    val text: String,
    val customData: T? = null
) {
}
