package com.ralsadex.tsmart.confignet.bean;

import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;

/**
 * One category in the title column of the add-device page: its class, whether it is the chosen
 * one, and the first content row of the category (the row the list scrolls to).
 */
public class AddDeviceTitleCover {
    private DeviceClassBean data;
    private boolean chose;
    private AddDeviceContentCover anchor;

    public DeviceClassBean getData() {
        return data;
    }

    public void setData(DeviceClassBean data) {
        this.data = data;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public AddDeviceContentCover getAnchor() {
        return anchor;
    }

    public void setAnchor(AddDeviceContentCover anchor) {
        this.anchor = anchor;
    }
}
