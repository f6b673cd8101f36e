/*
 * startDiscovery first fetches the products' network info and, on the main thread, starts a
 * repeating Wi-Fi scan and a Bluetooth search matched against that list. Wi-Fi results rebuild
 * wifiFound at every scan, while Bluetooth results build up in bleFound, both keyed by the
 * advertised name; report merges them, preferring the Wi-Fi entry when both hold a name, and hands
 * the list to the callback. The running flag, set by start and cleared by stop, is checked before
 * scans, restarts and callbacks, so late network info, broadcasts or timeouts after stopDiscovery
 * reach no callback; stop removes the loop, receiver and search on the main thread and empties
 * both maps.
 */
package discovery;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ConfigHelper;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.ralsadex.libsoftap.bean.BleSearchWrapper;
import com.ralsadex.libsoftap.ble.search.BleScanCallback;
import com.ralsadex.libsoftap.ble.search.BleSearchConfig;
import com.ralsadex.libsoftap.ble.search.BleSearchManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import search.SearchSdk;

/**
 * The local discovery: with the products' network info, it scans the phone's Wi-Fi (again every
 * ten seconds) and its Bluetooth, and reports the hotspots and Bluetooth names of products that
 * wait to be set up, one entry per name.
 */
public class DeviceDiscovery implements DeviceDiscoveryApi {
    private static final String TAG = "DeviceDiscovery";
    /**
     * Delay between the Wi-Fi scan attempts of wifiScan.
     */
    private static final long WIFI_SCAN_INTERVAL = 10_000L;

    /**
     * The network-info result, the scan loop and the stop cleanup all run through this main-looper
     * handler, so those paths touch the maps and receiver field on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by name so each name appears once; the linked order keeps the reported list in
     * first-seen order, and replacing an entry keeps its place.
     */
    private final Map<String, SoftApDevice> wifiFound = new LinkedHashMap<>();
    private final Map<String, SoftApDevice> bleFound = new LinkedHashMap<>();
    private Application application;
    private DeviceFindCallback callback;
    private List<AutoConfigInfo> infos = new ArrayList<>();
    private BroadcastReceiver wifiReceiver;
    /**
     * Written by start and stop on the caller's thread and read inside posted tasks and callbacks;
     * volatile makes a write visible to those checks at once.
     */
    private volatile boolean running;

