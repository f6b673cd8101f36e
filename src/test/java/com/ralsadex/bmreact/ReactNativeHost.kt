package com.ralsadex.bmreact

import android.app.Activity
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import org.robolectric.shadow.api.Shadow
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * What the panel's JavaScript would be to the app's native modules: a React context on the page's
 * activity that records the events sent to the script, and promises that keep their answer.
 */
class ScriptContext(activity: Activity) : ReactApplicationContext(activity.applicationContext) {
    /** Events sent to the script: name and the map's entries. */
    val events: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())

    init {
        onHostResume(activity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T {
        require(jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        return Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            if (method.name == "emit") {
                val params = args[1] as WritableMap?
                val values = params?.let { Shadow.extract<ShadowWritableNativeMap>(it).values.toMap() } ?: emptyMap()
                events.add(args[0] as String to values)
            }
            null
        } as T
    }
}

/** A promise as the script holds it: React Native's own promise, whose answer is kept. */
class ScriptPromise {
    @Volatile var value: Any? = null
    @Volatile var rejected = false
    @Volatile var settled = false

    val promise: Promise = PromiseImpl(
        { args -> value = args.getOrNull(0); settled = true },
        { _ -> rejected = true; settled = true }
    )
}
