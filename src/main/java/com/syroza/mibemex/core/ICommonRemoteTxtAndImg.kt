/*
 * Declares a placeholder drawable resource id, a description text and an example image URL.
 */
package com.syroza.mibemex.core

import androidx.annotation.DrawableRes

interface ICommonRemoteTxtAndImg {
    @get:DrawableRes
    val placeholderImageRes: Int
    val descContent: CharSequence?
    val exampleImageUrl: String?
}
