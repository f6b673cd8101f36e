package com.ralsadex.tsmart.confignet.util;

import com.ralsadex.tsmart.confignet.sdk.ConfigNetApiPath;

import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmnetwork.bean.JsonObjData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.api.DeviceNetworkApi;

import l8.IotApi;

import io.reactivex.Observable;

/**
 * Static factories for Observable objects. Each call creates a new DeviceNetworkApi service, and
 * getClassInfo always sends an empty parameter map.
 */
public abstract class NetworkRequests {

    public static Observable<JsonObjData<List<DeviceClassBean>>> getClassInfo() {
        return IotApi.INSTANCE.createService(DeviceNetworkApi.class).getDeviceClasses(ConfigNetApiPath.GET_CLASS_INFO_NEW, new HashMap<>());
    }

    public static Observable getManualNetwork2(Map params) {
        return IotApi.INSTANCE.createService(DeviceNetworkApi.class).getManualNetwork(ConfigNetApiPath.GET_MANUAL_NETWORK, params);
    }

}
