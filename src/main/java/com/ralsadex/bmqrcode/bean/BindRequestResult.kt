/*
 * Holds the code, message and BindResult payload of a bind request's result.
 */
package com.ralsadex.bmqrcode.bean

import android.text.TextUtils
import com.ralsadex.raltavel.bean.Bean

class BindRequestResult(
    val code: String? = null,
    val message: String? = null,
    val data: BindResult? = null
) : Bean() {

    /**
     * Codes "200" and "0" count as success; TextUtils.equals handles a null code by returning
     * false.
     */
    fun checkIsSuccess(): Boolean {
        return TextUtils.equals("200", code) || TextUtils.equals("0", code)
    }
}
