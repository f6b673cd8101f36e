/*
 * Reports one success flag for a whole list of topics.
 */
package com.sdk.mqtt.listener

interface TopicConnectStatusCallback{
    fun onStatusChanged(topic : List<String>, success : Boolean )
}
