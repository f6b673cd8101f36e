/*
 * Per-property reply callback that either delivers the identified value or reports a timeout.
 */
package com.sdk.mqtt.listener

interface PropertyTimeOutListener {
    fun onMessage(identify: String, value: Any?)
    fun onTimeout(identify: String)
}
