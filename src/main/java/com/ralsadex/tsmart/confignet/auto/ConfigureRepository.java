/*
 * Sends config-net requests for an owning-project lookup, product guide info, a manual-network
 * guide, recently shared accounts and a many-user share, each through a DeviceNetworkApi service
 * built by IotApi.INSTANCE. Each request is composed with IotApi.INSTANCE.transformer() and
 * subscribed with a ResponseCallback. Its onFailure and onSuccess turn the outcome into one call
 * on the LoadCallback passed in. The class declares no fields of its own, so the requests are
 * independent and can be issued in any order.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.BaseRepository;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.AppInfoCallbackBean;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductBean;
import com.ralsadex.bmnetwork.bean.BaseJsonData;
import com.ralsadex.bmnetwork.bean.IotBaseBean;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bean.ShareAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l8.IotApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import device.api.DeviceNetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import callback.ResponseCallback;

/**
 * Repository for the config-net requests made through DeviceNetworkApi. Every method reports back
 * only through the LoadCallback it is given. All methods except deviceBoundProject switch to the
 * main thread with observeOn(AndroidSchedulers.mainThread()) before calling back.
 */
public class ConfigureRepository extends BaseRepository {

    public ConfigureRepository() {
        super(null);
    }

    public ConfigureRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 查询设备所属项目名称
     *
     * @param productKey productKey
     * @param deviceId deviceId
     */
    public void deviceBoundProject(String productKey, String deviceId, final LoadCallback<String> callback) {
        // On success the IotBaseBean payload is only logged and the caller always receives an
        // empty string, so this call tells the caller whether the request succeeded but returns no
        // project name.
        IotApi.INSTANCE.createService(DeviceNetworkApi.class).getDeviceBoundProject(productKey, deviceId)
                .compose(IotApi.INSTANCE.transformer())
                .subscribe(new ResponseCallback<IotBaseBean<Object>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        TLog.d("deviceBoundProject", "onFailure ");
                        callback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(IotBaseBean<Object> result) {
                        TLog.d("deviceBoundProject", "onSuccess result = " + result);
                        callback.onLoadSuccess("");
                    }
                });
    }

    /**
     * 请求配网引导信息
     *
     * @param productkey       productKey
     * @param source           配置方式 传固定值 network
     * @param loadDeviceAppCall loadDeviceAppCall
     */
    public void loadDeviceAppInfo(String productkey, String source,
                                  String subDeviceId,
                                  final LoadCallback<AppInfoCallbackBean> loadDeviceAppCall) {

        // The product goes into a one-element list because the "productInfos" parameter carries a
        // list; productkey "A" with subDeviceId "S" sends one ProductBean with productKey A and
        // deviceId S, next to the source value.
        List<ProductBean> list = new ArrayList<>();
        ProductBean bean = new ProductBean();
        // A null or empty subDeviceId leaves deviceId unset on the bean, so the request names the
        // product by key alone.
        if (!TextUtils.isEmpty(subDeviceId)) {
            bean.setDeviceId(subDeviceId);
        }
        bean.setProductKey(productkey);
        list.add(bean);
        Map<String, Object> params = new HashMap<>(1);
        params.put("productInfos", list);
        params.put("source", source);
        IotApi.INSTANCE.createService(DeviceNetworkApi.class).getAppinfo("/v1/thing/product_info", params)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<AppInfoCallbackBean>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        loadDeviceAppCall.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<AppInfoCallbackBean> result) {
                        // Only a code equal to the string "200" hands over the data; a null result
                        // or any other code still calls onLoadSuccess, with null, so callers must
                        // null-check the bean because onLoadFailed is called only from onFailure.
                        if (result != null && "200".equals(result.getCode())) {
                            loadDeviceAppCall.onLoadSuccess(result.getData());
                        } else {
                            loadDeviceAppCall.onLoadSuccess(null);
                        }
                    }
                });
    }

    /**
     * Fixes source to "network" and passes an empty sub-device id, which makes the main overload
     * skip setDeviceId.
     */
    public void loadDeviceAppInfo(String productKey, LoadCallback<AppInfoCallbackBean> loadCallback) {
        loadDeviceAppInfo(productKey, "network", "", loadCallback);
    }

    /**
     * 请求配网引导信息
     *
     * @param productkey productkey
     * @param loadDeviceAppCall loadDeviceAppCall
     */
    public void loadManualWorkByProductKey(String productkey, @NonNull final LoadCallback<ManualNetwork> loadDeviceAppCall) {

        Map<String, String> params = new HashMap<>(1);
        params.put("productKey", productkey);

        IotApi.INSTANCE.createService(DeviceNetworkApi.class).getManualNetwork("/ac-commerce/app/network/thing/get_manual_network", params)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        TLogUtils.dTag("TAG", "onFail:::");
                        loadDeviceAppCall.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> result) {
                        // The ManualNetwork is delivered only when both the wrapper and its data
                        // are non-null; unlike loadDeviceAppInfo, the response code is not checked
                        // here.
                        if (result != null && result.getData() != null) {
                            loadDeviceAppCall.onLoadSuccess(result.getData());
                        }
                    }
                });
    }

    /**
     * 获取默认分享给的用户列表（最近分享过得用户列表）
     *
     * @param callback 回调
     */
    public void loadRecentlyShareUsers(LoadCallback<List<ShareAccountInfo>> callback) {
        // The map is passed empty, so the user-list request carries no parameters.
        Map<String, String> params = new HashMap<>(2);
        IotApi.INSTANCE.createService(DeviceNetworkApi.class).getShareAccounts("/v1/user/get_user_list", params)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<List<ShareAccountInfo>>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<List<ShareAccountInfo>> shareObjData) {
                        // Success needs code "200" and a non-null, non-empty list; an empty list
                        // is reported through onLoadFailed with a null throwable, so failure
                        // handlers must accept null.
                        if (shareObjData != null && "200".equals(shareObjData.getCode()) && shareObjData.getData() != null && !shareObjData.getData().isEmpty()) {
                            callback.onLoadSuccess(shareObjData.getData());
                        } else {
                            callback.onLoadFailed(null);
                        }
                    }
                });

    }

    /**
     * 分享请求
     *
     * @param body     请求参数
     * @param callback callback
     */
    public void shareToMany(String body, final LoadCallback<String> callback) {
        // The string is sent unchanged as a JSON body with UTF-8 charset, so callers must already
        // have serialized the share parameters into JSON text.
        RequestBody requestBody = RequestBody.create(body,
                MediaType.parse("application/json; charset=utf-8"));
        IotApi.INSTANCE.createService(DeviceNetworkApi.class).postRawBody("/v1/share/master_share_many", requestBody)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<BaseJsonData>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        TLog.d("Bind", "onFailure ");
                        callback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(BaseJsonData result) {
                        TLog.d("Bind", "onSuccess result = " + result);
                        // The BaseJsonData result is only logged and its code is not checked; any
                        // success yields the fixed message "分享成功" rather than text from the
                        // server.
                        callback.onLoadSuccess("分享成功");
                    }
                });
    }

}
