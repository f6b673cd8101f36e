/*
 * Turns a failed account API call into a user-facing message and a TclError. The message comes
 * from the error code first, then from the server's text, then from a string resource.
 */
package com.ralsadex.bmloginui.utils

import android.content.Context
import app.errors.ErrorMessageResolver
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.libaccount.bean.TclError

object AccountApiErrorMapper {

    fun getMessage(
        context: Context,
        errorCode: String?,
        apiMessage: String?,
        fallbackResId: Int
    ): String? {
        return when {
            // A non-empty code wins even when apiMessage is also present. A code made only of
            // spaces still goes to the resolver, while a blank apiMessage is skipped.
            !errorCode.isNullOrEmpty() -> {
                ErrorMessageResolver.getMessageForCode(context, errorCode)
            }

            !apiMessage.isNullOrBlank() -> apiMessage
            else -> ResourceUtil.getString(fallbackResId)
        }
    }

    fun toTclError(
        context: Context,
        errorCode: String?,
        apiMessage: String?,
        defaultErrorCode: String,
        fallbackResId: Int
    ): TclError {
        // Only a null code is replaced by defaultErrorCode. An empty code is kept in the TclError,
        // while getMessage skips it and uses apiMessage or the fallback string.
        return TclError(
            errorCode ?: defaultErrorCode,
            getMessage(context, errorCode, apiMessage, fallbackResId)
        )
    }
}
