/*
 * Runs the manual setup screen's checks on Wi-Fi, Bluetooth, and the location permission together
 * with the location switch, and exposes the results as LiveData. Each check method stores its
 * result under a key in mCheckMaps and posts whether a dialog should be shown.
 * checkRequestPermission folds the map into permissionGrant, which is posted only when the
 * combined value changes. A receiver registered in the constructor and a BleClient callback keep
 * the map current as the location providers, connectivity or Bluetooth change, and onCleared
 * detaches both.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.libsoftap.util.WifiSupport;
import com.ralsadex.tsmart.confignet.util.ListCallback;

import permission.PermissionGroups;
import status.RequestStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckPermissionsViewModel extends AndroidViewModel {
    private static final int REQUEST_BLUETOOTH = 102;
    private static final String TAG = "PermissionViewModel";
    private static final String REQUEST_WIFI = "request_wifi";
    private static final String REQUEST_BLE = "request_ble";
    private static final String REQUEST_LOCATION = "request_location";
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    private final MutableLiveData<Boolean> showWifiDialog;
    private final MutableLiveData<Boolean> showBleDialog;
    private final MutableLiveData<Boolean> showLocationDialog;
    private final MutableLiveData<Boolean> showLocationSwitchDialog;
    private final MutableLiveData<Boolean> permissionGrant;
    private final MutableLiveData<Boolean> bleStatus;
    /**
     * Only keys that have been checked or reported take part; any key holding false keeps
     * permissionGrant false until it turns true.
     */
    private final Map<String, Boolean> mCheckMaps = new HashMap<>();
    private boolean mWifiEnable;
    private boolean mBlueToothEnabled;

    /**
     * Registered from the constructor for the whole life of the view model, until onCleared.
     */
    BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), GPS_ACTION)) {
                TLog.d(TAG, "check location receive");
                boolean locationEnabled = isLocationEnabled(getApplication());
                // Only the location switch is read here, not the permission, and the key is added
                // even when checkLocation was never called.
                mCheckMaps.put(REQUEST_LOCATION, locationEnabled);
                checkRequestPermission();
            } else if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Wi-Fi events are ignored until checkWifi has added the key, so connectivity
                // changes alone never bring Wi-Fi into the combined check.
                if (!mCheckMaps.containsKey(REQUEST_WIFI))
                    return;
                boolean wifiEnable = WifiSupport.isWifiEnable(getApplication());
                mCheckMaps.put(REQUEST_WIFI, wifiEnable);
                TLog.d(TAG, "check wifi receive");
                checkRequestPermission();
            }
        }
    };
    /**
     * Either provider counts as on; for example, GPS off with network location on returns true.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager=(LocationManager)context.getSystemService(context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(gps||network){
            return true;
        }
        return false;
    }
    /**
     * The map and the combined result are updated before the raw state is posted, so observers of
     * permissionGrant and bleStatus both see the change.
     */
    private final BleClient.BleStatusCallback mBleStatusCallback = new BleClient.BleStatusCallback() {
        @Override
        public void onStatusChange(boolean enabled) {
            mBlueToothEnabled = enabled;
            mCheckMaps.put(REQUEST_BLE, mBlueToothEnabled);
            checkRequestPermission();
            bleStatus.postValue(enabled);
        }
    };

    public CheckPermissionsViewModel(@NonNull Application application) {
        super(application);
        showWifiDialog = new MutableLiveData<>();
        showBleDialog = new MutableLiveData<>();
        showLocationDialog = new MutableLiveData<>();
        showLocationSwitchDialog = new MutableLiveData<>();
        permissionGrant = new MutableLiveData<>();
        bleStatus = new MutableLiveData<>();
        initReceiver();
    }

    private void checkRequestPermission() {
        // with nothing checked yet, the permissions do not count as passed
        boolean passAllPermission = !mCheckMaps.isEmpty();
        Set<Map.Entry<String, Boolean>> entries = mCheckMaps.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            if (!entry.getValue()) {
                passAllPermission = false;
                break;
            }
        }

        // A null current value counts as false, so a first result posts only when it is true. For
        // example, {request_wifi: true, request_ble: false} gives false, which equals that
        // default, so nothing is posted. getValue sees only values already applied on the main
        // thread, not a post still pending.
        Boolean currentPermissionStatus = permissionGrant.getValue();
        boolean isPermissionGrant = currentPermissionStatus != null && currentPermissionStatus;
        TLog.d(TAG, "checkRequestPermission: passAllPermission = " + passAllPermission);
        TLog.d(TAG, "checkRequestPermission: currentPermissionStatus = " + isPermissionGrant);
        if (isPermissionGrant != passAllPermission)
            permissionGrant.postValue(passAllPermission);
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GPS_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplication().registerReceiver(permissionReceiver, filter);
    }

    /**
     * The callback is registered before the read, so a change right after it still reaches the
     * map. The stored value counts only at the next checkRequestPermission, which this method does
     * not run.
     */
    public void checkBle() {
        BleClient.getInstance().registerBleStatusCallback(mBleStatusCallback);
        boolean blueToothEnabled = BleClient.getInstance().blueToothEnabled();
        mBlueToothEnabled = blueToothEnabled;
        bleStatus.postValue(blueToothEnabled);
        showBleDialog.postValue(!blueToothEnabled);
        mCheckMaps.put(REQUEST_BLE, mBlueToothEnabled);
        Log.d(TAG, "checkBluetoothState: bleState=" + blueToothEnabled);
    }

    public void checkLocation() {
        TLog.d(TAG, "checkLocation");
        // Set to false first so the combined check cannot pass while the permission request is
        // still pending.
        mCheckMaps.put(REQUEST_LOCATION, false);
        // Code 120 selects the location permission group in checkPermission.
        checkPermission(120, new ListCallback() {
            @Override
            public void onItemLoaded(RequestStatus status) {
                TLog.d(TAG, "location permission pass " + status + "," + this);
                // The permission alone is not enough: the entry becomes true only when a location
                // provider is also enabled, and otherwise the switch dialog is requested.
                if(!isLocationEnabled(getApplication())){
                    TLog.d(TAG, "location switch is off");
                    showLocationSwitchDialog.postValue(true);
                    mCheckMaps.put(REQUEST_LOCATION, false);

                } else {
                    TLog.d(TAG, "location switch is on");
                    mCheckMaps.put(REQUEST_LOCATION, true);
                }
                checkRequestPermission();
            }

            @Override
            public void onListLoaded(List<String> ungranted) {
                TLog.d(TAG, "location permission fail:" + GsonUtils.toJson(ungranted));
                showLocationDialog.postValue(true);
                mCheckMaps.put(REQUEST_LOCATION, false);
                checkRequestPermission();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void checkPermission(int code, ListCallback listener) {
        String[] permission = null;
        // Maps request codes to permission groups; a code not listed leaves permission null and
        // size 0.
        switch (code) {
            case 98:
                permission = PermissionGroups.BLUETOOTH_SCAN;
                break;
            case 120:
                permission = PermissionGroups.LOCATION;
                break;
            case 100:
                permission = PermissionGroups.BLUETOOTH_CONNECT;
                break;
            case 99:
                permission = PermissionGroups.WIFI;
                break;
            case REQUEST_BLUETOOTH:
                permission = PermissionGroups.BLUETOOTH;
                break;
            case 101:
                permission = PermissionGroups.NOTIFICATION;
                break;
            case 103:
                permission = PermissionGroups.CAMERA;
                break;
            case 104:
                permission = PermissionGroups.RECORD_AUDIO;
                break;
            case 105:
                permission = PermissionGroups.STORAGE;
                break;
            case 200:
                permission = PermissionGroups.SETTINGS;
                break;
            case 50:
                permission = PermissionGroups.INIT;
                break;

        }

        int size = permission != null ? permission.length : 0;

        PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // Success is forwarded only when every permission of the group was granted; for
                // example, a group of two with one granted gets no success call here.
                if (size == granted.size()) {
                    listener.onItemLoaded(RequestStatus.SUCCESS);
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                TLog.d(TAG, "permissionsDeniedForever =" + GsonUtils.toJson(deniedForever));
                TLog.d(TAG, "permissionsDenied =" + GsonUtils.toJson(denied));
                // Only the denied list reaches the caller; deniedForever is logged but not
                // forwarded.
                listener.onListLoaded(denied);
            }
        }).request();
    }

    public void checkWifi() {
        // Like checkBle, this stores the value without running the combined check; afterwards the
        // receiver keeps the entry current once the key exists.
        mWifiEnable = WifiSupport.isWifiEnable(getApplication());
        Log.d(TAG, "checkWifiState: wifiState=" + mWifiEnable);
        showWifiDialog.postValue(!mWifiEnable);
        mCheckMaps.put(REQUEST_WIFI, mWifiEnable);
    }

    public MutableLiveData<Boolean> getBleStatus() {
        return bleStatus;
    }

    public MutableLiveData<Boolean> getPermissionGrant() {
        return permissionGrant;
    }

    public MutableLiveData<Boolean> getShowBleDialog() {
        return showBleDialog;
    }

    public MutableLiveData<Boolean> getShowLocationDialog() {
        return showLocationDialog;
    }

    public MutableLiveData<Boolean> getShowLocationSwitchDialog() {
        return showLocationSwitchDialog;
    }

    public MutableLiveData<Boolean> getShowWifiDialog() {
        return showWifiDialog;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        TLog.d(TAG, "onCleared");
        // Both listeners refer to this view model, so both are detached here; the receiver field
        // is set to null after it is unregistered.
        BleClient.getInstance().unregisterBleStatusCallback(mBleStatusCallback);
        if (permissionReceiver != null) {
            getApplication().unregisterReceiver(permissionReceiver);
            permissionReceiver = null;
        }
    }

    /**
     * Delegates to BleClient with no request code, unlike the overload below, which goes through
     * the system enable screen.
     */
    public void openBlueTooth() {
        TLog.d(TAG, "openBluetooth");
        BleClient.getInstance().openBlueTooth();
    }

    /**
     * Attaches the same callback instance that checkBle registers and onCleared removes.
     */
    public void receiveBleState() {
        BleClient.getInstance().registerBleStatusCallback(mBleStatusCallback);
    }

    @SuppressLint("MissingPermission")
    public void openBlueTooth(Activity activity, int code) {
        BleClient bleClient = BleClient.getInstance();
        // The system enable request starts only when Bluetooth is off; its answer arrives in the
        // activity's onActivityResult with the given code.
        if (!bleClient.blueToothEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), code);
        }
    }
}
