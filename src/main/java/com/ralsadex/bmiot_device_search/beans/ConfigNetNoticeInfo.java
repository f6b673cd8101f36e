/*
 * Plain holder for a network-configuration notice: type, device id, product key, method, version,
 * SSID and MAC. It has no logic or validation, and each field starts null and changes only through
 * its setter. @Keep keeps the class from being removed or renamed by code shrinking.
 */
package com.ralsadex.bmiot_device_search.beans;

import androidx.annotation.Keep;

@Keep
public class ConfigNetNoticeInfo {

    /**
     * A free-form string; no set of allowed values is checked in this class.
     */
    private String noticeType;
    private String deviceId;
    private String productKey;
    private String method;
    private String version;
    private String ssid;
    private String mac;

    public ConfigNetNoticeInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMac() {
        return mac;
    }

    public String getMethod() {
        return method;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSsid() {
        return ssid;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
