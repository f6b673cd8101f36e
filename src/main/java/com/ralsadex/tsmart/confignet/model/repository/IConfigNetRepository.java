/*
 * Lists the server calls used during network configuration. ConfigNetRepository implements it.
 * Every method returns void and reports its result later through a LoadCallback or
 * CombineCallback.
 */
package com.ralsadex.tsmart.confignet.model.repository;

import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;

import callback.CombineCallback;

import java.util.List;
import java.util.Map;

/**
 * Interfaces related to Wi-Fi distribution
 */
public interface IConfigNetRepository {

    // auth interface
    void authConfigNet(Map<String,String> url,final LoadCallback<String> loadCallback);

    /**
     * In ConfigNetRepository this callback receives a CombineResult on success, or code -1 with a
     * message on failure.
     */
    void combineBodyFatScale(String mac, String deviceType, String category, CombineCallback callBack);

    void getAutoConfigNetInfo(Map<String,String> body,final LoadCallback<List<AutoConfigInfo>> loadCallback);

    void getBindCode(String body,final LoadCallback<BindCodeBean> loadCallback);

    /**
     * ConfigNetRepository treats this argument as the bind code and sends it under that key.
     */
    void getBindInfo(String url,final LoadCallback<JsonObjData<BindResult>> loadCallback);

    /**
     * 更新设备名称
     */
    void updateDeviceName(String deviceId,String nickName, CombineCallback callback);
}
