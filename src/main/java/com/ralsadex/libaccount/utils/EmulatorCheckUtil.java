/*
 * Reports an emulator when any of six case-sensitive build markers matches: a fingerprint starting
 * with generic, emulator text in the fingerprint or model, or goldfish or ranchu hardware.
 */
package com.ralsadex.libaccount.utils;

import android.content.Context;
import android.os.Build;

/**
 * Whether the app runs on an emulator, read from the system build properties.
 */
public final class EmulatorCheckUtil {
    private EmulatorCheckUtil() {
    }

    public static boolean readSysProperty(Context context) {
        // Null build fields become empty strings so that none of the string tests below can throw.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
