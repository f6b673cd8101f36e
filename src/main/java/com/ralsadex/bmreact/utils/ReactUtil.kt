package com.ralsadex.bmreact.utils

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ralsadex.liblog.TLog

object ReactUtil {
    private const val TAG = "ReactUtil"
    const val EVENT_REMOTE_MESSAGE = "onRemoteMessage"

    /**
     * Sends a remote (MQTT) message to the page's JavaScript as an "onRemoteMessage" event. Dropped
     * while the page's React context does not exist yet.
     */
    @JvmStatic
    fun sendRemoteMsg(reactContext: ReactContext?, params: WritableMap?) {
        if (reactContext == null) {
            TLog.w(TAG, "sendRemoteMsg: no react context")
            return
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(EVENT_REMOTE_MESSAGE, params)
    }
}
