/*
 * Holds a message's extra attributes; here redPoint is a String, and absent numbers and flags
 * default to 0 and false.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ExtraAttribute(
    val terminal: Int = 0,
    val redPoint: String?,
    val positions: String?,
    val eventType: Int = 0,
    val eventValue: String?,
    val activityTime: String?,
    val activityExpire: Boolean = false
) : Bean()
