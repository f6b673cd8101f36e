/*
 * This is a left-side title bar item with the right-side item's fields plus a visibility flag that
 * is visible by default.
 */
package com.dalbetia.bean

import android.view.View

open class WebLeftIconItemsBean(
    text: String = "",
    textColor: String = "",
    imageUrl: String = "",
    action: String = "",
    drawableName: String = "",
    var visible: Int = View.VISIBLE,
) : WebRightIconItemsBean(text, textColor, imageUrl, action, drawableName) {
}
