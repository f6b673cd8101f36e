package com.sdk.mqtt.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.sdk.mqtt.app.MqttHookApplication

/**
 * Tells the MQTT SDK when the device's default network comes and goes, so that a lost connection
 * is tried again as soon as a network is back. Listeners are called on the main thread with
 * whether a network is up and its transport (a NetworkCapabilities.TRANSPORT_* value, -1 when
 * none).
 */
object ConnectivityEngine {

    private val listeners = mutableListOf<(isConnected: Boolean, networkType: Int) -> Unit>()
    private val main = Handler(Looper.getMainLooper())
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatch(true, transportOf(network))
        }

        override fun onLost(network: Network) {
            dispatch(false, -1)
        }
    }

    @Synchronized
    fun registerNetworkChangeListener(listener: (isConnected: Boolean, networkType: Int) -> Unit) {
        listeners.add(listener)
        if (!registered) {
            registered = true
            manager()?.registerDefaultNetworkCallback(callback)
        }
    }

    private fun manager(): ConnectivityManager? =
        MqttHookApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun transportOf(network: Network): Int {
        val capabilities = manager()?.getNetworkCapabilities(network) ?: return -1
        return listOf(
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_BLUETOOTH
        ).firstOrNull { capabilities.hasTransport(it) } ?: -1
    }

    private fun dispatch(isConnected: Boolean, networkType: Int) {
        main.post {
            val current = synchronized(this) { listeners.toList() }
            current.forEach { it(isConnected, networkType) }
        }
    }
}
