// Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth:library, not served by Maven
// Central): the services a device offers, as service discovery reports them. The app only names
// the type in a callback.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {
    private final List<BluetoothGattService> services = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> services) {
        if (services != null) {
            this.services.addAll(services);
        }
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }
}
