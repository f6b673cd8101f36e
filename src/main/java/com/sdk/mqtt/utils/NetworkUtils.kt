/*
 * Network state checks for the MQTT layer. isConnected reads the older active NetworkInfo, while
 * isNetworkAvailable inspects the capabilities of the active network.
 */
package com.sdk.mqtt.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
    return connectivityManager.activeNetworkInfo
}

@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun isConnected(context: Context): Boolean {
    val info: NetworkInfo? = getActiveNetworkInfo(context)
    // A missing active network counts as not connected.
    return info != null && info.isConnected
}

fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    if (cm == null){
        return false
    }
    // A missing service, active network or capabilities returns false. Otherwise the result is
    // true only for Wi-Fi, cellular, Ethernet or Bluetooth transport, without checking for
    // validated internet access.
    val network = cm.activeNetwork ?: return false
    val nc = cm.getNetworkCapabilities(network) ?: return false
    return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
}
