/*
 * A single shared LiveData merges soft-AP devices from two searches: DeviceDiscovery callbacks and
 * DistributedSearchManager results. It also appends a TV device list that is set from outside, and
 * posts one combined snapshot to observers. Entries from both sources are matched by softap_ssid.
 * A distributed match sets the local entry to type 3 and copies its found id, version, product key
 * and mac onto it. Discovery starts on a single-thread executor when an observer becomes active
 * and permissions are granted, and stops when observers go inactive. release ends the distributed
 * search and empties the caches.
 */
package com.ralsadex.bmiot_device_search.livedata;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.PermissionUtils;
import com.ralsadex.bmdb.table.AppInfo;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.bmiot_device_search.beans.TvDeviceBean;
import com.ralsadex.bmiot_device_search.presenter.distributed.DistributedSearchListener;
import com.ralsadex.bmiot_device_search.presenter.distributed.DistributedSearchManager;
import com.ralsadex.liblog.TLog;

import discovery.DeviceDiscovery;
import discovery.DeviceDiscoveryApi;

import searchutil.SearchPermissions;
import searchutil.SoftApDeviceUtil;
import searchutil.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 支持设备搜索的LiveData
 *
 */
public class SearchDeviceLiveData extends LiveData<List<SoftApDevice>> implements DeviceDiscoveryApi.DeviceFindCallback {

    private static final String SEARCH_CALLBACK_ID = "SearchDeviceLiveDataCallback";
    private static final String TAG = "SearchDeviceLiveData";

    /**
     * The merged cache. Copy-on-write lets the loops iterate safely while callbacks from other
     * threads add or clear entries.
     */
    private final CopyOnWriteArrayList<SoftApDevice> mSoftApDevices = new CopyOnWriteArrayList<>();
    /**
     * Created on the first get call. Later calls return the same object and ignore their
     * Application argument.
     */
    private static SearchDeviceLiveData INSTANCE = null;

    private Application mApplication;
    private final DeviceDiscoveryApi mDiscovery;
    /**
     * A single thread, so start and stop tasks run one at a time, in the order they were
     * submitted.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Replaced wholesale by the setter, and always placed after the soft-AP devices in the posted
     * list.
     */
    private final CopyOnWriteArrayList<TvDeviceBean> mTvDeviceBeanList = new CopyOnWriteArrayList<>();
    /**
     * Time of the last accepted restart, used for the 2-second debounce in reStartDiscover.
     */
    private long mLastStartDiscoverTime = 0;
    String mTempDeviceId;

    /**
     * The latest full batch from the distributed search, which this code hands to
     * mergeDistributed.
     */
    private CopyOnWriteArrayList<SoftApDevice> mDistributedSearchBeanList = new CopyOnWriteArrayList<>();

    /**
     * For each distributed result, updates the cached entry with the same SSID or appends the
     * result as a new entry, then posts. For example, a result with SSID "A" that discovery
     * already found turns that entry into type 3 and carries over the result's mac.
     */
    private DistributedSearchListener distributedSearchListener = new DistributedSearchListener() {
        @Override
        public void onSearchResult(List bleScanResultList) {
            TLog.i(TAG, "onSearchResult size = " + bleScanResultList.size());
            mDistributedSearchBeanList.clear();
            mDistributedSearchBeanList.addAll(bleScanResultList);
            for (Object softApDevice : bleScanResultList) {
                // The listener's list is raw, so every element is cast to SoftApDevice.
                SoftApDevice localSoftApScanBean = SoftApDeviceUtil.findBySsid(((SoftApDevice) softApDevice).softap_ssid, mSoftApDevices);
                if (localSoftApScanBean != null) {
                    TLog.i(TAG, "onSearchResult device = " + localSoftApScanBean.softap_ssid + "item = " + ((SoftApDevice) softApDevice).softap_ssid);
                    localSoftApScanBean.type = 3;
                    localSoftApScanBean.foundDeviceId = ((SoftApDevice) softApDevice).foundDeviceId;
                    localSoftApScanBean.version = ((SoftApDevice) softApDevice).version;
                    localSoftApScanBean.produckey = ((SoftApDevice) softApDevice).produckey;
                    localSoftApScanBean.mac = ((SoftApDevice) softApDevice).mac;
                } else {
                    TLog.i(TAG, "onSearchResult item = " + ((SoftApDevice) softApDevice).softap_ssid);
                    mSoftApDevices.add((SoftApDevice) softApDevice);
                }
            }
            SoftApDeviceUtil.mergeDistributed(mDistributedSearchBeanList, mSoftApDevices);
            notifyDeviceFind();
        }
    };

