/*
 * Holds nullable event, timing, request and image fields, each defaulting to null.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class OtherData(
    val eventId: Int? = null, val actionTime: Int? = null, val requestId: Int? = null,
    val imageUrl: String? = null
) : MqttBean()
