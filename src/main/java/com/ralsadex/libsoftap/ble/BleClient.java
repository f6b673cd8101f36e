/*
 * Wraps the phone's Bluetooth for the SDK as a lazily created singleton. Changes to the Bluetooth
 * switch reach the registered callbacks through one broadcast receiver, which is registered with
 * the first callback and removed with the last. find runs a search through BleSearchManager and
 * blocks until a name matches or time runs out. open starts a GATT connection whose callbacks
 * count down latches, so callers must call awaitConnected before write, and close when done. The
 * context comes from SoftApSdk when it was initialised, otherwise from the utility library's
 * Utils.getApp.
 */
package com.ralsadex.libsoftap.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ralsadex.libsoftap.api.SoftApSdk;
import com.ralsadex.libsoftap.bean.BleSearchWrapper;
import com.ralsadex.libsoftap.ble.search.BleScanCallback;
import com.ralsadex.libsoftap.ble.search.BleSearchConfig;
import com.ralsadex.libsoftap.ble.search.BleSearchManager;
import com.ralsadex.libsoftap.util.TLogUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The phone's Bluetooth for the configuration SDK: its switch (with listeners of its changes) and
 * a GATT session to a device, over which the device's set-up service takes the Wi-Fi (written to
 * its config characteristic).
 */
public class BleClient {
    private static final String TAG = "BleClient";
    /** The set-up service of a device and the characteristic that takes the configuration. */
    public static final UUID CONFIG_SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID CONFIG_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    /**
     * volatile, so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile BleClient sInstance;
    /**
     * Copy-on-write, so the receiver can iterate the list while callbacks are added or removed on
     * another thread.
     */
    private final List<BleStatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Non-null only while at least one callback is registered.
     */
    private BroadcastReceiver stateReceiver;

    /** Told when Bluetooth is switched on or off. */
    public interface BleStatusCallback {
        void onStatusChange(boolean enabled);
    }

    /** Told the device's signal strength while a session is open. */
    public interface RssiListener {
        void onRssi(int rssi);
    }

