/*
 * Keeps, in static fields, a snapshot of the device and network-setup choices for the current
 * configuration. initAutoConfigParams fills it from an automatically found device,
 * setManualSearchParams records whether the AP or Bluetooth path was chosen, and reset clears it.
 * Setting needReset to false lets a caller skip exactly one reset: the next reset only sets the
 * flag back to true and keeps the data.
 */
package com.ralsadex.tsmart.confignet.bi;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.liblog.TLog;

import app.valtalio.ConfigNetSensorUtil;

public class ConfigSnapshot {

    private static final String TAG = "<ConfigValtaLio>ConfigSnapshot";

    public static String source;
    public static String wifiType;
    public static String deviceType;
    public static String device;
    public static String productKey;
    public static String firstCategory;
    public static String secondCategory;
    public static String CAST_ID2 ;
    public static String CATEGORY_CODE;

    public static String DISTRIBUTION_NETWORK_TYPE;
    // 配网协议
    public static String DISTRIBUTION_NETWORK_PROTOCOL;

    /**
     * Integer rather than int, so null can mean no signal was recorded.
     */
    public static Integer apRssi;
    public static Integer bleRssi;
    public static Integer routerRssi;
    // 配网方式
    public static String networkingType;
    public static String routerWifiType;

    // 默认为true,意味着一旦调用reset就会被清理掉数据
    public static boolean needReset = true;

    public static void initAutoConfigParams(SoftApDevice device){
        // Forcing the flag to true first makes the reset below clear the previous snapshot even if
        // a skip was pending.
        needReset = true;
        reset();
        ConfigSnapshot.setSource("\u81ea\u52a8\u6dfb\u52a0");
        ConfigSnapshot.device = device.device_name;
        AutoConfigInfo autoConfigInfo = device.getAutoConfigInfo();
        ConfigSnapshot.deviceType = ConfigNetSensorUtil.describeAutoConfig(autoConfigInfo);
        // 0: AP device, 2: bluetooth device
        if (device.type == 0){
            ConfigSnapshot.networkingType = "ap";
            ConfigSnapshot.apRssi = device.rssi;
        }else if (device.type == 2){
            ConfigSnapshot.networkingType = "bluetooth";
            ConfigSnapshot.bleRssi = device.rssi;
        }
        // Without auto-config info, the protocol, product and category fields stay null from the
        // reset.
        if (autoConfigInfo != null) {
            ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE = autoConfigInfo.getProtocolType();
            ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL = autoConfigInfo.getProtocolParams();
            ConfigSnapshot.productKey = autoConfigInfo.getProductKey();
            ConfigSnapshot.firstCategory = autoConfigInfo.getBigClassName();
            ConfigSnapshot.secondCategory = autoConfigInfo.getProductName();
            ConfigSnapshot.CAST_ID2 = autoConfigInfo.getSmallClassName();
            ConfigSnapshot.CATEGORY_CODE = autoConfigInfo.getSmallClassCode();
        }
    }

    public static void reset(){
        TLog.d(TAG, "reset : " + needReset);
        if (!needReset) {
            needReset = true; // 下次需要重置
            return;
        }
        // A full clear leaves needReset true, so later resets keep clearing.
        ConfigSnapshot.source = null;
        ConfigSnapshot.wifiType = null;
        ConfigSnapshot.deviceType = null;
        ConfigSnapshot.device = null;

        ConfigSnapshot.firstCategory = null;
        ConfigSnapshot.secondCategory = null;
        ConfigSnapshot.productKey = null;
        ConfigSnapshot.CAST_ID2 = null;
        ConfigSnapshot.CATEGORY_CODE = null;
        ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE = null;
        ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL = null;
        ConfigSnapshot.apRssi = null;
        ConfigSnapshot.bleRssi = null;
        ConfigSnapshot.routerRssi = null;
        ConfigSnapshot.networkingType = null;
        ConfigSnapshot.routerWifiType = null;
    }

    /**
     * Clears only the signal values and ignores needReset.
     */
    public static void resetRssi(){
        ConfigSnapshot.apRssi = null;
        ConfigSnapshot.bleRssi = null;
        ConfigSnapshot.routerRssi = null;
    }

    /**
     * 选择wifi那里，选择的是ap，还是设备蓝牙
     * @param param
     */
    public static void setManualSearchParams(ConfigNetParam param){
        // Only one RSSI field is written and the other keeps any earlier value. A Bluetooth choice
        // after an AP choice leaves apRssi set while networkingType becomes "bluetooth".
        if (param.isBleType()) {
            bleRssi = param.getRssi();
            networkingType = "bluetooth";
        }else {
            apRssi = param.getRssi();
            networkingType = "ap";
        }
    }

    public static void setSource(String source){
        ConfigSnapshot.source = source;
    }

    public static void setRouterWifiType(String routerType){
        ConfigSnapshot.routerWifiType = routerType;
    }
}
