/*
 * When run after a device property timeout, this removes the entry for the full key from
 * IotMqttManager's device map and passes the part of the key after "##" to its
 * PropertyTimeOutListener.
 */
package com.ralsadex.bmmqtt.listener

import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.listener.PropertyTimeOutListener

class IotMqttPropertytimeOutRunable(val key:String) : Runnable{

    override fun run() {
        var pk: String? = null
        var keyStr = key
        // E.g. "a##b" passes "b" to onTimeout; a key without "##" leaves pk null, so an empty
        // string is passed.
        var split = key.split("##")
        if (split.size > 1) {
            pk = split[1]
        }
        IotMqttManager.deviceTopicTimeOutListenners.remove(keyStr)?.let {
            var topicTimeOutListener =  it.second as PropertyTimeOutListener?
            topicTimeOutListener?.let {listener ->
                listener.onTimeout(pk?:"")
            }
        }
    }
}
