package com.ralsadex.libsoftap.api;

import android.text.TextUtils;

import com.ralsadex.libsoftap.ConfigHelper;

/**
 * Helpers of the configuration SDK.
 */
public final class ConfigUtil {
    private ConfigUtil() {
    }

    /**
     * The device's short MAC (six hex digits) for a hotspot: the last "_" part of its name when
     * that is six or more hex digits ("TCL_AC_X1_A1B2C3" gives "A1B2C3"), otherwise the last six
     * of the hotspot's BSSID without colons; null when neither gives one.
     */
    public static String computeMac(String ssid, String bssid) {
        if (!TextUtils.isEmpty(ssid)) {
            String[] parts = ssid.split("_");
            String last = parts[parts.length - 1];
            if (parts.length > 1 && last.length() >= 6 && last.matches("[0-9a-fA-F]+")) {
                return last.substring(last.length() - 6).toUpperCase();
            }
        }
        String mac = ConfigHelper.convertDid2Mac(bssid);
        return mac == null ? null : mac.toUpperCase();
    }
}
