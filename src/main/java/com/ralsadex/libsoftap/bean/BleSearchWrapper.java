/*
 * Holds one scan result that cannot change: the device, its advertised name and its RSSI are fixed
 * by the constructor and read through getters.
 */
package com.ralsadex.libsoftap.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One device a Bluetooth scan found: the device, the name it advertises and its signal strength.
 */
public class BleSearchWrapper {
    private final BluetoothDevice bluetoothDevice;
    private final String bleName;
    private final int bleRssi;

    public BleSearchWrapper(BluetoothDevice bluetoothDevice, String bleName, int bleRssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.bleName = bleName;
        this.bleRssi = bleRssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getBleName() {
        return bleName;
    }

    public int getBleRssi() {
        return bleRssi;
    }

    @Override
    public String toString() {
        // Prints the device's address instead of the device object, or null when no device was
        // given, so logging a wrapper without a device does not throw.
        return "BleSearchWrapper{name='" + bleName + "', mac=" + (bluetoothDevice == null ? null : bluetoothDevice.getAddress()) + ", rssi=" + bleRssi + "}";
    }
}
