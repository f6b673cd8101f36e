/*
 * Turns the allowed key-management bits of a WifiConfiguration into a string of their names.
 */
package com.ralsadex.tsmart.confignet.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;

public abstract class WifiKeyMgmtUtil {

    public static String describeKeyManagement(WifiConfiguration config) {
        StringBuilder builder = new StringBuilder();
        // Each set bit adds a space and its KeyMgmt name, or "??" past the end of the table. For
        // example, bits 1 and 2 give " WPA_PSK WPA_EAP", and no set bits give an empty string.
        for (int j = 0; j < config.allowedKeyManagement.size(); j++) {
            if (config.allowedKeyManagement.get(j)) {
                builder.append(" ");
                if (j < KeyMgmt.strings.length) {
                    builder.append(KeyMgmt.strings[j]);
                } else {
                    builder.append("??");
                }
            }
        }
        return builder.toString();
    }

}
