/*
 * Holds the UI state of a Wi-Fi picking screen as LiveData: the chosen network, the network list,
 * and flags for list, password, clear-button and no-connection visibility. A WifiChoosePresenter
 * created in the constructor supplies scan data and the current network, and onCleared releases it
 * and sets it to null. init is meant to run first: it posts the AP list, picks the given or
 * current network and sets showPub. updateClear and updatePwdTip read showPub to hide controls for
 * open networks. Every change uses postValue, so it reaches observers later on the main thread,
 * and a getValue made right after may still see the old value.
 */
package com.ralsadex.tsmart.confignet.chosewifi;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.ArrayList;
import java.util.List;

import app.confignet.ScanDataSource;
import app.confignet.WifiChoosePresenter;

public class ChoseWifiViewModel extends AndroidViewModel {

    private static final String TAG = "ChoseWifiViewModel";

    /**
     * 当前选中的wifi
     */
    private final MutableLiveData<WifiWrapper> curWifi = new MutableLiveData<>();
    //所有wifi列表
    private final MutableLiveData<List<WifiWrapper>> wifiList = new MutableLiveData<>();

    /**
     * 是否显示wifi列表
     */
    private final MutableLiveData<Boolean> showWifiList = new MutableLiveData<>();
    /**
     * 当前wifi是否为开放网络
     */
    private final MutableLiveData<Boolean> showPub = new MutableLiveData<>(true);
    /**
     * 是否显示密码
     */
    private final MutableLiveData<Boolean> showPwd = new MutableLiveData<>();
    /**
     * 是否显示密码提示
     */
    private final MutableLiveData<Boolean> showPwdTip = new MutableLiveData<>();
    /**
     * 是否显示清空按钮
     */
    private final MutableLiveData<Boolean> showClear = new MutableLiveData<>();

    /**
     * True when init found no network, either given or current; selectCurrentWifi and a successful
     * init set it back to false.
     */
    private final MutableLiveData<Boolean> showNoConnect = new MutableLiveData<>();

    private ScanDataSource mPresenter;

    private boolean flag = false;

    public ChoseWifiViewModel(@NonNull Application application) {
        super(application);
        mPresenter = new WifiChoosePresenter(application.getApplicationContext());
    }

    public void closeWifiList() {
        // Posts only when the list is showing, so a closed or never-set state causes no update.
        if (showWifiList.getValue() != null && showWifiList.getValue()) {
            showWifiList.postValue(false);
        }
    }

    /**
     * Falls back to an empty list once onCleared has set the presenter to null.
     */
    public List<WifiWrapper> getAllWifi() {
        if (mPresenter != null) {
            return mPresenter.getScanResults();
        }
        return new ArrayList<>();
    }

    public MutableLiveData<WifiWrapper> getCurWifi() {
        return curWifi;
    }

    /**
     * Null after onCleared, or whenever the presenter reports no current network.
     */
    public WifiWrapper getCurrentWifi() {
        if (mPresenter != null) {
            return mPresenter.getCurrentWifi();
        }
        return null;
    }

    public MutableLiveData<Boolean> getShowClear() {
        return showClear;
    }

    public MutableLiveData<Boolean> getShowNoConnect() {
        return showNoConnect;
    }

    public MutableLiveData<Boolean> getShowPub() {
        return showPub;
    }

    public MutableLiveData<Boolean> getShowPwd() {
        return showPwd;
    }

    public MutableLiveData<Boolean> getShowPwdTip() {
        return showPwdTip;
    }

    public MutableLiveData<Boolean> getShowWifiList() {
        return showWifiList;
    }

    public MutableLiveData<List<WifiWrapper>> getWifiList() {
        return wifiList;
    }

    /**
     * Must run before onCleared, because mPresenter is used here without a null check.
     */
    public void init(WifiWrapper wifi) {
        updateWifiList();
        if (wifi == null) {
            // When the caller passes null, the presenter's currently connected network is used
            // instead.
            wifi = mPresenter.getCurrentWifi();
        }
        if (wifi != null) {
            showPub.postValue(wifi.isOpen());
            curWifi.postValue(wifi);
            showNoConnect.postValue(false);
        } else {
            showNoConnect.postValue(true);
        }
        showWifiList.postValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Release happens once. Setting the field to null lets getAllWifi and getCurrentWifi
        // return their fallbacks afterwards.
        mPresenter.release();
        mPresenter = null;
    }

    public void selectCurrentWifi(WifiWrapper wifi) {
        if (wifi == null) {
            return;
        }
        showNoConnect.postValue(false);
        curWifi.postValue(wifi);
        showPub.postValue(wifi.isOpen());
    }

    public void togglePwdVisible() {
        Boolean value = showPwd.getValue();
        // A null value counts as hidden, so the sequence goes null, then true, then false.
        showPwd.postValue(value == null || !value);
    }

    public void toggleWifiList() {
        Boolean value = getShowWifiList().getValue();
        showWifiList.postValue(value == null || !value);
    }

    public void updateClear(boolean show) {
        // Open networks never show the clear button: with showPub true and show true, false is
        // posted. showPub starts as true, so getValue is not null here.
        if (showPub.getValue()) {
            showClear.postValue(false);
        } else {
            showClear.postValue(show);
        }
    }

    public void updatePwdTip(boolean show) {
        // Same rule as updateClear: open networks need no password, so the tip stays hidden
        // whatever show is.
        if (showPub.getValue()) {
            showPwdTip.postValue(false);
        } else {
            showPwdTip.postValue(show);
        }
    }

    public void updateWifiList() {
        // Uses getApList, a different presenter call from the getScanResults used by getAllWifi.
        wifiList.postValue(mPresenter.getApList());
    }
}
