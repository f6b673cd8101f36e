/*
 * Holds a list of DevExpandInfoBean entries; the getter returns the stored list itself, which is
 * null until setDevices is called.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.bean;

import com.ralsadex.bmiot_object_model.beans.DevExpandInfoBean;

import java.util.ArrayList;

public class DevExpandInfoList {

    private ArrayList<DevExpandInfoBean> devices;

    public ArrayList<DevExpandInfoBean> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<DevExpandInfoBean> devices) {
        this.devices = devices;
    }
}
