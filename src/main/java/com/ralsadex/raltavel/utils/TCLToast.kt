/*
 * Top-level helpers that pass either text, or a string resource resolved through the application
 * instance, to ToastHelper.show.
 */
package com.ralsadex.raltavel.utils

import androidx.annotation.StringRes
import com.ralsadex.raltavel.frame.BaseApplication
import toast.ToastHelper

fun showToast(text: CharSequence) {
    ToastHelper.show(text)
}

fun showToast(@StringRes resId: Int) {
    ToastHelper.show(BaseApplication.getInstance().getText(resId))
}
