package com.ralsadex.tsmart.confignet.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Reports Wi-Fi on/off changes to a single listener.
 */
public class WifiSwitchMonitor {

    private final WifiManager wifiManager;
    private BroadcastReceiver wifiReceiver;
    private boolean lastWifiEnabled;
    private Context context;

    public WifiSwitchMonitor(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled2() {
        return wifiManager.isWifiEnabled();

    }

    public interface WifiSwitchListener {
        void onChange(boolean status);
    }

    private WifiSwitchListener listener;

    /**
     * Only a receiver set by register() is removed; a call after an early return in register()
     * does nothing.
     */
    public void unregister() {
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * If Wi-Fi is already on, the listener gets true once and no receiver is registered, so later
     * changes are not reported. Otherwise each connectivity or Wi-Fi state broadcast re-reads WifiManager and
     * calls the listener only when the value differs from the last one seen, which starts as
     * false.
     */
    public void register(WifiSwitchListener listener) {
        if (wifiManager.isWifiEnabled()) {
            listener.onChange(true);
            lastWifiEnabled = true;
            return;
        }
        this.listener = listener;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean wifiEnabled = wifiManager.isWifiEnabled();
                if (wifiEnabled != lastWifiEnabled) {
                    WifiSwitchMonitor.this.listener.onChange(wifiEnabled);
                    lastWifiEnabled = wifiEnabled;
                }
            }
        };
        context.registerReceiver(wifiReceiver, filter);
    }


}
