/*
 * Base class for React Native native modules that push events to JavaScript through sendEvent.
 */
package com.ralsadex.libreact.base

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

abstract class BaseJsModule(reactApplicationContext1: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactApplicationContext1) {
    companion object {
        const val TAG = "JsCommonInterfaceModule"
    }

    var reactApplicationContext1: ReactApplicationContext = reactApplicationContext1
    @JvmField
    var myContext: Context = reactApplicationContext1

    /**
     * Subclasses that don't override this all register under this one name.
     */
    override fun getName(): String {
        return "JsImpModule"
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
    }

    /**
     * Emits through the device event emitter to the JS listeners for eventName; a null eventName
     * throws NullPointerException.
     */
    open fun sendEvent(eventName: String?, params: WritableMap?) {
        Log.d(TAG, "sendEvent")
        if (reactApplicationContext == null) {
            return
        }
        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName!!, params)
    }
}
