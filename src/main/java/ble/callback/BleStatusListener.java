/*
 * Listener that receives a Bluetooth status change as one boolean.
 */
package ble.callback;

public interface BleStatusListener {

    /**
     * 蓝牙状态发生变化
     */
    void onStatusChanged(boolean code);

}
