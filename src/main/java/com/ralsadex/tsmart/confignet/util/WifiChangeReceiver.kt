/*
 * Logs when Wi-Fi is switched off or on, using WIFI_STATE_CHANGED_ACTION broadcasts; it keeps no
 * state and reports nothing to other code.
 */
package com.ralsadex.tsmart.confignet.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.ralsadex.liblog.TLog

class WifiChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and any other action are ignored.
        if (intent != null && intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
            // WIFI_STATE_UNKNOWN as the default means a broadcast without the extra matches
            // neither branch.
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN)

            // Enabling, disabling and unknown states fall through without logging.
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                TLog.d("WifiSwitchManager", "wifi close")
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                TLog.d("WifiSwitchManager", "wifi open")
            }
        }
    }
}
