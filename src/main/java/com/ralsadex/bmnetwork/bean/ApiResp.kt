/*
 * Typed payload plus inherited message and code; data-class equality compares only data.
 */
package com.ralsadex.bmnetwork.bean

import androidx.annotation.Keep

@Keep
data class ApiResp<out T>(val data: T) : AccountHttpResult() {
}
