package com.ralsadex.bmreact.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object RnToolUtils {

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context?): NetworkInfo? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo
    }

    /** Whether the phone has a network connection (the panel bundle can be downloaded). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

    /** Whether the connection is Wi-Fi. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifi(context: Context?): Boolean = activeNetwork(context)?.let {
        it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
    } == true
}
