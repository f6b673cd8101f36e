/*
 * Extension that initialises IotMqttManager through innerInit with the CN MQTT type.
 */
package com.sdk.mqttcn

import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.bean.MqttType

fun IotMqttManager.init(){
    innerInit(MqttType.CN)
}
