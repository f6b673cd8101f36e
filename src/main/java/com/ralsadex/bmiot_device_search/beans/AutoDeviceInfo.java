package com.ralsadex.bmiot_device_search.beans;

import com.ralsadex.raltavel.bean.Bean;

/**
 * Describes a device returned by a search: id, name, icon URL, bound flag and
 * network-configuration protocol data. Only the two protocol fields have setters; the other four
 * can only be read here.
 */
public class AutoDeviceInfo extends Bean {

    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 图标
     */
    private String headUrl;
    /**
     * 是否已经绑定(1：已绑定)
     */
    private String isbinded;
    /**
     * 协议参数
     */
    private String protocolParams;
    /**
     * 协议类型
     */
    private String protocolType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsbinded() {
        return isbinded;
    }

    public String getProtocolParams() {
        return protocolParams;
    }

    public String getProtocolType() {
        return protocolType;
    }

    /**
     * True only for the exact string "1". null, "0" or any other value counts as not bound.
     */
    public boolean isBind() {
        return "1".equals(isbinded);
    }

    public void setProtocolParams(String protocolParams) {
        this.protocolParams = protocolParams;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}
