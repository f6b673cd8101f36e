/*
 * Callback for a discovered GATT profile and its status, plus status changes.
 */
package ble.callback;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * 用于发现服务的回调
 */
public interface GattProfileCallback extends BleStatusListener {

    void onGattProfile(int status, BleGattProfile profile);

}
