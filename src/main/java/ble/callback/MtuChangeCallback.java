/*
 * Callback for a new MTU and its status, plus status changes.
 */
package ble.callback;

public interface MtuChangeCallback extends BleStatusListener {

    void onMtuChanged(int Mtu, int status);

}