    private SearchDeviceLiveData(Application application) {
        mApplication = application;
        mDiscovery = new DeviceDiscovery();
    }

    public static SearchDeviceLiveData get(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new SearchDeviceLiveData(application);
        }

        return INSTANCE;
    }

    /**
     * Linear, case-insensitive search by device id. It returns the first match, or null when none
     * matches.
     */
    private AppInfo getAppInfo(List<AppInfo> appInfoList, String deviceId) {
        for (AppInfo deviceInfo : appInfoList) {
            if (deviceInfo.getDeviceId().equalsIgnoreCase(deviceId)) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * Without an Application it starts nothing. Otherwise the executor starts discovery with this
     * object as the callback, registers the distributed listener and starts the distributed
     * search.
     */
    private void startDiscovery() {

        if (mApplication == null) {
            TLog.d(TAG, "invalid  context,return");
            return;
        }


        mExecutorService.execute(() -> {
            mDiscovery.startDiscovery(mApplication, SearchDeviceLiveData.this);
            DistributedSearchManager.INSTANCE.addListener(distributedSearchListener);
            DistributedSearchManager.INSTANCE.startSearch();
        });


    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onActive() {//对应有观察者监听回调
        TLog.i(TAG, "onActive-->startDiscovery");
        super.onActive();

        // Replays cached devices at once, so a new observer sees them before the next search
        // callback arrives.
        if (!mSoftApDevices.isEmpty() || !mTvDeviceBeanList.isEmpty()) {
            notifyDeviceFind();
        }
        // Starts searching only when every required permission is granted. Otherwise the observer
        // gets only the cached replay.
        if (PermissionUtils.isGranted(SearchPermissions.REQUIRED)) {
            startDiscovery();
        } else {
            TLog.d(TAG, "没有权限.");
        }

    }

    /**
     * Appends devices with an SSID not yet cached and runs mergeFound. It then reapplies the
     * distributed manager's current devices to matching entries, so their type 3 data is kept.
     * Unlike the listener, it never adds distributed devices that have no match.
     */
    @Override
    public void onDeviceFind(List<SoftApDevice> devices) {
        TLog.d(TAG, "onDeviceFind size=" + devices.size() + ", devices = " + devices);
        for (SoftApDevice softApDevice : devices) {
            SoftApDevice localSoftApScanBean = SoftApDeviceUtil.findBySsid(softApDevice.softap_ssid, mSoftApDevices);
            if (localSoftApScanBean == null) {
                mSoftApDevices.add(softApDevice);
            }
        }
        SoftApDeviceUtil.mergeFound(devices, mSoftApDevices);
        List<SoftApDevice> distributedSearchList = DistributedSearchManager.INSTANCE.getDevices();
        for (Object softApDevice : distributedSearchList) {
            SoftApDevice localSoftApScanBean = SoftApDeviceUtil.findBySsid(((SoftApDevice) softApDevice).softap_ssid, mSoftApDevices);
            if (localSoftApScanBean != null) {
                TLog.i(TAG, "onSearchResult device = " + localSoftApScanBean.softap_ssid + "item = " + ((SoftApDevice) softApDevice).softap_ssid);
                localSoftApScanBean.type = 3;
                localSoftApScanBean.foundDeviceId = ((SoftApDevice) softApDevice).foundDeviceId;
                localSoftApScanBean.version = ((SoftApDevice) softApDevice).version;
                localSoftApScanBean.produckey = ((SoftApDevice) softApDevice).produckey;
                localSoftApScanBean.mac = ((SoftApDevice) softApDevice).mac;
            }
        }
        notifyDeviceFind();
    }

    @Override
    protected void onInactive() {//对应移除观察者或生命周期结束
        TLog.i(TAG, "onInactive-->stopDiscovery");
        super.onInactive();

        // Only DeviceDiscovery is stopped. The distributed search keeps running until release.
        mExecutorService.execute(new Runnable() {

            @Override
            public void run() {
                if (mDiscovery != null) {
                    mDiscovery.stopDiscovery();
                }
            }
        });

    }

    /**
     * 重新搜索
     */
    public void reStartDiscover() {
        TLog.d(TAG, "reStartDiscover");
        // Calls within 2000 ms of the last accepted one are ignored. For example, calls at t=0 and
        // t=1500 leave only the first in effect, while one at t=2500 restarts. Stop and start then
        // run on the caller's thread, not on the executor.
        if ((System.currentTimeMillis() - mLastStartDiscoverTime) < 2000) {
            TLog.d(TAG, "reStartDiscover repeat");
            return;
        }
        mLastStartDiscoverTime = System.currentTimeMillis();
        if (mDiscovery != null) {
            mDiscovery.stopDiscovery();
        }
        if (mDiscovery != null) {
            mDiscovery.startDiscovery(mApplication, this);
        }

    }

    /**
     * Clears only the soft-AP cache, so the posted list can still hold TV devices.
     */
    public void clearCache() {
        TLog.d(TAG, "clear searched devices");
        if (mSoftApDevices != null) {
            mSoftApDevices.clear();
        }
        notifyDeviceFind();
    }


    public CopyOnWriteArrayList<TvDeviceBean> getmTvDeviceBeanList() {
        return mTvDeviceBeanList;
    }

    public void setmTvDeviceBeanList(List<TvDeviceBean> mTvDeviceBeanList) {
        TLog.i(TAG, "setmTvDeviceBeanList: list = " + mTvDeviceBeanList);
        this.mTvDeviceBeanList.clear();
        this.mTvDeviceBeanList.addAll(mTvDeviceBeanList);
    }

    /**
     * Builds a new list each time, soft-AP devices first and TV devices after them. postValue lets
     * any thread call this.
     */
    public void notifyDeviceFind() {
        List<SoftApDevice> searchedSoftApDevices = new ArrayList<>();
        if (!mSoftApDevices.isEmpty()) {
            searchedSoftApDevices.addAll(mSoftApDevices);
        }
        if (!mTvDeviceBeanList.isEmpty()) {
            searchedSoftApDevices.addAll(mTvDeviceBeanList);
        }
        postValue(searchedSoftApDevices);
    }

    /**
     * Removes at most one entry, the first whose mac equals deviceId. It posts nothing, so
     * observers see the change only at the next notify.
     */
    public void clearDevice(String deviceId) {
        TLog.d(TAG, "clearDevice = " + deviceId);
        List<SoftApDevice> temp = new ArrayList<>();
        for (SoftApDevice softApDevice : mSoftApDevices) {
            if (TextUtil.isEqual(softApDevice.mac, deviceId)) {
                temp.add(softApDevice);
                break;
            }
        }
        mSoftApDevices.removeAll(temp);
    }

    /**
     * Ends the distributed search and clears both caches. It neither stops DeviceDiscovery nor
     * posts, so observers keep the last list.
     */
    public void release() {
        TLog.d(TAG, "release");
        DistributedSearchManager.INSTANCE.releaseSearch();
        if (mSoftApDevices != null && !mSoftApDevices.isEmpty()) {
            mSoftApDevices.clear();
        }
        if (mDistributedSearchBeanList != null && !mDistributedSearchBeanList.isEmpty()) {
            mDistributedSearchBeanList.clear();
        }
    }

    public void setmTempDeviceId(String mTempDeviceId) {
        this.mTempDeviceId = mTempDeviceId;
    }
}
