/*
 * Mutable notice attributes, all nullable and defaulting to null: five strings plus an integer
 * event type, kept by @Keep.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class ExtraAttribute(
    var terminal: String? = null,
    var redPoint: String? = null,
    var positions: String? = null,
    var eventType: Int? = null,
    var eventValue: String? = null,
    var activityTime: String? = null
) : MqttBean()
