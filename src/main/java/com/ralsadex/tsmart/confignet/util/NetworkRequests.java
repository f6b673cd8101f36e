package com.ralsadex.tsmart.confignet.util;

import com.ralsadex.tsmart.confignet.sdk.ConfigNetApiPath;

import java.util.HashMap;
import java.util.Map;

import device.api.DeviceNetworkApi;

import l8.IotApi;

import rx.ApiCall;

/**
 * Static factories for ApiCall objects. Each call creates a new DeviceNetworkApi service, and
 * getClassInfo always sends an empty parameter map.
 */
public abstract class NetworkRequests {

    public static ApiCall getClassInfo() {
        return IotApi.shared.createService(DeviceNetworkApi.class).getDeviceClasses(ConfigNetApiPath.GET_CLASS_INFO_NEW, new HashMap<>());
    }

    public static ApiCall getManualNetwork2(Map params) {
        return IotApi.shared.createService(DeviceNetworkApi.class).getManualNetwork(ConfigNetApiPath.GET_MANUAL_NETWORK, params);
    }

}