    public static BleClient getInstance() {
        if (sInstance == null) {
            synchronized (BleClient.class) {
                if (sInstance == null) {
                    sInstance = new BleClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Prefers the application passed to SoftApSdk.init and falls back to the utility library's
     * application before init.
     */
    private static Context app() {
        return SoftApSdk.getApplication() != null ? SoftApSdk.getApplication() : com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * Returns null when the system has no Bluetooth service or no adapter. Callers treat that as
     * Bluetooth being off.
     */
    private static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean blueToothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the system to switch Bluetooth on (the user confirms on newer systems). */
    @SuppressLint("MissingPermission")
    public void openBlueTooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        // From Android 13 an app can no longer switch Bluetooth on directly, so the system's
        // enable dialog is started instead. NEW_TASK is required because the context is the
        // application, not an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app().startActivity(intent);
        } else {
            adapter.enable();
        }
    }

    /**
     * Synchronized together with unregister, so the receiver is registered only once and dropped
     * only when the list empties. A null or already-registered callback is ignored.
     */
    public synchronized void registerBleStatusCallback(BleStatusCallback callback) {
        if (callback == null || statusCallbacks.contains(callback)) {
            return;
        }
        statusCallbacks.add(callback);
        if (stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Only the settled on and off states are passed on; the turning-on and
                    // turning-off broadcasts are dropped.
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BleStatusCallback c : statusCallbacks) {
                            c.onStatusChange(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            app().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public synchronized void unregisterBleStatusCallback(BleStatusCallback callback) {
        statusCallbacks.remove(callback);
        if (statusCallbacks.isEmpty() && stateReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That exception is swallowed and the field is cleared anyway, so the next
            // registration starts afresh.
            try {
                app().unregisterReceiver(stateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            stateReceiver = null;
        }
    }

    /**
     * The address of the first device that advertises this name, or a name that begins with it (a
     * product's name, followed by the device's own part), or null when none is found in time.
     */
    public String find(String name, long timeoutMs) throws InterruptedException {
        // Keeps the first matching address: compareAndSet ignores later matches, and the latch
        // releases the wait at the first match. For example, name "Dev" matches "Dev_01" but not
        // "MyDev". The result is null on a timeout or when name is null.
        CountDownLatch found = new CountDownLatch(1);
        AtomicReference<String> address = new AtomicReference<>();
        BleScanCallback callback = new BleScanCallback() {
            @Override
            public void onLeScan(List wrappers) {
                for (Object o : wrappers) {
                    BleSearchWrapper wrapper = (BleSearchWrapper) o;
                    if (name != null && wrapper.getBleName().startsWith(name)) {
                        address.compareAndSet(null, wrapper.getBluetoothDevice().getAddress());
                        found.countDown();
                    }
                }
            }
        };
        // Sets only continueSearch; every other setting keeps the builder defaults (30 s search
        // time, one round).
        BleSearchManager.getInstance().startSearch(callback, new BleSearchConfig.Builder().setContinueSearch(true).build());
        try {
            // The await result is ignored, because the returned address already shows whether a
            // match came in time. The finally block stops the search on a timeout or an interrupt
            // too.
            found.await(timeoutMs, TimeUnit.MILLISECONDS);
        } finally {
            BleSearchManager.getInstance().stopSearch(false, callback);
        }
        return address.get();
    }

    /** Opens a GATT session to the device with this address. */
    public Session open(String mac, RssiListener rssiListener) {
        return new Session(mac, rssiListener);
    }

    /** A GATT link to one device. */
    public static class Session {
        /**
         * ready opens once the config characteristic is found. written is created anew by each
         * write, and the write callback counts down whichever latch is current.
         */
        private final CountDownLatch ready = new CountDownLatch(1);
        private volatile CountDownLatch written;
        private volatile boolean writeOk;
        /**
         * gatt stays null when there is no adapter or the address is invalid, and every method
         * checks it first.
         */
        private volatile BluetoothGatt gatt;
        private volatile BluetoothGattCharacteristic config;

        @SuppressLint("MissingPermission")
        Session(String mac, RssiListener rssiListener) {
            BluetoothAdapter adapter = adapter();
            // The address is upper-cased because checkBluetoothAddress accepts only upper-case
            // hex, so a lower-case MAC still works.
            if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
                TLogUtils.wTag(TAG, "no device " + mac);
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(mac.toUpperCase());
            // autoConnect false asks for a direct connection now instead of waiting for the device
            // to appear later.
            gatt = device.connectGatt(app(), false, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    TLogUtils.dTag(TAG, "connection state " + newState + " status " + status);
                    // On connection it reads the signal once and starts service discovery.
                    // Disconnects are only logged, so a link that drops before discovery leaves
                    // awaitConnected to time out.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        g.readRemoteRssi();
                        g.discoverServices();
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    BluetoothGattService service = g.getService(CONFIG_SERVICE);
                    config = service == null ? null : service.getCharacteristic(CONFIG_CHARACTERISTIC);
                    // Only a device that offers both the service and the characteristic opens
                    // ready. Otherwise awaitConnected waits until its timeout.
                    if (config != null) {
                        ready.countDown();
                    }
                }

                @Override
                public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                    if (rssiListener != null) {
                        rssiListener.onRssi(rssi);
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // writeOk is set before the countdown, so the waiting write sees this status
                    // once its await returns.
                    writeOk = status == BluetoothGatt.GATT_SUCCESS;
                    CountDownLatch w = written;
                    if (w != null) {
                        w.countDown();
                    }
                }
            });
        }

        /** Waits until the device is connected and offers its set-up service. */
        public boolean awaitConnected(long timeoutMs) throws InterruptedException {
            // Returns false at once when no connection was started.
            return gatt != null && ready.await(timeoutMs, TimeUnit.MILLISECONDS);
        }

        /** Writes the configuration to the device and waits for its acknowledgement. */
        @SuppressLint("MissingPermission")
        @SuppressWarnings("deprecation")
        public boolean write(byte[] value, long timeoutMs) throws InterruptedException {
            // Both are null until services are discovered, so write must follow a successful
            // awaitConnected.
            if (gatt == null || config == null) {
                return false;
            }
            // The latch is created before the write is issued, so a fast acknowledgement is not
            // missed. Resetting writeOk clears the result of an earlier write.
            written = new CountDownLatch(1);
            writeOk = false;
            config.setValue(value);
            // Uses the deprecated setValue and writeCharacteristic pair. A false return means the
            // stack did not accept the write, so there is nothing to wait for.
            if (!gatt.writeCharacteristic(config)) {
                return false;
            }
            // True only when the acknowledgement arrives within timeoutMs and its status is
            // GATT_SUCCESS.
            return written.await(timeoutMs, TimeUnit.MILLISECONDS) && writeOk;
        }

        @SuppressLint("MissingPermission")
        public void close() {
            // Does nothing when no connection was started. Otherwise it disconnects and then
            // releases the GATT client.
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }
    }
}
