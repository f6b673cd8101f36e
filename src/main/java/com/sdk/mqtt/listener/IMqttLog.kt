/*
 * Logging sink taking a tag and a possibly null message.
 */
package com.sdk.mqtt.listener

interface IMqttLog {
    fun log(tag: String, msg: String?)
}
