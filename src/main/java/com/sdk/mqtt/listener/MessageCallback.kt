/*
 * Callback for a raw message, carrying the topic name and its string payload.
 */
package com.sdk.mqtt.listener

interface MessageCallback {
    fun onMessageArrived(topic: String, data: String)
}