    private final Runnable wifiScan = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            WifiManager manager = wifiManager();
            // startScan returns false when the system refuses a scan.
            boolean started = manager != null && manager.startScan();
            // With no scan started no broadcast follows, so the cached results are read directly
            // to still refresh the list.
            if (!started) {
                onWifiResults();
            }
            // Reschedules itself whether or not a scan started; the loop ends only through the
            // running check above or the removeCallbacks in stopDiscovery.
            handler.postDelayed(this, WIFI_SCAN_INTERVAL);
        }
    };

    private final BleScanCallback bleCallback = new BleScanCallback() {
        @Override
        public void onLeScan(List wrappers) {
            boolean changed = false;
            for (Object o : wrappers) {
                BleSearchWrapper wrapper = (BleSearchWrapper) o;
                AutoConfigInfo info = matchBle(wrapper.getBleName(), infos);
                if (info == null) {
                    continue;
                }
                SoftApDevice device = new SoftApDevice();
                device.type = SoftApDevice.TYPE_BLE_MODE;
                device.softap_ssid = wrapper.getBleName();
                device.tid = wrapper.getBleName();
                // The Bluetooth address serves as the full MAC and the bssid, and is converted to
                // the mac field.
                device.fullmac = wrapper.getBluetoothDevice().getAddress();
                device.mac = ConfigHelper.convertDid2LongMac(device.fullmac);
                device.softap_bssid = device.fullmac;
                device.rssi = wrapper.getBleRssi();
                fill(device, info);
                // A later advertisement of the same name replaces the entry in place, so rssi and
                // address stay current; entries are removed only by stopDiscovery.
                bleFound.put(device.softap_ssid, device);
                changed = true;
            }
            // Reports only when some advertisement matched a product, so unrelated Bluetooth
            // devices trigger no callback.
            if (changed) {
                report();
            }
        }

        @Override
        public void onSearchTimeout() {
            // the search ended: run another while discovering
            if (running) {
                // Starting a new search after each timeout keeps Bluetooth discovery going until
                // stopDiscovery.
                startBle();
            }
        }
    };

    @Override
    public void startDiscovery(Application application, DeviceFindCallback callback) {
        this.application = application;
        this.callback = callback;
        running = true;
        // The result is posted to the main handler whatever thread it arrives on, and dropped when
        // stopDiscovery came first.
        SearchSdk.getNetworkInfo(list -> handler.post(() -> {
            if (!running) {
                return;
            }
            // Copied into a new list, so later changes to the given list do not affect matching.
            infos = new ArrayList<>(list);
            TLog.d(TAG, "discover with " + infos.size() + " products");
            startWifi();
            startBle();
        }));
    }

    @Override
    public void stopDiscovery() {
        // Cleared at once, before the posted cleanup, so scan tasks or broadcasts already queued
        // return early.
        running = false;
        // Posted so the cleanup runs on the main thread, after the tasks already queued there and
        // on the same thread as startWifi.
        handler.post(() -> {
            handler.removeCallbacks(wifiScan);
            if (wifiReceiver != null && application != null) {
                // The exception for a receiver that is not registered is ignored so it cannot
                // break stopping.
                try {
                    application.unregisterReceiver(wifiReceiver);
                } catch (IllegalArgumentException ignored) {
                }
                wifiReceiver = null;
            }
            BleSearchManager.getInstance().stopSearch(false, bleCallback);
            // Emptied so the next discovery starts without entries from this one.
            wifiFound.clear();
            bleFound.clear();
        });
    }

    private WifiManager wifiManager() {
        // Null before startDiscovery has set an application; callers treat null as having no
        // results.
        return application == null ? null : (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void startWifi() {
        // A receiver is created only when none exists, so a second start reuses the registered
        // one.
        if (wifiReceiver == null) {
            wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onWifiResults();
                }
            };
            application.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        // the results the system already has come first
        onWifiResults();
        // Removing before posting keeps a single scan loop even when startWifi runs again, and the
        // first scan runs at once rather than after ten seconds.
        handler.removeCallbacks(wifiScan);
        handler.post(wifiScan);
    }

    private void startBle() {
        // A fresh config is built for every search start, including the restarts after a timeout.
        BleSearchConfig config = new BleSearchConfig.Builder()
                .setContinueSearch(true)
                .setSearchCircle(30_000L)
                .build();
        BleSearchManager.getInstance().startSearch(bleCallback, config);
    }

    private void onWifiResults() {
        if (!running) {
            return;
        }
        WifiManager manager = wifiManager();
        List<ScanResult> results;
        try {
            // getScanResults can throw SecurityException without location permission; that counts
            // as no results, which still empties the list below.
            results = manager == null ? null : manager.getScanResults();
        } catch (SecurityException e) {
            results = null;
        }
        // Rebuilt from scratch at every result, so hotspots that disappeared drop out of the next
        // report.
        wifiFound.clear();
        if (results != null) {
            for (ScanResult result : results) {
                // The system may wrap the SSID in quotes; for example "\"Dev_1A2B\"" becomes
                // Dev_1A2B before matching.
                String ssid = result.SSID == null ? "" : result.SSID.replace("\"", "").trim();
                AutoConfigInfo info = matchWifi(ssid, infos);
                if (info == null) {
                    continue;
                }
                SoftApDevice device = new SoftApDevice();
                device.type = SoftApDevice.TYPE_AP_MODE;
                device.softap_ssid = ssid;
                device.tid = ssid;
                device.softap_bssid = result.BSSID;
                device.rssi = result.level;
                // The name is computed before fill, so fill falls back to the product name only
                // when none was computed.
                device.computeDeviceName();
                fill(device, info);
                SoftApDevice kept = wifiFound.get(ssid);
                // Several access points can share one SSID; the strongest signal wins, e.g. an
                // entry at -70 dBm is replaced by one at -55 dBm.
                if (kept == null || kept.rssi < device.rssi) {
                    wifiFound.put(ssid, device);
                }
            }
        }
        report();
    }

    private static void fill(SoftApDevice device, AutoConfigInfo info) {
        device.setAutoConfigInfo(info);
        device.produckey = info.getProductKey();
        // The product name is only a fallback for a device that has no name yet.
        if (TextUtils.isEmpty(device.device_name)) {
            device.device_name = info.getProductName();
        }
    }

    private void report() {
        // Wi-Fi entries come first and Bluetooth adds only names Wi-Fi lacks: Wi-Fi {A} with
        // Bluetooth {A, B} gives [Wi-Fi A, Bluetooth B].
        List<SoftApDevice> all = new ArrayList<>(wifiFound.values());
        for (SoftApDevice ble : bleFound.values()) {
            if (!wifiFound.containsKey(ble.softap_ssid)) {
                all.add(ble);
            }
        }
        // The callback field is read once into a local for the check and the call.
        DeviceFindCallback c = callback;
        // The list is passed even when empty, so the callback also learns when every device has
        // gone.
        if (c != null && running) {
            c.onDeviceFind(all);
        }
    }

    /**
     * The product whose hotspot this is: a hotspot product (or a router, whose own Wi-Fi is its
     * hotspot) whose name is the scanned name, or the scanned name's beginning up to a "_" (the
     * rest is the device's own part, e.g. its MAC).
     */
    public static AutoConfigInfo matchWifi(String ssid, List<AutoConfigInfo> infos) {
        // An empty name or no product list matches nothing.
        if (TextUtils.isEmpty(ssid) || infos == null) {
            return null;
        }
        for (AutoConfigInfo info : infos) {
            String name = info.getSsid();
            // Since && binds tighter than ||, a product is skipped when its name is empty, or when
            // it is neither soft-AP nor "router".
            if (TextUtils.isEmpty(name) || !ProtocolParam.isSoftAp(info.getProtocolParams())
                    && !"router".equals(info.getProtocolParams())) {
                continue;
            }
            // For the name "Dev", both "Dev" and "Dev_1A2B" match but "Dev1A2B" does not; the
            // first matching product in the list wins.
            if (ssid.equals(name) || ssid.startsWith(name + "_")) {
                return info;
            }
        }
        return null;
    }

    /** The Bluetooth product whose advertised name is this name or begins it. */
    public static AutoConfigInfo matchBle(String bleName, List<AutoConfigInfo> infos) {
        // An empty name or no product list matches nothing.
        if (TextUtils.isEmpty(bleName) || infos == null) {
            return null;
        }
        for (AutoConfigInfo info : infos) {
            String name = info.getSsid();
            String params = info.getProtocolParams();
            // Any of the three Bluetooth protocol kinds qualifies.
            boolean ble = ProtocolParam.isBle(params) || ProtocolParam.isNewBle(params) || ProtocolParam.isBleMesh(params);
            // A plain prefix with no separator, so "Dev" matches both "Dev1A2B" and "Device"; the
            // first matching product in the list wins.
            if (!TextUtils.isEmpty(name) && ble && bleName.startsWith(name)) {
                return info;
            }
        }
        return null;
    }
}
