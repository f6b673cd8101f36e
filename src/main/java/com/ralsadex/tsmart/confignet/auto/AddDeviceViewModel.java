/*
 * Holds the state behind an add-device screen and publishes it to observers through LiveData. That
 * state is the devices found by discovery with a count badge, a Bluetooth or Wi-Fi hint, a
 * category list split into title and content rows, and a finish event. onDeviceFind drops devices
 * without auto-config info, publishes the list and badge, then reports devices it has not reported
 * before, matched by MAC, to ConfigNetSensorUtil. init must run with a LifecycleOwner to create
 * the DeviceDiscovery and subscribe to MQTT bind messages; onCleared removes that subscription.
 * checkBleState and checkWifiState both end in updateTips, and setExpand hides the badge while the
 * list is expanded.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.comm.utils.UnPeekLiveData;
import com.sdk.mqtt.IotMqttManager;
import com.sdk.mqtt.IotMqttManagerKTXKt;
import com.sdk.mqtt.listener.TopicListener;
import com.ralsadex.raltavel.frame.BaseViewModel;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.bmmqtt.bean.DeviceBind;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.libsoftap.util.WifiSupport;
import com.ralsadex.tsmart.confignet.bean.AddDeviceContentCover;
import com.ralsadex.tsmart.confignet.bean.AddDeviceTitleCover;

import discovery.DeviceDiscovery;

import discovery.DeviceDiscoveryApi;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import castmodel.Device2;

import app.valtalio.ConfigNetSensorUtil;

public class AddDeviceViewModel extends BaseViewModel implements DeviceDiscoveryApi.DeviceFindListener {
    private final static String TAG = "AddDeviceViewModel";
    /**
     * Values for showTips; 0 means no hint is shown.
     */
    private final static int SHOW_WIFI_TIPS = 1;
    private final static int SHOW_BLUETOOTH_TIPS = 2;
    // 蓝牙状态监听
    private BleClient mClient;
    private boolean mBlueToothEnabled;
    private final MutableLiveData<List<SoftApDevice>> mAutoSearchDevices = new MutableLiveData<>();
    private final MutableLiveData<String> mPermissionTips = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowPermissionTips = new MutableLiveData<>();
    private final MutableLiveData<String> mDeviceNum = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowDeviceNum = new MutableLiveData<>();
    private final MutableLiveData<List<AddDeviceTitleCover>> titleCover = new MutableLiveData<>();
    private final MutableLiveData<List<AddDeviceContentCover>> contentCover = new MutableLiveData<>();
    private final MutableLiveData<Pair<Object, String>> bindLiveData = new MutableLiveData<>();
    private final MutableLiveData<AutoConfigInfo> configInfoLiveData = new MutableLiveData<>();
    /**
     * Posted true whenever a DeviceBind message arrives on the MQTT user topic.
     */
    private final UnPeekLiveData<Boolean> finishEvent = new UnPeekLiveData<>();
    private boolean mWifiEnable = false;
    private int showTips = 0;
    /**
     * Stays null until the first setExpand call; onDeviceFind treats null the same as not
     * expanded.
     */
    private Boolean mExpand = null;
    /**
     * The list last handled by onDeviceFind, kept so a repeat of the same MAC set skips reporting.
     */
    private List<SoftApDevice> mSearchDevices = new ArrayList<>();
    /**
     * Every device already reported. It only grows until clearReportCache empties it.
     */
    private List<SoftApDevice> mReportDevices = new ArrayList<>();
    private TopicListener<DeviceBind> listener;
    private DeviceDiscovery searchRepository;
    protected LifecycleOwner mLifecycleOwner;

    public AddDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public void getConfigInfo() {
    }

    /**
     * Matches by MAC with TextUtils.equals, so two null MACs count as a match.
     */
    private boolean contains(SoftApDevice device, List<SoftApDevice> reportDevices) {
        for (SoftApDevice r : reportDevices) {
            if (TextUtils.equals(device.mac, r.mac)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes entries from the caller's own list, so the list onDeviceFind posts is already
     * filtered. It uses Iterator.remove to avoid a ConcurrentModificationException. A null or
     * empty list is left as is.
     */
    private void filterDevice(List<SoftApDevice> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        Iterator<SoftApDevice> it = devices.iterator();
        while (it.hasNext()) {
            AutoConfigInfo autoConfigInfo = it.next().getAutoConfigInfo();
            if (autoConfigInfo == null) {
                it.remove();
            }
        }
    }

    public MutableLiveData<Pair<Object, String>> getBindLiveData() {
        return bindLiveData;
    }

    public UnPeekLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }

    /**
     * Drops any earlier listener first, so repeated calls keep only one subscription. onMessage
     * ignores the payload and uses postValue because the message may arrive off the main thread.
     */
    private void initialize() {
        if (listener != null) {
            IotMqttManagerKTXKt.removeUserTopicListener(IotMqttManager.INSTANCE, listener);
        }
        listener = new TopicListener<DeviceBind>() {
            @Override
            public void onMessage(DeviceBind deviceBind) {
                finishEvent.postValue(true);
            }
        };
        IotMqttManagerKTXKt.addUserTopicListener(IotMqttManager.INSTANCE, listener);

    }

    /**
     * Calling again with the same owner does nothing. A different owner replaces the repository
     * and resubscribes.
     */
    public void init(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        initRepository(lifecycleOwner);
    }

    protected void initRepository(LifecycleOwner lifecycleOwner) {
        searchRepository = new DeviceDiscovery();
        initialize();
    }


    public void bindTvDevice(Device2 tvBean) {


    }

    /**
     * Compares the two lists as sets of MACs: the sizes must match, and each MAC must appear in
     * the other list both ways. For example, [A,A,B] against [A,B,B] has size 3 on both sides and
     * every MAC is found, so the result is true.
     */
    private boolean isEqual(List<SoftApDevice> autoSearchDevices, List<SoftApDevice> searchDevices) {
        if (autoSearchDevices.size() != searchDevices.size()) {
            return false;
        }
        for (int i = 0; i < autoSearchDevices.size(); i++) {
            boolean contains = false;
            for (int j = 0; j < searchDevices.size(); j++) {
                if (autoSearchDevices.get(i).mac.equals(searchDevices.get(j).mac)) {
                    contains = true;
                }
            }
            if (!contains) {
                return false;
            }
        }
        for (int i = 0; i < searchDevices.size(); i++) {
            boolean contains = false;
            for (int j = 0; j < autoSearchDevices.size(); j++) {
                if (searchDevices.get(i).mac.equals(autoSearchDevices.get(j).mac)) {
                    contains = true;
                }
            }
            if (!contains) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDeviceFind(List<SoftApDevice> autoSearchDevices) {
        filterDevice(autoSearchDevices);
        // The list is posted before the comparison below, so observers always get the latest
        // result even when nothing new gets reported.
        mAutoSearchDevices.postValue(autoSearchDevices);
        // Sets the badge text: 12 devices gives "9+", 3 gives "3", and 0 hides the badge. The
        // badge is shown only while the list is not expanded.
        if (autoSearchDevices.size() > 9) {
            mDeviceNum.postValue("9+");
            if (!Boolean.TRUE.equals(mExpand)) {
                mShowDeviceNum.postValue(true);
            }
        } else if (autoSearchDevices.size() > 0) {
            mDeviceNum.postValue(String.valueOf(autoSearchDevices.size()));
            if (!Boolean.TRUE.equals(mExpand)) {
                mShowDeviceNum.postValue(true);
            }
        } else {
            mShowDeviceNum.postValue(false);
        }
        // The same MAC set as last time means there is nothing new to report.
        if (isEqual(autoSearchDevices, mSearchDevices)) {
            return;
        }
        // Copies the contents rather than the reference, so the next comparison sees this call's
        // devices.
        mSearchDevices.clear();
        mSearchDevices.addAll(autoSearchDevices);
        // Filters a separate copy, so removals do not touch the list that was just posted.
        ArrayList<SoftApDevice> reportDevices = new ArrayList<>(autoSearchDevices);
        Iterator<SoftApDevice> iterator = reportDevices.iterator();
        while (iterator.hasNext()) {
            // 已上报过滤掉
            if (contains(iterator.next(), mReportDevices)) {
                iterator.remove();
            }
        }
        // Records the devices before reporting them, so each MAC is reported once until
        // clearReportCache.
        if (!reportDevices.isEmpty()) {
            mReportDevices.addAll(reportDevices);
            ConfigNetSensorUtil.reportAutoSearchResults(AddDeviceActivity.class, reportDevices);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        TLog.d(TAG, "onCleared: ");
        if (listener != null) {
            IotMqttManagerKTXKt.removeUserTopicListener(IotMqttManager.INSTANCE, listener);
        }
    }

    /**
     * Gets the BleClient singleton lazily and shares it with openBlueTooth.
     */
    public void checkBleState() {
        if (mClient == null) {
            mClient = BleClient.getInstance();
        }
        mBlueToothEnabled = mClient.blueToothEnabled();
        updateTips();
    }

    public void checkWifiState() {
        mWifiEnable = WifiSupport.isWifiEnable(getApplication());
        Log.d(TAG, "checkWifiState: wifiState=" + mWifiEnable);
        updateTips();
    }

    /**
     * Bluetooth takes priority: if both radios are off, only the Bluetooth hint shows. showTips is
     * set at once, but the LiveData posts arrive later, so isShowWifiTips and isShowBluetoothTips
     * reflect the latest check before observers do.
     */
    private void updateTips() {
        Log.d(TAG, "updateTips: " + "wifiEnable=" + mWifiEnable + ",bleEnable=" + mBlueToothEnabled);
        if (!mBlueToothEnabled) {
            showTips = SHOW_BLUETOOTH_TIPS;
            mPermissionTips.postValue(getApplication().getString(com.ZalleNia.R.string.config_open_ble_to_search));
            mShowPermissionTips.postValue(true);
        } else if (!mWifiEnable) {
            showTips = SHOW_WIFI_TIPS;
            mPermissionTips.postValue(getApplication().getString(com.ZalleNia.R.string.config_open_wifi_to_search));
            mShowPermissionTips.postValue(true);
        } else {
            showTips = 0;
            mShowPermissionTips.postValue(false);
        }
    }

    public boolean isShowWifiTips() {
        return showTips == SHOW_WIFI_TIPS;
    }

    public boolean isShowBluetoothTips() {
        return showTips == SHOW_BLUETOOTH_TIPS;
    }

    public void openBlueTooth() {
        if (mClient == null) {
            mClient = BleClient.getInstance();
        }
        mClient.openBlueTooth();
    }

    public MutableLiveData<AutoConfigInfo> getConfigInfoLiveData() {
        return configInfoLiveData;
    }

    /**
     * After clearing, the next onDeviceFind reports all its devices again, but only if its MAC set
     * differs from the last one handled.
     */
    public void clearReportCache() {
        mReportDevices.clear();
    }

    public MutableLiveData<List<SoftApDevice>> getAutoSearchDevices() {
        return mAutoSearchDevices;
    }

    public MutableLiveData<String> getPermissionTips() {
        return mPermissionTips;
    }

    public MutableLiveData<String> getDeviceNum() {
        return mDeviceNum;
    }

    public MutableLiveData<Boolean> getShowDeviceNum() {
        return mShowDeviceNum;
    }

    public MutableLiveData<Boolean> getShowPermissionTips() {
        return mShowPermissionTips;
    }

    public MutableLiveData<List<AddDeviceTitleCover>> getTitleCover() {
        return titleCover;
    }

    public MutableLiveData<List<AddDeviceContentCover>> getContentCover() {
        return contentCover;
    }

    /**
     * Builds one title row per non-null category. If the category has children, each child gives a
     * type-1 header row with a made-up ProductInfo carrying the child's name, followed by type-2
     * rows for that child's products whose isNeedShow() is true. The first header becomes the
     * title's anchor. Without children, every product of the category becomes a type-2 row, with
     * no filter and no anchor. For example, children X (p1 shown, p2 hidden) and Y (no products)
     * give the rows X, p1, Y, and X is the anchor.
     */
    public void parseData(List<DeviceClassBean> data) {
        if (data == null) {
            return;
        }
        List<AddDeviceTitleCover> title = new ArrayList<>();
        List<AddDeviceContentCover> content = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            DeviceClassBean deviceClassBean = data.get(i);
            if (deviceClassBean == null) {
                continue;
            }
            AddDeviceTitleCover addDeviceTitleCover = new AddDeviceTitleCover();
            addDeviceTitleCover.setChose(false);
            addDeviceTitleCover.setData(deviceClassBean);
            title.add(addDeviceTitleCover);

            List<ProductInfo> productInfos = deviceClassBean.getProductInfos();
            List<DeviceClassBean> children = deviceClassBean.getChildren();
            // A non-null children list wins over the category's own productInfos. An empty
            // children list therefore yields no content rows and no anchor.
            if (children != null) {
                for (DeviceClassBean child : children) {
                    ProductInfo productInfo = new ProductInfo();
                    productInfo.setProductName(child.getName());
                    productInfo.setType(0);
                    productInfo.setIsNeedShow("0");
                    AddDeviceContentCover cover = new AddDeviceContentCover();
                    cover.setData(productInfo);
                    cover.setType(1);
                    cover.setParent(addDeviceTitleCover);
                    content.add(cover);
                    if (addDeviceTitleCover.getAnchor() == null) {
                        addDeviceTitleCover.setAnchor(cover);
                    }
                    List<ProductInfo> productInfos1 = child.getProductInfos();
                    if (productInfos1 != null) {
                        for (ProductInfo info : productInfos1) {
                            boolean b = info.isNeedShow();
                            if (b) {
                                AddDeviceContentCover addDeviceContentCover = new AddDeviceContentCover();
                                addDeviceContentCover.setData(info);
                                addDeviceContentCover.setType(2);
                                addDeviceContentCover.setParent(addDeviceTitleCover);
                                addDeviceContentCover.setContentTitle(cover);
                                content.add(addDeviceContentCover);
                            }
                        }
                    }
                }
            } else if (productInfos != null && !productInfos.isEmpty()) {
                for (ProductInfo productInfo : productInfos) {
                    AddDeviceContentCover cover = new AddDeviceContentCover();
                    cover.setData(productInfo);
                    cover.setType(2);
                    cover.setParent(addDeviceTitleCover);
                    content.add(cover);
                }
            }

        }
        // Both lists are posted together so title rows and the content rows that point to them
        // stay in step.
        titleCover.postValue(title);
        contentCover.postValue(content);
    }

    /**
     * Repeating the current value is ignored, while the first call always applies. Collapsing
     * shows the badge only if the last published list is non-empty; getValue may not yet hold a
     * value that was just posted.
     */
    public void setExpand(boolean expand) {
        if (mExpand != null && mExpand == expand) {
            return;
        }
        TLog.d(TAG, "update expand = " + expand);
        mExpand = expand;
        if (expand) {
            mShowDeviceNum.postValue(false);
        } else {
            if (mAutoSearchDevices.getValue() != null && mAutoSearchDevices.getValue().size() > 0) {
                TLog.d(TAG, "show num .");
                mShowDeviceNum.postValue(true);
            }
        }
    }

}
