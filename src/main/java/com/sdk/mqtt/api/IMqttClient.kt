/*
 * Declares what an MQTT client offers callers: connecting, publishing, subscribing, querying
 * state, logging out and registering status and message listeners. forcePingReq has an empty
 * default body and sendMqtt defaults isHttpsType to false, so implementers and callers may leave
 * both out.
 */
package com.sdk.mqtt.api

import com.sdk.mqtt.bean.MqttConfig
import com.sdk.mqtt.listener.MessageCallback
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicConnectStatusCallback

interface IMqttClient {

    fun connectIfNeed(config: MqttConfig)
    fun forceReConnect(config: MqttConfig)
    fun forcePingReq() {

    }

    fun freshMqttToken(cognitoId: String, mqttToken: String)

    fun sendMqtt(data: String, topic: String, isHttpsType: Boolean = false)

    fun getIdentifier(deviceId: String): String

    fun isConnected(): Boolean
    fun addConnectCallback(callback: MqttConnectStatusCallback)
    fun removeConnectCallback(callback: MqttConnectStatusCallback)

    fun addTopicStatusCallback(callback: TopicConnectStatusCallback)
    fun removeTopicStatusCallback(callback: TopicConnectStatusCallback)

    fun logout()

    fun refreshTopic(topics: List<String>)

    fun setMsgListener(callback: MessageCallback)

    fun subscribeTopic(topics: List<String>)

    fun unSubscribeTopic(topics: List<String>)
}
