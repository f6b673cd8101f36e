/*
 * Reply-or-timeout callback; the receiver passes the matched UserTopic to onMessage.
 */
package com.sdk.mqtt.listener

interface TopicTimeOutListener<T> {
    fun onMessage(t: T?)
    fun onTimeout()
}
