/*
 * Lazily supplies the process Application object by calling ActivityThread's currentActivityThread
 * and getApplication through reflection.
 */
package com.sdk.mqtt.app

import android.app.Application

object MqttHookApplication {

    val app: Application by lazy {
        getApplicationByReflect()
    }


    private fun getApplicationByReflect(): Application {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(null)
            val mInitialApplication = activityThread.getMethod("getApplication").invoke(currentActivityThread)
            return mInitialApplication as Application
        } catch (e: Exception) {
            // Any failure, including a null result that fails the cast, surfaces as this generic
            // exception; lazy caches nothing then, so the next read of app retries.
            throw Exception("getApplication null")
        }
    }
}
