package com.sdk.mqtt.utils

import android.os.Handler
import android.os.HandlerThread

/**
 * The MQTT SDK's own worker thread: small jobs that must not run on the caller's thread (saving
 * preferences) and the reply time-outs, which a reply that arrives in time removes again.
 */
private val worker: Handler by lazy {
    val thread = HandlerThread("mqtt-worker")
    thread.start()
    Handler(thread.looper)
}

fun post(block: Runnable) {
    worker.post(block)
}

fun removeCallBack(runnable: Runnable) {
    worker.removeCallbacks(runnable)
}
