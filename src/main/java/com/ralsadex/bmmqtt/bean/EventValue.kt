/*
 * Data class of four mutable, nullable strings: device, account, message type and login date.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep
import com.ralsadex.raltavel.bean.Bean

@Keep
data class EventValue(
    var deviceId: String? = null,
    var accountId: String? = null,
    var messageType: String? = null,
    var loginDate: String? = null
) : Bean()
