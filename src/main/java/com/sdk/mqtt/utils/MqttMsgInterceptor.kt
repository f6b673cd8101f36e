package com.sdk.mqtt.utils

/**
 * Sees every arriving message before it is parsed: returns the payload to go on with (the same or
 * rewritten), or null to drop the message.
 */
interface MqttMsgInterceptor {
    fun intercept(topic: String?, payLoad: String?): String?
}
