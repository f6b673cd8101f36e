package com.ralsadex.libsoftap.callback;

/**
 * The signal strength of the device's Bluetooth during a Bluetooth run.
 */
public interface IBleRssiDispatcher {
    void onRssi(int rssi);
}
