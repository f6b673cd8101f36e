/*
 * Pairs a message ID with a client ID, both nullable and mutable.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class MqttReplyBean(var msgId: String? = null, var clientId: String? = null)
