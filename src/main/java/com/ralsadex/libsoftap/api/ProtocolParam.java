package com.ralsadex.libsoftap.api;

import android.text.TextUtils;

/**
 * How a product joins the network, as the cloud's network info names it: the protocol type (the
 * channel to the cloud: "xmpp", "mqtt", "tclink_v1") and the protocol params (how the phone hands
 * over the Wi-Fi: "softap" through the device's hotspot, "ble"/"bt_fast" and "ble_v2" over
 * Bluetooth, "ble_mesh", "zigbee" sub-devices, "zigbee_gw" gateways, "combine" (paired through the
 * phone, e.g. a body-fat scale), "wired", "router", "scanQR", "fast"). Comparisons ignore case.
 */
public final class ProtocolParam {
    public static final String TYPE_XMPP = "xmpp";
    public static final String TYPE_MQTT = "mqtt";
    public static final String TYPE_TCLINK_V1 = "tclink_v1";

    public static final String SOFTAP = "softap";
    public static final String BLE = "ble";
    public static final String BT_FAST = "bt_fast";
    public static final String BLE_V2 = "ble_v2";
    public static final String BLE_MESH = "ble_mesh";
    public static final String ZIGBEE = "zigbee";
    public static final String ZIGBEE_GW = "zigbee_gw";
    public static final String COMBINE = "combine";
    public static final String WIRED = "wired";
    public static final String ROUTER = "router";
    public static final String SCAN_QR = "scanQR";
    public static final String FAST = "fast";

    private ProtocolParam() {
    }

    private static boolean is(String expected, String value) {
        return value != null && expected.equalsIgnoreCase(value.trim());
    }

    public static boolean isXmpp(String protocolType) {
        return is(TYPE_XMPP, protocolType);
    }

    /** MQTT devices; a "tclink_v1" device talks MQTT too. */
    public static boolean isMqtt(String protocolType) {
        return is(TYPE_MQTT, protocolType) || isTCLinkV1(protocolType);
    }

    public static boolean isTCLinkV1(String protocolType) {
        return is(TYPE_TCLINK_V1, protocolType);
    }

    /** An MQTT device set up through its Wi-Fi hotspot (found by a Wi-Fi scan). */
    public static boolean isMqttWifi(String protocolType, String protocolParams) {
        return isMqtt(protocolType) && isSoftAp(protocolParams);
    }

    /** An XMPP device set up through its Wi-Fi hotspot. */
    public static boolean isXmppWifi(String protocolType, String protocolParams) {
        return isXmpp(protocolType) && isSoftAp(protocolParams);
    }

    /** The device's own hotspot; no params at all means the same. */
    public static boolean isSoftAp(String protocolParams) {
        return TextUtils.isEmpty(protocolParams) || is(SOFTAP, protocolParams);
    }

    /** The first Bluetooth set-up: "ble" or its fast form "bt_fast". */
    public static boolean isBle(String protocolParams) {
        return is(BLE, protocolParams) || is(BT_FAST, protocolParams);
    }

    public static boolean isOldBle(String protocolParams) {
        return isBle(protocolParams);
    }

    public static boolean isNewBle(String protocolParams) {
        return is(BLE_V2, protocolParams);
    }

    public static boolean isFast(String protocolParams) {
        return is(FAST, protocolParams);
    }

    public static boolean isBleMesh(String protocolParams) {
        return is(BLE_MESH, protocolParams);
    }

    public static boolean isSubDevice(String protocolParams) {
        return is(ZIGBEE, protocolParams);
    }

    public static boolean isZigbeeGw(String protocolParams) {
        return is(ZIGBEE_GW, protocolParams);
    }

    public static boolean isCombine(String protocolParams) {
        return is(COMBINE, protocolParams);
    }

    public static boolean isWire(String protocolParams) {
        return is(WIRED, protocolParams);
    }

    public static boolean isScanQR(String protocolParams) {
        return is(SCAN_QR, protocolParams);
    }
}
