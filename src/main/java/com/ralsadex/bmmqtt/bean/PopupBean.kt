/*
 * Describes a popup as nullable strings, even for time, size and priority values.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class PopupBean(
    val button: String? = null,
    val content: String? = null,
    val title: String? = null,
    val expire: String? = null,
    val mergeTimes: String? = null,
    val img: String? = null,
    val imgSize: String? = null,
    val priority: String? = null,
    val serviceType: String? = null,
    val msgTime: String? = null
) : MqttBean()
