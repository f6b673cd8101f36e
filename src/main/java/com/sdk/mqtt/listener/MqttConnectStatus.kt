/*
 * Connection lifecycle states passed to MqttConnectStatusCallback.
 */
package com.sdk.mqtt.listener

enum class MqttConnectStatus{  Connecting , Connected, ConnectionLost,Reconnecting }
