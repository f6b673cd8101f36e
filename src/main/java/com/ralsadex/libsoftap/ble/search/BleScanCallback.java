package com.ralsadex.libsoftap.ble.search;

import java.util.List;

/**
 * Results of a Bluetooth search: the devices found so far (BleSearchWrapper), a failure, or the
 * end of the search time.
 */
public abstract class BleScanCallback {
    public abstract void onLeScan(List wrappers);

    public void onScanFailed(int errorCode) {
    }

    public void onSearchTimeout() {
    }
}
