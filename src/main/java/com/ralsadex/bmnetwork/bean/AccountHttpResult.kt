/*
 * Base result holding a message and an error code, where an empty code means success.
 */
package com.ralsadex.bmnetwork.bean

import androidx.annotation.Keep
import com.ralsadex.raltavel.bean.Bean
import android.text.TextUtils

@Keep
open class AccountHttpResult(var message: String? = null, var errorCode: String = "") : Bean() {
    fun getMsg(): String? {
        return message
    }

    fun setMsg(msg: String?) {
        message = msg
    }

    /**
     * Falls back to "1" when errorCode is empty.
     */
    fun getStatus(): String? {
        return if (TextUtils.isEmpty(errorCode)) "1" else errorCode
    }

    fun setStatus(value: String) {
        errorCode = value
    }

    fun isSuccess(): Boolean {
        // Blank counts as success, so a whitespace-only code passes here while getStatus returns
        // it unchanged.
        return errorCode.isBlank()
    }

}
