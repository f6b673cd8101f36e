package com.ralsadex.libsoftap.api;

import android.app.Application;
import android.text.TextUtils;

/**
 * Settings of the configuration SDK: the cloud the devices are sent to (the IoT server address,
 * AWS or not, or explicit host and CA type), and the port a device in hotspot mode listens on.
 * The device itself is found at the gateway of the device's hotspot once the phone has joined it.
 */
public final class SoftApSdk {
    /** The UDP port of the set-up service of a device in hotspot mode. */
    public static final int DEVICE_PORT = 18590;

    private static Application sApplication;
    private static String sServerUrl = "";
    private static boolean sAws;
    private static boolean sUseExternalParam;
    private static String sServerHost;
    private static String sCaType;

    private SoftApSdk() {
    }

    public static void init(Application application, String serverUrl, boolean aws) {
        sApplication = application;
        sServerUrl = serverUrl == null ? "" : serverUrl;
        sAws = aws;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static String getServerUrl() {
        return TextUtils.isEmpty(sServerUrl) ? "" : sServerUrl;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public static boolean isAws() {
        return sAws;
    }

    public static boolean getsUseExternalParam() {
        return sUseExternalParam;
    }

    public static void setsUseExternalParam(boolean useExternalParam) {
        sUseExternalParam = useExternalParam;
    }

    public static String getServerHost() {
        return sServerHost;
    }

    public static void setServerHost(String serverHost) {
        sServerHost = serverHost;
    }

    public static String getCaType() {
        return sCaType;
    }

    public static void setCaType(String caType) {
        sCaType = caType;
    }

    public static int getDevicePort() {
        return DEVICE_PORT;
    }
}
