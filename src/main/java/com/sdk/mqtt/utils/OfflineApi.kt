/*
 * Single-method contract taking a device id, payload and topic to send.
 */
package com.sdk.mqtt.utils

interface OfflineApi {
    fun sendOffline(deviceId: String, payload: String, topic: String)
}
