/*
 * Bridges the router-pairing screen to a RouterTaskManager and a ConfigDeviceRepository, turning
 * their callbacks into LiveData that the UI observes. init() creates the task manager and
 * initRepository() creates the repository, so both must run before the methods that use them.
 * getBindCode fetches a bind code from the server, keeps it and passes it to the task manager, and
 * start() and stop() drive that manager. Both manual-info loaders post into the same LiveData, so
 * whichever load finishes last supplies the value.
 */
package com.ralsadex.tsmart.confignet.router;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.raltavel.frame.LifecycBaseViewModel;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.tsmart.confignet.manual.ConfigDeviceRepository;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;
import device.api.DeviceNetworkApi;
import l8.IotApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import callback.ResponseCallback;

import java.util.HashMap;

public class AddRouterTipsViewModel extends LifecycBaseViewModel {
    private static final String TAG = "<softap>AddRouterViewModel";
    /**
     * Set to true when the task manager reports the tips dialog was confirmed and to false when it
     * was cancelled.
     */
    private final MutableLiveData<Boolean> showTipsDialogData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showConnectErrorData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishData = new MutableLiveData<>();
    /**
     * Shared by getManualInfoByProductKey and getManualInfoByProductName; only non-null results
     * are posted, and a failed load leaves the current value as it is.
     */
    private final MutableLiveData<ManualNetwork> manualInfoByProductName = new MutableLiveData<>();
    /**
     * Created in init(); until then it is null, so getBindCode's success path, start, stop and
     * onCleared all depend on init having run.
     */
    private RouterTaskManager mRouterTaskManager;
    private ConfigDeviceRepository mConfigDeviceRepository;
    /**
     * Written only when the bind-code request returns code "200" with data; isBindCodeGet reads
     * it.
     */
    private String mBindCode;

    public AddRouterTipsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBindCode(String jobId, final LoadCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>(1);
        // A null or empty jobId is left out, so the request then goes out with an empty parameter
        // map.
        if (!TextUtils.isEmpty(jobId)) {
            params.put("jobId", jobId);
        }
        // The IotApi transformer is applied before switching to the main thread, so the callback
        // below runs on the main thread.
        IotApi.INSTANCE.createService(DeviceNetworkApi.class)
                .getBindCode("/ac-commerce/app/network/get_bind_code", params)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<BindCodeBean>>() {

                    @Override
                    public void onSuccess(JsonObjData<BindCodeBean> result) {
                        // A reply with any code other than "200", or with no data, still calls
                        // onLoadSuccess, but with false; only a transport or stream error reaches
                        // onLoadFailed.
                        if ("200".equals(result.getCode()) && result.getData() != null) {
                            mBindCode = result.getData().getBindCode();
                            // Handing the code to the task manager here means a later start() can
                            // use it.
                            mRouterTaskManager.setBindCode(mBindCode);
                            callback.onLoadSuccess(true);
                        } else {
                            callback.onLoadSuccess(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onLoadFailed(t);
                    }
                });
    }

    public MutableLiveData<Boolean> getFinishData() {
        return finishData;
    }

    /**
     * Loads by product key; a null result and a failure are both dropped, so observers see nothing
     * new in those cases.
     */
    public void getManualInfoByProductKey(String productKey) {
        mConfigDeviceRepository.loadManualNetwork(productKey, new LoadCallback<ManualNetwork>() {
            @Override
            public void onLoadSuccess(ManualNetwork data) {
                if (data != null) {
                    manualInfoByProductName.postValue(data);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    public MutableLiveData<ManualNetwork> getManualInfoByProductName() {
        return manualInfoByProductName;
    }

    public MutableLiveData<Boolean> getShowConnectErrorData() {
        return showConnectErrorData;
    }

    public MutableLiveData<Boolean> getShowTipsDialogData() {
        return showTipsDialogData;
    }

    public void init() {
        mRouterTaskManager = new RouterTaskManager(getApplication());
        // postValue lets these callbacks arrive on any thread, while observers still receive the
        // values on the main thread.
        mRouterTaskManager.setDialogListener(new RouterTaskDialogListener() {
            @Override
            public void onTipsDialogConfirm() {
                showTipsDialogData.postValue(true);
            }

            @Override
            public void onTipsDialogCancel() {
                showTipsDialogData.postValue(false);
            }

            @Override
            public void onConnectError() {
                showConnectErrorData.postValue(true);
            }

            @Override
            public void onFinish() {
                finishData.postValue(true);
            }
        });
    }

    @Override
    public void initRepository(LifecycleOwner owner) {
        // The repository is tied to the given owner and must exist before either manual-info
        // loader is called.
        mConfigDeviceRepository = new ConfigDeviceRepository(owner);
    }

    /**
     * 是否获取到了bindCode
     */
    public boolean isBindCodeGet() {
        return !TextUtils.isEmpty(mBindCode);
    }

    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the system has no Wi-Fi NetworkInfo; otherwise it returns that
        // network's connected state.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo != null) {
            return wifiNetworkInfo.isConnected();
        }
        return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any running router task so it does not outlive the ViewModel.
        mRouterTaskManager.cancel();
    }

    public void start(String ssid, String pwd) {
        mRouterTaskManager.start(ssid, pwd);
    }

    public void stop() {
        mRouterTaskManager.cancel();
    }

    /**
     * Same flow as getManualInfoByProductKey, but the argument is passed to the by-name query
     * unchanged.
     */
    public void getManualInfoByProductName(String productKey) {
        mConfigDeviceRepository.loadManualNetworkByName(productKey, new LoadCallback<ManualNetwork>() {
            @Override
            public void onLoadSuccess(ManualNetwork data) {
                if (data != null) {
                    manualInfoByProductName.postValue(data);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    public interface RouterTaskDialogListener {
        void onTipsDialogConfirm();

        void onTipsDialogCancel();

        void onConnectError();

        void onFinish();
    }
}
