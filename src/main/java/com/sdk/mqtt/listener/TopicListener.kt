/*
 * Generic single-method callback that the receiver calls with parsed values.
 */
package com.sdk.mqtt.listener

interface TopicListener<T> {
    fun onMessage(t: T)
}
