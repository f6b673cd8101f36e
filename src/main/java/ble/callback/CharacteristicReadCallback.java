/*
 * Callback for a characteristic read result: status and value, plus the inherited status change.
 */
package ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicReadCallback extends BleStatusListener {

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status, byte[] value);

}
