/*
 * Runs Bluetooth LE scans, one per caller callback, and reports the named devices each scan finds.
 * startSearch puts a Search (a ScanCallback) in the searches map under the caller's callback,
 * starts the system scan with it and may post its timeout on the main-thread handler. Results,
 * failures and timeouts all end in stopSearch, which takes the Search out of the map, drops its
 * timeout and stops its scan. Found lists and scan failures reach the caller through the same
 * handler.
 */
package com.ralsadex.libsoftap.ble.search;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.libsoftap.api.SoftApSdk;
import com.ralsadex.libsoftap.bean.BleSearchWrapper;
import com.ralsadex.libsoftap.util.TLogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bluetooth LE searches through the phone's scanner. Each search has its callback: it gets the
 * named devices found (one entry per address, the newest signal), until the search time ends
 * (onSearchTimeout) or the search is stopped; a search that does not go on after a result stops
 * at the first one.
 */
public class BleSearchManager {
    private static final String TAG = "BleSearchManager";
    /**
     * getInstance checks this field twice; it is volatile so no thread sees a half-built instance.
     */
    private static volatile BleSearchManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BleScanCallback, Search> searches = new LinkedHashMap<>();

    public static BleSearchManager getInstance() {
        if (sInstance == null) {
            synchronized (BleSearchManager.class) {
                if (sInstance == null) {
                    sInstance = new BleSearchManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when the phone has no Bluetooth adapter or Bluetooth is off; it uses the
     * utility library's application when the SDK holds none.
     */
    private static BluetoothLeScanner scanner() {
        Context context = SoftApSdk.getApplication() != null ? SoftApSdk.getApplication() : com.blankj.utilcode.util.Utils.getApp();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    @SuppressLint("MissingPermission")
    public synchronized void startSearch(BleScanCallback callback, BleSearchConfig config) {
        // A second search for the same callback first ends the one it has, so each callback owns
        // at most one scan and one timeout.
        stopSearch(false, callback);
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            TLogUtils.wTag(TAG, "Bluetooth is off, no search");
            // This failure reaches the caller at once on the caller's thread, not through the
            // handler, and nothing is put in the map.
            callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        Search search = new Search(callback, config, scanner);
        searches.put(callback, search);
        scanner.startScan(search);
        if (config.getSearchCircle() > 0) {
            // searchCircle is in milliseconds; with zero or less the search runs until it is
            // stopped, or until its first result when isContinueSearch is false.
            handler.postDelayed(search.timeout, config.getSearchCircle());
        }
    }

    /** Stops the search of this callback; notify tells it the search has timed out. */
    @SuppressLint("MissingPermission")
    public synchronized void stopSearch(boolean notify, BleScanCallback callback) {
        // Removing first makes any later stop for the same callback return here without touching
        // the scanner.
        Search search = searches.remove(callback);
        if (search == null) {
            return;
        }
        handler.removeCallbacks(search.timeout);
        try {
            search.scanner.stopScan(search);
        } catch (RuntimeException e) {
            TLogUtils.wTag(TAG, "stop scan: " + e);
        }
    }

    public synchronized void release() {
        // Walks a copy of the keys because stopSearch removes entries from the map.
        for (BleScanCallback callback : new ArrayList<>(searches.keySet())) {
            stopSearch(false, callback);
        }
    }

    private class Search extends ScanCallback {
        final BleScanCallback callback;
        final BleSearchConfig config;
        final BluetoothLeScanner scanner;
        /**
         * Keyed by device address in first-seen order: a repeat sighting replaces the entry's name
         * and signal but keeps its place.
         */
        final Map<String, BleSearchWrapper> found = new LinkedHashMap<>();
        final Runnable timeout;

        Search(BleScanCallback callback, BleSearchConfig config, BluetoothLeScanner scanner) {
            this.callback = callback;
            this.config = config;
            this.scanner = scanner;
            this.timeout = () -> {
                stopSearch(false, callback);
                callback.onSearchTimeout();
            };
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            String name = record != null && !TextUtils.isEmpty(record.getDeviceName())
                    ? record.getDeviceName() : result.getDevice().getName();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Example: A, then B, then A again with a new signal gives the list [A with the new
            // signal, B].
            found.put(result.getDevice().getAddress(), new BleSearchWrapper(result.getDevice(), name, result.getRssi()));
            // A copy is posted, so later results do not change a list the main thread has not yet
            // delivered.
            List<BleSearchWrapper> list = new ArrayList<>(found.values());
            handler.post(() -> callback.onLeScan(list));
            if (!config.isContinueSearch()) {
                stopSearch(false, callback);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            stopSearch(false, callback);
            handler.post(() -> callback.onScanFailed(errorCode));
        }
    }
}
