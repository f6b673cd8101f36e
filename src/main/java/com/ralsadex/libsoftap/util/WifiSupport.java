package com.ralsadex.libsoftap.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The phone's Wi-Fi as the configuration SDK sees it: switch, current network and its gateway.
 */
public final class WifiSupport {
    /** What the system answers for the SSID while it is not allowed to tell it. */
    public static final String UNKNOWN_SSID = "<unknown ssid>";

    private WifiSupport() {
    }

    public static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnable(Context context) {
        WifiManager manager = wifiManager(context);
        return manager != null && manager.isWifiEnabled();
    }

    /**
     * The SSID of the network the phone is on, without quotes; "" when it is on none (or the system
     * hides the name).
     */
    public static String getCurrentSsid(Context context) {
        WifiManager manager = wifiManager(context);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID().replace("\"", "");
        return TextUtils.equals(ssid, UNKNOWN_SSID) ? "" : ssid;
    }

    /**
     * The gateway of the current Wi-Fi as a dotted address (the device's own address while the
     * phone is on the device's hotspot); null when the phone has no DHCP lease.
     */
    public static String getGatewayAddress(Context context) {
        WifiManager manager = wifiManager(context);
        DhcpInfo dhcp = manager == null ? null : manager.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        int g = dhcp.gateway;
        // DhcpInfo keeps the address in little-endian order: the first byte is the lowest.
        return (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
    }
}
