/*
 * Holds the bound device as a plain serializable bean that callers fill through setters and read
 * through getters. Nothing here checks or links the fields, so any string may be null and isSubDev
 * defaults to false.
 */
package com.ralsadex.libsoftap.bean;

import java.io.Serializable;

/**
 * The device the cloud bound at the end of a configuration run (bind info, bind answer or the bind
 * notice): its id, name, type, product, gateway and location.
 */
public class BindResult implements Serializable {
    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String productKey;
    private String parentId;
    private String locationName;
    /**
     * type is separate from deviceType and has its own accessors.
     */
    private String type;
    /**
     * The getter is isSubDev and the setter is setSubDev. The flag stays false until it is set.
     */
    private boolean isSubDev;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSubDev() {
        return isSubDev;
    }

    public void setSubDev(boolean subDev) {
        isSubDev = subDev;
    }

    @Override
    public String toString() {
        // type is left out of this text, so two results that differ only in type print the same.
        // isSubDev is printed without quotes because it is a boolean.
        return "BindResult{deviceId='" + deviceId + "', deviceName='" + deviceName + "', deviceType='"
                + deviceType + "', productKey='" + productKey + "', parentId='" + parentId
                + "', locationName='" + locationName + "', isSubDev=" + isSubDev + "}";
    }
}
