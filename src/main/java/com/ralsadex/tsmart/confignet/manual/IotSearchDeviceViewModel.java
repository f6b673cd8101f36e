/*
 * Runs a device scan for the searching screen through ConfigScanPresenter, acting as its
 * ScanListener. search starts a timed scan over the given access-point list, while searchOnce runs
 * a single scan. Results come back as callbacks and are posted to LiveData. A found device or a
 * timeout ends the search, sending the found parameters, or null on timeout, to the
 * UnPeekLiveData. The presenter is created again on demand after release, and the application
 * context is bound before each start whenever the presenter reports none.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.comm.utils.UnPeekLiveData;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;

import java.util.List;

import app.confignet.ConfigScanPresenter;

/**
 * 搜索中状态页面ViewModel
 */
public class IotSearchDeviceViewModel extends AndroidViewModel implements ConfigScanPresenter.ScanListener {
    private static final String TAG = "IotSearchDeviceViewModel";
    /**
     * Carries the scan outcome: the found parameters, or null after a timeout, so observers must
     * handle null.
     */
    private final UnPeekLiveData<ConfigNetParam> mConfigNetParamMutableLiveData = new UnPeekLiveData<>();
    private final MutableLiveData<Integer> searchFailErrorCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> apSearchLastedStateLiveData = new MutableLiveData<>();
    public String mDeviceType = "";
    public String mDeviceName = "";
    /**
     * Volatile so a value written in a scan callback is seen by callers of isSearching and
     * stopSearch on other threads.
     */
    private volatile boolean isSearching = false;
    private ConfigScanPresenter mConfigScanPresenter;

    public IotSearchDeviceViewModel(@NonNull Application application) {
        super(application);
        mConfigScanPresenter = new ConfigScanPresenter(getApplication());
    }

    /**
     * Stops any running scan before the presenter is released, then drops the presenter so a later
     * search builds a new one.
     */
    private void release() {
        TLog.d(TAG, "release");
        stopSearch();
        if (mConfigScanPresenter != null) {
            mConfigScanPresenter.release();
            mConfigScanPresenter = null;
        }
        isSearching = false;
    }

    public MutableLiveData<Integer> getApSearchLastedStateLiveData() {
        return apSearchLastedStateLiveData;
    }

    public UnPeekLiveData<ConfigNetParam> getConfigNetParam() {
        return mConfigNetParamMutableLiveData;
    }

    public MutableLiveData<Integer> getSearchFailErrorCodeLiveData() {
        return searchFailErrorCodeLiveData;
    }

    public boolean isSearching() {
        return isSearching;
    }

    /**
     * Both arguments must be non-null; returns true only for the exact pair "ble" and "BLEV1".
     */
    public Boolean isSoundBar(String type, String name) {
        return type.equals("ble")
                && name.equals("BLEV1");
    }

    @Override
    public void onApSearchState(int state) {
        apSearchLastedStateLiveData.postValue(state);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }

    @Override
    public void onScanResult(ConfigNetParam param) {
        TLog.d(TAG, "find device");
        isSearching = false;
        // The found parameters are stored in ConfigSnapshot before observers are notified, so the
        // data is already there when they react.
        ConfigSnapshot.setManualSearchParams(param);
        mConfigNetParamMutableLiveData.postValue(param);
    }

    @Override
    public void onSearchFail(int errorCode) {
        // Posts the error code only; isSearching keeps its value.
        searchFailErrorCodeLiveData.postValue(errorCode);
    }

    @Override
    public void onTimeout() {
        TLog.d(TAG, "search timeout");
        isSearching = false;
        // On timeout the stored RSSI is reset and null is posted, which observers read as no
        // device found.
        ConfigSnapshot.resetRssi();
        mConfigNetParamMutableLiveData.postValue(null);
    }

    public void search(List<ConfigAp> configApList, int timeout) {
        if (configApList == null) {
            TLog.d(TAG, "config list is null, return");
            return;
        }
        TLog.d(TAG, "start search");
        if (mConfigScanPresenter == null) {
            mConfigScanPresenter = new ConfigScanPresenter(getApplication());
        }
        if (!mConfigScanPresenter.isContextAvailable()) {
            mConfigScanPresenter.bindContext(getApplication());
        }
        // The flag is set after the scan starts; a scan that ends quickly through a callback may
        // be marked searching again until stopSearch or a later callback clears it.
        mConfigScanPresenter.startSearchWithAps(configApList, timeout, this);
        isSearching = true;
    }

    /**
     * 开启一次扫描
     */
    public void searchOnce(List<ConfigAp> configApList) {
        if (configApList == null) {
            TLog.d(TAG, "config list is null, return");
            return;
        }
        TLog.d(TAG, "start search for once");
        if (mConfigScanPresenter == null) {
            mConfigScanPresenter = new ConfigScanPresenter(getApplication());
        }
        if (!mConfigScanPresenter.isContextAvailable()) {
            mConfigScanPresenter.bindContext(getApplication());
        }
        // Unlike search, this does not set isSearching, so stopSearch returns early and does not
        // call stopScan while only a single scan is running.
        mConfigScanPresenter.scanOnce(configApList, this);
    }

    public void setSoundbarData(String type, String name) {
        mDeviceType = type;
        mDeviceName = name;
    }

    /**
     * 停止扫描,重置状态
     */
    public void stopSearch() {
        TLog.d(TAG, "stop search");
        // Calling stop when no timed search is running does nothing, so repeated calls, including
        // the one from release, are harmless.
        if (!isSearching) {
            return;
        }
        isSearching = false;
        if (mConfigScanPresenter != null) {
            mConfigScanPresenter.stopScan();
        }

    }
}
