/*
 * Callback for a characteristic write result: status and written value, plus the inherited status
 * change.
 */
package ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicWriteCallback extends BleStatusListener {

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status, byte[] value);
}
