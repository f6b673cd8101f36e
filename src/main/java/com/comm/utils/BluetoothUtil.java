package com.comm.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * The phone's Bluetooth switch.
 */
public final class BluetoothUtil {
    /** The request code of the system's "turn Bluetooth on" page. */
    public static final int REQUEST_ENABLE_BT = 0xA;

    private BluetoothUtil() {
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on through the system page. */
    @SuppressLint("MissingPermission")
    public static void openBluetooth(ComponentActivity activity) {
        if (isBluetoothEnabled(activity)) {
            return;
        }
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }
}
