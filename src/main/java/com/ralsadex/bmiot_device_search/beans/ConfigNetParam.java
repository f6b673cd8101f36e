/*
 * Collects the inputs for configuring a device's network: the device's AP credentials, router
 * credentials, protocol type and parameters, scan data (BSSID, capabilities, RSSI), device id,
 * bind code, and whether the flow is Wi-Fi or BLE and automatic. fromAuto and fromConfigAp build
 * an instance from AutoConfigInfo or ConfigAp, filling only the AP and protocol fields, and the
 * remaining fields are set with setters. Because it implements Parcelable, writeToParcel and the
 * Parcel constructor must keep the same field order and value kinds.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigNetParam implements Parcelable {
    /**
     * Values for configType. isBleType compares only against TYPE_BLE.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BLE = 2;

    /**
     * 配网类型（TYPE_WIFI / TYPE_BLE）
     */
    private int configType;
    /**
     * 是否为auto
     */
    private boolean auto;
    /**
     * ap SSID
     */
    private String apSSID;
    /**
     * ap 密码
     */
    private String apPwd;
    /**
     * 路由器 SSID
     */
    private String routeSSID;
    /**
     * 路由器 密码
     */
    private String routePwd;
    /**
     * ap mac
     */
    private String apMac;
    /**
     * 配网协议类型
     */
    private String protocolType;
    /**
     * 配网协议参数
     */
    private String protocolParams;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * bssid
     */
    private String bssid;
    /**
     * capabilities
     */
    private String capabilities;
    /**
     * 信号强度
     */
    private int rssi;
    /**
     * 绑定码
     */
    private String bindCode;

    /**
     * Copies ssid, pwd, protocolType, protocolParams and devMac, the last one into apMac.
     * configType stays 0 and auto stays false, and a null argument throws NullPointerException at
     * the first getter call.
     */
    public static ConfigNetParam fromAuto(AutoConfigInfo autoConfigInfo) {
        ConfigNetParam configNetParam = new ConfigNetParam();
        configNetParam.setApSSID(autoConfigInfo.getSsid());
        configNetParam.setApPwd(autoConfigInfo.getPwd());
        configNetParam.setProtocolParams(autoConfigInfo.getProtocolParams());
        configNetParam.setProtocolType(autoConfigInfo.getProtocolType());
        configNetParam.setApMac(autoConfigInfo.getDevMac());
        return configNetParam;
    }

    /**
     * Copies the same SSID, password and protocol fields as fromAuto and stores type as
     * configType. apMac stays null because ConfigAp has no MAC. type is not checked, so any int is
     * stored, for example 3 would be kept as is.
     */
    public static ConfigNetParam fromConfigAp(ConfigAp configAp, int type) {
        ConfigNetParam configNetParam = new ConfigNetParam();
        configNetParam.setApSSID(configAp.getSsid());
        configNetParam.setApPwd(configAp.getPwd());
        configNetParam.setProtocolParams(configAp.getProtocolParams());
        configNetParam.setProtocolType(configAp.getProtocolType());
        configNetParam.setConfigType(type);
        return configNetParam;
    }

    public String getApMac() {
        return apMac;
    }

    public String getApPwd() {
        return apPwd;
    }

    public String getApSSID() {
        return apSSID;
    }

    public String getBindCode() {
        return bindCode;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getConfigType() {
        return configType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProtocolParams() {
        return protocolParams;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getRoutePwd() {
        return routePwd;
    }

    public String getRouteSSID() {
        return routeSSID;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isAuto() {
        return auto;
    }

    /**
     * False for TYPE_WIFI and for the default 0. For example, an instance built by fromAuto
     * reports false.
     */
    public boolean isBleType() {
        return configType == TYPE_BLE;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public void setApPwd(String apPwd) {
        this.apPwd = apPwd;
    }

    public void setApSSID(String apSSID) {
        this.apSSID = apSSID;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProtocolParams(String protocolParams) {
        this.protocolParams = protocolParams;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setRoutePwd(String routePwd) {
        this.routePwd = routePwd;
    }

    public void setRouteSSID(String routeSSID) {
        this.routeSSID = routeSSID;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Prints every field except rssi.
     */
    @Override
    public String toString() {
        return "ConfigNetParam{"
                + "apSSID='" + apSSID + '\''
                + ", apPwd='" + apPwd + '\''
                + ", routeSSID='" + routeSSID + '\''
                + ", routePwd='" + routePwd + '\''
                + ", apMac='" + apMac + '\''
                + ", protocolType='" + protocolType + '\''
                + ", protocolParams='" + protocolParams + '\''
                + ", deviceId='" + deviceId + '\''
                + ", configType=" + configType
                + ", bssid='" + bssid + '\''
                + ", capabilities='" + capabilities + '\''
                + ", auto=" + auto
                + "', bindCode=" + bindCode + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apSSID);
        dest.writeString(this.apPwd);
        dest.writeString(this.routeSSID);
        dest.writeString(this.routePwd);
        dest.writeString(this.apMac);
        dest.writeString(this.protocolType);
        dest.writeString(this.protocolParams);
        dest.writeString(this.deviceId);
        dest.writeInt(this.configType);
        dest.writeInt(this.auto ? 1 : 0);
        dest.writeString(this.bssid);
        dest.writeString(this.capabilities);
        dest.writeInt(this.rssi);
        dest.writeString(this.bindCode);
    }


    /**
     * Mirrors writeToParcel step for step. A mismatch in order or in int versus string at any step
     * would misread every later value.
     */
    protected ConfigNetParam(Parcel in) {
        this.apSSID = in.readString();
        this.apPwd = in.readString();
        this.routeSSID = in.readString();
        this.routePwd = in.readString();
        this.apMac = in.readString();
        this.protocolType = in.readString();
        this.protocolParams = in.readString();
        this.deviceId = in.readString();
        this.configType = in.readInt();
        // Only 1 reads back as true, matching the 1 or 0 written for auto.
        this.auto = in.readInt() == 1;
        this.bssid = in.readString();
        this.capabilities = in.readString();
        this.rssi = in.readInt();
        this.bindCode = in.readString();
    }

    /**
     * Leaves strings null, ints 0 and auto false. Both factory methods start from this
     * constructor.
     */
    public ConfigNetParam() {
    }

    /**
     * Rebuilds instances through the Parcel constructor, and newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<ConfigNetParam> CREATOR = new Parcelable.Creator<ConfigNetParam>() {
        @Override
        public ConfigNetParam createFromParcel(Parcel source) {
            return new ConfigNetParam(source);
        }

        @Override
        public ConfigNetParam[] newArray(int size) {
            return new ConfigNetParam[size];
        }
    };
}
