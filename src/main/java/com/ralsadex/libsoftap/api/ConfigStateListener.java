package com.ralsadex.libsoftap.api;

/**
 * The state of a configuration run (ConfigStatus codes) and its end; called on the main thread.
 */
public interface ConfigStateListener {
    void onConfigStatusChanged(int status, String ssid);

    void onConfigFinish(ConfigResult result);
}
