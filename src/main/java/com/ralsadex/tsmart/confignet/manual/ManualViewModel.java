/*
 * Backs the manual network configuration screens. It exposes the device class list and a big-class
 * list as LiveData, fetches config parameters and per-product manual network data, and reads JSON
 * text from assets. init must run before requestDeviceClass or requestBigClass, because it creates
 * the ConfigDeviceRepository those methods call. Calling init again with the same owner does
 * nothing, while a new owner replaces the repository. getConfig and getManualNetwork call the
 * network layer directly and are not tied to that owner.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.ralsadex.raltavel.frame.BaseViewModel;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_object_model.beans.ConfigParamsInfo;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bean.BigClassBean;
import com.ralsadex.tsmart.confignet.util.NetworkRequests;

import request.RequestCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import device.api.DeviceNetworkApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import l8.IotApi;
import callback.ResponseCallback;

public class ManualViewModel extends BaseViewModel {
    private static final String TAG = "ManualViewModel";
    private final MutableLiveData<List<BigClassBean>> mBigClassData = new MutableLiveData<>();
    /**
     * Holds the device class tree from requestDeviceClass. It is set to null when that load fails,
     * so observers must handle null.
     */
    private final MutableLiveData<List<DeviceClassBean>> mDeviceClassBean = new MutableLiveData<>();

    protected LifecycleOwner mLifecycleOwner;
    private ConfigDeviceRepository mConfigDeviceRepository;

    public ManualViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<BigClassBean>> getBigClass() {
        return mBigClassData;
    }

    /**
     * Sends configVersion, plus the commons array when it is given, to /v1/config/get. Both
     * onError and onFailure report code -1 with the exception message to the delegate. On success
     * the response data is passed on as received.
     */
    public void getConfig(String configVersion, String[] commons, RequestCallback<ConfigParamsInfo> functionDelegate) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("configVersion", configVersion);
        if (commons != null) {
            map.put("commons", commons);
        }
        IotApi.INSTANCE.createService(DeviceNetworkApi.class)
                .getConfigParams("/v1/config/get", map)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ConfigParamsInfo>>() {
                    @Override
                    public void onSuccess(JsonObjData<ConfigParamsInfo> body) {
                        functionDelegate.onSuccess(body.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        functionDelegate.onFail(-1, e.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        functionDelegate.onFail(-1, e.getMessage());
                    }
                });
    }

    public MutableLiveData<List<DeviceClassBean>> getDeviceClassBean() {
        return mDeviceClassBean;
    }

    /**
     * Reads an asset file as text. Lines are joined without their line breaks, and an IOException
     * leaves whatever was read so far, which may be an empty string.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a new LiveData on each call. It receives a value only when the response code is
     * "200". Other codes and transport failures show a toast instead, so observers see nothing in
     * those cases.
     */
    public LiveData<ManualNetwork> getManualNetwork(String productKey) {
        final MutableLiveData<ManualNetwork> manulNetWork = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("productKey", productKey);
        NetworkRequests.getManualNetwork2(map)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        TLogUtils.dTag("TAG", "onFail:::");
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> manualNetworkJsonObjData) {
                        TLogUtils.dTag("TAG", "onSuccess:::" + manualNetworkJsonObjData.toString());
                        if ("200".equals(manualNetworkJsonObjData.getCode())) {
                            manulNetWork.setValue(manualNetworkJsonObjData.getData());
                        } else {
                            ToastUtils.showShort(manualNetworkJsonObjData.getMessage());
                        }
                    }
                });
        return manulNetWork;
    }

    /**
     * The reference comparison makes repeated calls with the same owner keep the existing
     * repository.
     */
    public void init(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        initRepository(lifecycleOwner);
    }

    protected void initRepository(LifecycleOwner lifecycleOwner) {
        mConfigDeviceRepository = new ConfigDeviceRepository(lifecycleOwner);
    }

    /**
     * Forwards loadBigClasses results into mBigClassData, posting null on failure.
     */
    @Deprecated
    public void requestBigClass() {
        mConfigDeviceRepository.loadBigClasses(new LoadCallback() {
            @Override
            public void onLoadFailed(Throwable throwable) {
                mBigClassData.postValue(null);
            }

            @Override
            public void onLoadSuccess(Object o) {
                List list = (List) o;
                mBigClassData.postValue(list);
            }
        });
    }

    /**
     * Results are posted with postValue, so the LiveData updates on the main thread whichever
     * thread the callback runs on.
     */
    public void requestDeviceClass() {
        mConfigDeviceRepository.loadDeviceClasses(new LoadCallback() {
            @Override
            public void onLoadFailed(Throwable throwable) {
                mDeviceClassBean.postValue(null);
            }

            @Override
            public void onLoadSuccess(Object o) {
                List list = (List) o;
                mDeviceClassBean.postValue(list);
            }
        });
    }
}
