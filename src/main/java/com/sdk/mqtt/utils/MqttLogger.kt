package com.sdk.mqtt.utils

import android.util.Log
import com.sdk.mqtt.IotMqttManager

/**
 * Log of the MQTT SDK: every line goes to logcat and, once the app has called
 * [IotMqttManager.enableLog], to the app's own log as well.
 */
object MqttLogger {

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
        IotMqttManager.tlog?.log(tag, msg)
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
        IotMqttManager.tlog?.log(tag, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
        IotMqttManager.tlog?.log(tag, msg)
    }
}
