package com.sdk.mqtt.utils

import com.sdk.mqtt.api.CnMqttClientImp
import com.sdk.mqtt.api.IMqttClient
import com.sdk.mqtt.bean.MqttType

/**
 * Makes the client for a kind of MQTT service. This app has the Paho client of the China service;
 * the overseas service's client is not part of it.
 */
class MqttGenerator {
    fun build(type: MqttType): IMqttClient = when (type) {
        MqttType.CN -> CnMqttClientImp()
        MqttType.OVERSEAL -> throw IllegalArgumentException("no MQTT client for $type")
    }
}
