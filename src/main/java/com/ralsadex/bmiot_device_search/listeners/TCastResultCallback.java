/*
 * Callback for TV device search: delivers the found Device2 list with its auto-config info, and
 * reports each connect attempt as a status or a failure.
 */
package com.ralsadex.bmiot_device_search.listeners;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;

import java.util.List;

import castmodel.Device2;

/**
 * TCast结果回调
 */
public interface TCastResultCallback {

    void searchTvDeviceResult(List<Device2> deviceList, AutoConfigInfo autoConfigInfo);

    void tvDeviceConnected(Device2 device, String status);

    void tvDeviceConnectFail(Device2 device);

}
