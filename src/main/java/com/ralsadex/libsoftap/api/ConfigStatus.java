package com.ralsadex.libsoftap.api;

/**
 * Status codes a configuration run reports through ConfigStateListener.onConfigStatusChanged.
 * The hundreds give the phase: 1xx start and bind code, 2xx-3xx the device (its hotspot or
 * Bluetooth and the Wi-Fi handed to it), 4xx the phone back on the home Wi-Fi, 5xx-6xx the device
 * registering with the cloud.
 */
public final class ConfigStatus {
    public static final int START = 100;
    public static final int GET_BIND_CODE_FAIL = 101;
    public static final int CONNECTING_DEVICE = 201;
    public static final int DEVICE_CONNECT_PAUSED = 202;
    public static final int DEVICE_RE_SEARCH = 203;
    public static final int SENDING_WIFI = 210;
    public static final int SEND_WIFI_PAUSED = 211;
    public static final int DEVICE_CONNECTED = 220;
    public static final int DEVICE_NO_WIFI = 301;
    public static final int DEVICE_WIFI_ERROR = 302;
    public static final int CONNECT_DEVICE_BY_HAND = 305;
    public static final int CONNECTING_HOME_WIFI = 401;
    public static final int HOME_WIFI_PAUSED = 402;
    public static final int CHECK_HOME_WIFI = 411;
    public static final int CONNECT_HOME_BY_HAND = 412;
    public static final int FIND_LOCAL_DEVICE = 500;
    public static final int REGISTERING = 601;
    public static final int WAIT_PUSH = 602;

    private ConfigStatus() {
    }

    public static boolean isConnectDev(int status) {
        return status >= 200 && status < 400;
    }

    public static boolean isConnectHomeRoute(int status) {
        return status >= 400 && status < 500;
    }
}
