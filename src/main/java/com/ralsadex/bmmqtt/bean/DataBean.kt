/*
 * Holds a single value of any type plus an optional, mutable time.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
data class DataBean(
    val value: Any? = null,
    var time: Long? = null
)
