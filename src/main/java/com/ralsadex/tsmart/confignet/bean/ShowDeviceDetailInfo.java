/*
 * Carries an AppInfo record together with a device's name, product key and device id. It is a
 * plain holder: nothing is validated or defaulted, so each field stays null until its setter runs.
 */
package com.ralsadex.tsmart.confignet.bean;

import com.ralsadex.bmdb.table.AppInfo;

public class ShowDeviceDetailInfo {

    private AppInfo appInfo;

    private String deviceName;

    private String productKey;

    private String deviceId;

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductKey() {
        return productKey;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

}
