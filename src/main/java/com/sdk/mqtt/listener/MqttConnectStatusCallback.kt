/*
 * Callback that receives a new MqttConnectStatus value.
 */
package com.sdk.mqtt.listener

interface MqttConnectStatusCallback {
    fun onStatusChanged(status: MqttConnectStatus)
}
