/*
 * Callback for a descriptor write result and its status, plus status changes.
 */
package ble.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorWriteCallback extends BleStatusListener {

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);
}
