package com.ralsadex.libsoftap;

import com.ralsadex.libsoftap.api.ConfigClient;

/**
 * The configuration run in progress (one at a time); clear() stops it and forgets it.
 */
public final class ConfigHandler {
    private static ConfigClient sCurrent;

    private ConfigHandler() {
    }

    public static synchronized void setCurrent(ConfigClient client) {
        if (sCurrent != null && sCurrent != client) {
            sCurrent.stop();
        }
        sCurrent = client;
    }

    public static synchronized ConfigClient getCurrent() {
        return sCurrent;
    }

    public static synchronized void clear() {
        if (sCurrent != null) {
            sCurrent.stop();
            sCurrent = null;
        }
    }
}
