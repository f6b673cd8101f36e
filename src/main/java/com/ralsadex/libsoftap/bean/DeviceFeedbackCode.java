package com.ralsadex.libsoftap.bean;

/**
 * The result a device reports while it joins (params.result, with params.reasoncode for the
 * reason): 1 on the home Wi-Fi, 2 reached the cloud, 3 could not reach the cloud; 0 or less it
 * could not join the Wi-Fi (the reason code says why: 1 not found, 2 wrong password).
 */
public final class DeviceFeedbackCode {
    public static final int ROUTER_CONNECTED = 1;
    public static final int CLOUD_CONNECTED = 2;
    public static final int CLOUD_FAILED = 3;

    private DeviceFeedbackCode() {
    }

    /** The device got past the Wi-Fi, so the result is about the cloud. */
    public static boolean isAtLeastSecondStage(int result) {
        return result >= CLOUD_CONNECTED;
    }

    public static boolean isAtLeastSecondStageSuccess(int result) {
        return result == CLOUD_CONNECTED;
    }

    /** The device joined the Wi-Fi (or more) without a reason against it. */
    public static boolean isSuccess(int result, int reasonCode) {
        return result >= ROUTER_CONNECTED && result != CLOUD_FAILED && reasonCode == 0;
    }
}
