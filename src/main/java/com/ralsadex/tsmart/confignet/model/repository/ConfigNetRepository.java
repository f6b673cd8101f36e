/*
 * Runs the server calls for device network configuration. Each method gets a service interface
 * from the IotApi singleton, applies IotApi's transformer, and moves delivery to the Android main
 * thread, so all callbacks run there. combineBodyFatScale, getAutoConfigNetInfo and getBindCode
 * unwrap a JsonObjData envelope and turn a non-success envelope into a failure. authConfigNet,
 * getBindInfo and updateDeviceName pass the response through as received.
 */
package com.ralsadex.tsmart.confignet.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.BaseRepository;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.CombineResult;
import com.ralsadex.bmiot_device_search.interfaces.SearchService;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.CombineCallback;
import l8.IotApi;
import app.valtalio.ConfigNetReporter;
import device.api.DeviceNetworkApi;
import callback.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Wi-Fi Config Network Interaction data
 */
public class ConfigNetRepository extends BaseRepository implements IConfigNetRepository {

    /**
     * The lifecycle owner is handed to BaseRepository unchanged.
     */
    public ConfigNetRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    public void authConfigNet(Map<String, String> url, final LoadCallback<String> loadCallback) {
        IotApi instance = IotApi.INSTANCE;
        // Like updateDeviceName, this builds the service with IotApi's own Gson, while the other
        // calls use createService without it.
        DeviceNetworkApi service = instance.createServiceWithGson(DeviceNetworkApi.class, instance.getGson());
        service.joinDeviceAuthorize(url)
                .compose(instance.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures go to the caller as the original Throwable, with no code added.
                        loadCallback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(String o) {
                        loadCallback.onLoadSuccess(o);
                    }
                });
    }

    /**
     *  体脂秤
     */
    @Override
    public void combineBodyFatScale(String mac, String deviceType, String category, CombineCallback callBack) {

        // mac, deviceType, category and an empty ssid are always sent. jobId and addSource are
        // added only when they are non-empty.
        Map<String, Object> url = new HashMap<>(4);
        url.put("mac", mac);
        url.put("deviceType", deviceType);
        url.put("category", category);
        url.put("ssid", "");

        // The job id comes from the reporter singleton. TextUtils.isEmpty treats both null and ""
        // as absent, so neither is sent.
        String jobId = ConfigNetReporter.getInstance().getJobId();
        if (!TextUtils.isEmpty(jobId)) {
            url.put("jobId", jobId);
        }

        // 添加来源
        String source = ConfigSnapshot.source;
        if (!TextUtils.isEmpty(source)) {
            url.put("addSource", source);
        }

        IotApi instance = IotApi.INSTANCE;
        SearchService service = instance.createService(SearchService.class);
        service.combineDevice("/v1/thing/combine",
                url)
                .compose(instance.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<CombineResult>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport failures map to code -1 with the throwable's message, which
                        // can be null.
                        callBack.onFail(-1, throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObjData<CombineResult> bindResultJsonObjData) {
                        // On success the inner CombineResult goes to the caller. Otherwise the
                        // code is -1 and the message joins the server code and message with a
                        // space, so code 500 with message "busy" gives "500 busy".
                        if (bindResultJsonObjData.isSuccess()) {
                            callBack.onSuccess(bindResultJsonObjData.getData());
                        } else {
                            callBack.onFail(-1, bindResultJsonObjData.getCode() + " " + bindResultJsonObjData.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getAutoConfigNetInfo(Map<String, String> body, final LoadCallback<List<AutoConfigInfo>> loadCallback) {

        IotApi iotApi = IotApi.INSTANCE;
        DeviceNetworkApi deviceNetworkApi = iotApi.createService(DeviceNetworkApi.class);

        // The caller's body map is sent as given, with nothing added.
        deviceNetworkApi.getNetworkInfo("/ac-commerce/app/network/thing/get_network_info",
                body).compose(iotApi.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<List<AutoConfigInfo>>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        loadCallback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<List<AutoConfigInfo>> listJsonObjData) {
                        if (listJsonObjData.isSuccess()) {
                            loadCallback.onLoadSuccess(listJsonObjData.getData());
                        } else {
                            // The server code and message are joined with no separator here,
                            // unlike the space used in combineBodyFatScale.
                            loadCallback.onLoadFailed(new Throwable(listJsonObjData.getCode() + listJsonObjData.getMessage()));
                        }
                    }
                });

    }

    @Override
    public void getBindCode(String body, final LoadCallback<BindCodeBean> loadCallback) {
        Map<String, String> url = new HashMap<>(1);

        IotApi iotApi = IotApi.INSTANCE;
        DeviceNetworkApi deviceNetworkApi = iotApi.createService(DeviceNetworkApi.class);

        deviceNetworkApi.getBindCode("/ac-commerce/app/network/get_bind_code",
                url).compose(iotApi.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<BindCodeBean>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        loadCallback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<BindCodeBean> bindCodeBeanJsonObjData) {
                        // Only the inner BindCodeBean is delivered; a non-success envelope becomes
                        // a failure Throwable built from the code and message.
                        if (bindCodeBeanJsonObjData.isSuccess()) {
                            loadCallback.onLoadSuccess(bindCodeBeanJsonObjData.getData());
                        } else {
                            loadCallback.onLoadFailed(new Throwable(bindCodeBeanJsonObjData.getCode() + bindCodeBeanJsonObjData.getMessage()));
                        }
                    }
                });

    }

    @Override
    public void getBindInfo(String bindCode, final LoadCallback<JsonObjData<BindResult>> loadCallback) {

        Map<String, String> url = new HashMap<>(1);
        // The bind code is the only key sent.
        url.put("bindCode", bindCode);

        IotApi instance = IotApi.INSTANCE;
        DeviceNetworkApi service = instance.createService(DeviceNetworkApi.class);
        service.bindDevice("/ac-commerce/app/network/thing/get_bind_info",
                url)
                .compose(instance.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<BindResult>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        loadCallback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<BindResult> bindResultJsonObjData) {
                        // The whole envelope is forwarded even when isSuccess is false, so the
                        // caller has to check it.
                        loadCallback.onLoadSuccess(bindResultJsonObjData);
                    }
                });
    }

    @Override
    public void updateDeviceName(String deviceId, String nickName, CombineCallback callback) {

        // deviceId and nickName are posted as a JSON string through the Gson-built service.
        Map<String, String> body = new HashMap<>(2);
        body.put("deviceId", deviceId);
        body.put("nickName", nickName);

        IotApi iotApi = IotApi.INSTANCE;
        DeviceNetworkApi deviceNetworkApi = iotApi.createServiceWithGson(DeviceNetworkApi.class, iotApi.getGson());
        deviceNetworkApi.postJsonString("/ac-commerce/app/device/set_device_info", body)
                .compose(iotApi.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Errors map to code -1 with the throwable's message, matching
                        // combineBodyFatScale.
                        callback.onFail(-1, throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw response string is forwarded without any envelope check.
                        callback.onSuccess(s);
                    }
                });
    }

}
