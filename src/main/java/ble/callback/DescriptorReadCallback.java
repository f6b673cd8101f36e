/*
 * Callback for a descriptor read result with its status and value, plus status changes.
 */
package ble.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorReadCallback extends BleStatusListener {

    void onDescriptorRead(BluetoothGattDescriptor descriptor, int status, byte[] value);
}
