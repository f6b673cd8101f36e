/*
 * Typed callback receiving one parsed message of a MqttBean subtype.
 */
package com.sdk.mqtt.listener

import com.ralsadex.bmmqtt.bean.MqttBean

 interface DeviceTopicListener<T : MqttBean> {
     fun onMessage(t: T)
}
