package ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Aggregate listener for every GATT event. Most single-purpose callbacks in this package repeat
 * one of these signatures. Notifications carry no status, unlike reads and writes. The RSSI and
 * MTU callbacks report the new value together with the operation status.
 */
public interface BleGattCallback {

    /**
     * 蓝牙连接状态发生变化
     *
     * @param status 连接状态
     */
    void onConnectionStateChanged(int status);

    /**
     * 读Descriptor回调
     *
     * @param mGattDescriptor 要读取的描述
     * @param status          是否读取成功
     * @param value           读回来的值
     */
    void onDescriptorRead(BluetoothGattDescriptor mGattDescriptor, int status, byte[] value);

    /**
     * 读Characteristic的回调
     *
     * @param mBleGattCharacter 要读取的特征
     * @param status            是否读取成功
     * @param value             回读的值
     */
    void onCharacteristicRead(BluetoothGattCharacteristic mBleGattCharacter, int status, byte[] value);

    /**
     * 写Characteristic的回调
     *
     * @param mBleGattCharacter 要写入的特征
     * @param status            是否写入成功
     * @param value             写入的值
     */
    void onCharacteristicWrite(BluetoothGattCharacteristic mBleGattCharacter, int status, byte[] value);

    /**
     * 当通过setCharacteristicNotification成功开启notify或者indicate后，远端设备发送数据
     *
     * @param mBleGattCharacter 远端数据的Characteristic
     * @param value             数据
     */
    void onCharacteristicNotify(BluetoothGattCharacteristic mBleGattCharacter, byte[] value);

    /**
     * 写Descriptor回调
     *
     * @param mGattDescriptor 要写入的描述
     * @param status          是否写入成功
     */
    void onDescriptorWrite(BluetoothGattDescriptor mGattDescriptor, int status);

    /**
     * MTU改变的回调
     *
     * @param newMtu 新的MTU
     * @param status 状态
     */
    void onMtuChanged(int newMtu, int status);

    /**
     * 回读远端设备的RSSI值
     */
    void onReadRemoteRssi(int rssi, int status);

}
