/*
 * When run after a user-topic timeout, this takes the entry for key out of IotMqttManager's map
 * and calls onTimeout on its listener. Because remove returns null once the entry is gone, the
 * listener is called once per entry.
 */
package com.ralsadex.bmmqtt.listener

import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.listener.TopicTimeOutListener

class IotMqttEventTimeOutRunable(val key:String) : Runnable{


    override fun run() {
        IotMqttManager.userTopicTimeOutListenners.remove(key)?.let {
            var topicTimeOutListener =  it.second as TopicTimeOutListener<*>?
            topicTimeOutListener?.let {listener ->
                listener.onTimeout()
            }
        }
    }
}
