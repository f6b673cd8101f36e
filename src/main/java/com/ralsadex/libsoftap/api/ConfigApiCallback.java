package com.ralsadex.libsoftap.api;

/**
 * The cloud steps of a configuration run, done by the app; each answers through its controller.
 */
public interface ConfigApiCallback {
    /** An XMPP device: find its id from its hotspot name and MAC; resolve(String deviceId). */
    void onGetXmppDeviceId(ConfigController controller, String ssid, String mac);

    /** resolve(String bindCode) with the code the device takes to the cloud. */
    void onGetBindCode(ConfigController controller);

    /** Ask the cloud whether the device with this bind code has come: resolve(BindResult). */
    void onGetBindInfo(ConfigController controller, String bindCode, boolean lastTry);

    /** Bind the device with this id: resolve(BindResult). */
    void onBindDevice(ConfigController controller, String deviceId);

    void onAuthConfigNet(ConfigController controller, String s, String s1, String s2, String s3, String s4);
}
