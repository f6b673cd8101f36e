/*
 * Extends SoftApDevice with a Device2 record. parseInfo copies the record's name into device_name
 * and its MAC into softap_bssid, softap_ssid and mac, then returns this for chaining.
 */
package com.ralsadex.bmiot_device_search.beans;

import castmodel.Device2;

public class TvDeviceBean extends SoftApDevice {
    private Device2 deviceInfo;

    public Device2 getDeviceInfo() {
        return deviceInfo;
    }

    public TvDeviceBean parseInfo(Device2 deviceInfo, AutoConfigInfo autoConfigInfo){
        setDeviceInfo(deviceInfo);
        device_name = deviceInfo.getName();
        setAutoConfigInfo(autoConfigInfo);
        softap_bssid = deviceInfo.getMac();
        softap_ssid = deviceInfo.getMac();
        mac = deviceInfo.getMac();
        return this;
    }

    public void setDeviceInfo(Device2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
