/*
 * Tracks whether the Bluetooth, location permission, location switch and Wi-Fi conditions that a
 * caller registered are all met, and reports when that changes. Each register call adds a key with
 * its callback and a null status. start then reads the current value for each registered key,
 * attaches the matching system listener and makes one combined check. Later listener events, and
 * onActivityResult after the settings screens opened here, go through updateState, which fires the
 * key's callback on a change and then recomputes the combined result for the
 * PermissionPassListener. release detaches every listener and empties both maps, so the keys must
 * be registered again before the next start.
 */
package com.ralsadex.tsmart.confignet.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.comm.utils.PageUtils;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ble.BleClient;

import permission.PermissionGroups;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConfigPermissionManager {

    private static final String TAG = "IotPermissionManager";
    private final String locationAction = "android.location.PROVIDERS_CHANGED";

    /**
     * Per-key callbacks, keyed by "ble", "location", "locationSwitch" or "wifi"; the keys in this
     * map decide which conditions start reads.
     */
    private final Map callbacks = new HashMap<String, PermissionCallback>();

    /**
     * Last known state per registered key; a key that holds null is registered but not read yet,
     * so its first update always counts as a change.
     */
    private final Map permissionStatus = new HashMap<String, Boolean>();
    private BleClient.BleStatusCallback bleCallback;
    private NetworkUtils.OnNetworkStatusChangedListener networkCallback;
    private BroadcastReceiver locationReceiver;

    /**
     * Last combined result sent to the listener; it is null until the first check after start, so
     * that check always reports.
     */
    private Boolean allPermissionsGranted;

    private PermissionPassListener permissionListener;


    public interface PermissionCallback {
        void onPermissionCallback(boolean status);
    }

    public interface PermissionPassListener {
        void onPermissionPass(boolean status);
    }

    /**
     * The combined result is true only when every stored status is true. With no registered keys
     * the loop never runs and the result is true.
     */
    private void checkFullPermission() {
        boolean passAllPermission = true;
        Set<Map.Entry<String, Boolean>> entries = permissionStatus.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            if (!entry.getValue()) {
                passAllPermission = false;
                break;
            }
        }

        // Example: the last result sent was true and Wi-Fi turns off, so pass becomes false,
        // differs and the listener gets false; a second Wi-Fi-off event leaves it false and
        // nothing is sent.
        if (allPermissionsGranted == null || allPermissionsGranted != passAllPermission) {
            allPermissionsGranted = passAllPermission;
            if (permissionListener != null) {
                TLog.d(TAG, "full permission =" + allPermissionsGranted);
                permissionListener.onPermissionPass(allPermissionsGranted);
            }
        }
    }

    private boolean hasLocationPermission() {
        return PermissionUtils.isGranted(PermissionGroups.LOCATION);
    }

    /**
     * True when the system would show a rationale for at least one permission of the location
     * group.
     */
    private boolean shouldShowRationale(Activity activity) {
        String[] permissions = PermissionGroups.LOCATION;
        boolean show = false;
        for (String s : permissions) {
            if (activity.shouldShowRequestPermissionRationale(s)) {
                show = true;
                break;
            }
        }
        return show;
    }

    private void updateAndCheck(String key, boolean status) {
        updateState(key, status, true);
    }

    private void updateWithoutCheck(String key, boolean status) {
        updateState(key, status, false);
    }

    /**
     * Only keys that are already registered are updated, so events for an unregistered key, or
     * events after release, store nothing; autoCheck still recomputes the combined result. The
     * key's callback runs before the new value is stored and only on a change: Wi-Fi false to
     * false is silent, false to true fires.
     */
    private void updateState(String key, boolean status, boolean autoCheck) {
        if (permissionStatus.containsKey(key)) {
            if (permissionStatus.get(key) == null || (Boolean) permissionStatus.get(key) != status) {
                PermissionCallback callback = (PermissionCallback) callbacks.get(key);
                if (callback != null) {
                    callback.onPermissionCallback(status);
                }
                permissionStatus.put(key, status);
            }
        }

        if (autoCheck) {
            checkFullPermission();
        }
    }

    public ConfigPermissionManager registerBleCallback(PermissionCallback callback) {
        callbacks.put("ble", callback);
        permissionStatus.put("ble", null);
        return this;
    }

    public ConfigPermissionManager registerLocationCallback(PermissionCallback callback) {
        callbacks.put("location", callback);
        permissionStatus.put("location", null);
        return this;
    }

    public ConfigPermissionManager registerLocationSwitchCallback(PermissionCallback callback) {
        callbacks.put("locationSwitch", callback);
        permissionStatus.put("locationSwitch", null);
        return this;
    }

    public ConfigPermissionManager registerWifiCallback(PermissionCallback callback) {
        callbacks.put("wifi", callback);
        permissionStatus.put("wifi", null);
        return this;
    }

    private void requestBleStatus() {
        TLog.d(TAG, "request wifi switch");
        // Stores the status without a combined check, because start makes a single check after all
        // keys are read.
        updateWithoutCheck("ble", BleClient.getInstance().blueToothEnabled());

        // The listener is created once and reused so that release can unregister the same
        // instance.
        if (bleCallback == null) {
            bleCallback = status -> {
                updateAndCheck("ble", status);
            };
        }

        BleClient.getInstance().registerBleStatusCallback(bleCallback);
    }

    public void requestLocationPermissions(Activity activity) {

        // Read before request(), because the rationale flag is taken from the state before this
        // request. When it was false and is still false after the request is denied, d_2.d is called with 100, the code
        // that onActivityResult handles by re-reading the permission.
        boolean shouldShowRationale = shouldShowRationale(activity);

        PermissionUtils.permission(PermissionGroups.LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                TLog.d(TAG, "permission granted");
                updateAndCheck("location", true);
            }

            @Override
            public void onDenied() {
                TLog.d(TAG, "permission denied");
                // Under Android's rationale rules, a first-time denial turns the flag from false
                // to true and opens nothing here, while false both before and after means the
                // dialog can no longer be shown, so the app details screen is opened instead.
                if (!shouldShowRationale && !shouldShowRationale(activity)) {
                    AppUtils.launchAppDetailsSettings(activity, 100);
                }
                // Stored as false even when the details screen was opened; onActivityResult with
                // code 100 re-reads the permission when the user returns.
                updateAndCheck("location", false);
            }
        }).request();
    }

    private void requestLocation() {
        TLog.d(TAG, "requestLocationPermission");
        // Only reads whether the location group is granted; the request dialog is raised by
        // requestLocationPermissions.
        updateWithoutCheck("location", hasLocationPermission());
    }

    public void openLocationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // onActivityResult handles request code 200 by re-reading the location switch.
        activity.startActivityForResult(intent, 200);

    }

    private void requestLocationSwitch() {
        TLog.d(TAG, "requestLocationSwitch = " + PageUtils.isLocationEnabled(Utils.getApp()));
        updateWithoutCheck("locationSwitch", PageUtils.isLocationEnabled(BaseApplication.getInstance()));

        if (locationReceiver == null) {
            locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals(intent.getAction(), "android.location.PROVIDERS_CHANGED")) {
                        TLog.d(TAG, "check location receive");
                        updateAndCheck("locationSwitch", PageUtils.isLocationEnabled(BaseApplication.getInstance()));
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(locationAction);
        // Registered on the application context, and release unregisters it through that same
        // context.
        BaseApplication.getInstance().registerReceiver(locationReceiver, intentFilter);
    }

    public void openWifiSettings(Activity activity) {
        // Request code 300 makes onActivityResult re-read whether Wi-Fi is enabled.
        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 300);
    }

    private void requestWifiSwitch() {
        TLog.d(TAG, "request wifi switch");
        updateWithoutCheck("wifi", NetworkUtils.getWifiEnabled());

        if (networkCallback == null) {
            networkCallback = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onConnected(NetworkUtils.NetworkType network) {
                    // A connection of any type re-reads the Wi-Fi enabled state instead of
                    // assuming Wi-Fi is on.
                    updateAndCheck("wifi", NetworkUtils.getWifiEnabled());
                }

                @Override
                public void onDisconnected() {
                    // Any loss of connection is stored as false without reading getWifiEnabled.
                    updateAndCheck("wifi", false);
                }
            };

        }

        // Checked so that repeated start calls do not add the same listener twice.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(networkCallback)) {
            NetworkUtils.registerNetworkStatusChangedListener(networkCallback);
        }
    }


    public void release() {
        TLog.d(TAG, "release");

        if (networkCallback != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback);
            networkCallback = null;
        }
        if (bleCallback != null) {
            BleClient.getInstance().unregisterBleStatusCallback(bleCallback);
            bleCallback = null;
        }

        if (locationReceiver != null) {
            BaseApplication.getInstance().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }

        // With both maps empty, later events are ignored by updateState and start reads nothing
        // until keys are registered again.
        permissionStatus.clear();
        callbacks.clear();
    }

    /**
     * resultCode is never read; each known request code re-reads the live state, whatever the user
     * did on the screen.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 100) {
            updateAndCheck("location", hasLocationPermission());
        }
        if (requestCode == 200) {
            TLog.d(TAG, "LocationUtils.isLocationEnabled(this) =" + PageUtils.isLocationEnabled(Utils.getApp()));
            updateAndCheck("locationSwitch", PageUtils.isLocationEnabled(Utils.getApp()));
        }
        if (requestCode == 300) {
            updateAndCheck("wifi", NetworkUtils.getWifiEnabled());
        }

    }

    public void start(PermissionPassListener permissionListener) {
        // Reset so that the check at the end of start always notifies the new listener, even when
        // its result equals the one from the previous run.
        allPermissionsGranted = null;
        this.permissionListener = permissionListener;

        Set<Map.Entry<String, PermissionCallback>> set = callbacks.entrySet();

        // Each branch stores its value without checking, so by the final check every registered
        // key holds a non-null value, whatever order the map iterates in.
        for (Map.Entry<String, PermissionCallback> stringIPermissionStatuCallbackEntry : set) {
            switch (stringIPermissionStatuCallbackEntry.getKey()) {
                case "location":
                    requestLocation();
                    break;
                case "locationSwitch":
                    requestLocationSwitch();
                    break;
                case "wifi":
                    requestWifiSwitch();
                    break;
                case "ble":
                    requestBleStatus();
                    break;
                default:
                    break;
            }
        }

        // Example: location is granted, the switch is on and Wi-Fi is off, so the listener gets
        // false once here; when Wi-Fi comes on, onConnected stores true and the listener gets
        // true.
        checkFullPermission();
    }

}
