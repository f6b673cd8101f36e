/*
 * Wraps the device network API calls used by manual network configuration and device search. The
 * request methods send their parameters through DeviceNetworkApi or NetworkRequests, apply
 * IotApi's shared transformer and deliver results on the Android main thread. Results reach the
 * caller through a LoadCallback: onLoadSuccess receives the response's data field, and
 * onLoadFailed receives either the transport error or an exception built here. Five chains go
 * through bindLifecycle() with the LifecycleOwner given to the constructor; the two manual-network
 * lookups do not. No state is kept between calls, so the methods can be called in any order.
 */
package com.ralsadex.tsmart.confignet.manual;

import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.BaseRepository;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmnetwork.bean.JsonListData;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.tsmart.confignet.bean.DevSearchKeywordBean;
import com.ralsadex.tsmart.confignet.bean.HistoryRecordBean;
import com.ralsadex.tsmart.confignet.util.NetworkRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.api.DeviceNetworkApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import l8.IotApi;
import callback.ResponseCallback;

public class ConfigDeviceRepository extends BaseRepository {

    /**
     * The owner is handed to BaseRepository, and the bindLifecycle() calls in the request chains
     * below rely on it.
     */
    public ConfigDeviceRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Sends the keyword and product key to the addSearchHistory endpoint and ignores the outcome.
     * Both callbacks are empty, so the caller learns nothing about success or failure. Null
     * arguments go into the map as they are.
     */
    public void searchByKeyword(String keyword, String productKey) {
        Map<String, String> map = new HashMap<>(2);
        map.put("keyword", keyword);
        map.put("productKey", productKey);
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .addSearchHistory(map)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonObjData>() {

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(JsonObjData o) {

                    }
                });
    }

    public void loadBigClasses(LoadCallback callback) {
    }

    /**
     * Fetches the device class tree through NetworkRequests.getClassInfo and hands the response's
     * data list to onLoadSuccess. The callback is used without a null check, so it must not be
     * null.
     */
    public void loadDeviceClasses(LoadCallback loadCallback) {
        NetworkRequests.getClassInfo().compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonObjData<List<DeviceClassBean>>>() {

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }

                    @Override
                    public void onSuccess(JsonObjData<List<DeviceClassBean>> body) {
                        loadCallback.onLoadSuccess(body.getData());
                    }
                });
    }

    /**
     * Looks up manual network instructions for one product key. The result is rejected with an
     * IllegalArgumentException when the body, its data or the data's product info is missing, or
     * when its code is anything but the string "200". Only in the remaining case does
     * onLoadSuccess receive the ManualNetwork. This chain is not passed through bindLifecycle(),
     * so delivery is not tied to the owner.
     */
    public void loadManualNetwork(String productKey, LoadCallback loadCallback) {
        HashMap<String, String> map1 = new HashMap<>(1);
        map1.put("productKey", productKey);
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .getManualNetwork("/ac-commerce/app/network/thing/get_manual_network", map1)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }

                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> body) {
                        // This check runs before the code check, so a body with code "200" but no
                        // product info still fails with the parameter message.
                        if (body == null || body.getData() == null || body.getData().getProductInfo() == null) {
                            if (loadCallback != null) {
                                loadCallback.onLoadFailed(new IllegalArgumentException("参数异常"));
                            }
                            return;
                        }
                        // The code is compared as an exact string, so a value such as " 200"
                        // counts as a failure.
                        if ("200".equals(body.getCode())) {
                            loadCallback.onLoadSuccess(body.getData());
                        } else {
                            loadCallback.onLoadFailed(new IllegalArgumentException("状态码异常"));
                        }
                    }
                });
    }

    /**
     * Follows the same flow and checks as loadManualNetwork, but the lookup key is the product
     * name and the call goes through queryManualNetwork on the same path.
     */
    public void loadManualNetworkByName(String productName, LoadCallback loadCallback) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("productName", productName);
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .queryManualNetwork("/ac-commerce/app/network/thing/get_manual_network", map)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }

                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> body) {
                        if (body == null || body.getData() == null || body.getData().getProductInfo() == null) {
                            if (loadCallback != null) {
                                loadCallback.onLoadFailed(new IllegalArgumentException("参数异常"));
                            }
                            return;
                        }
                        if ("200".equals(body.getCode())) {
                            loadCallback.onLoadSuccess(body.getData());
                        } else {
                            loadCallback.onLoadFailed(new IllegalArgumentException("状态码异常"));
                        }
                    }
                });
    }

    /**
     * Reads the list from the getSearchHistory endpoint as HistoryRecordBean items. A null
     * callback is tolerated. A null body is reported as an IllegalStateException rather than as an
     * empty success.
     */
    public void loadBigClassList(LoadCallback callback) {
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .getSearchHistory()
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonListData<HistoryRecordBean>>() {

                    @Override
                    public void onSuccess(JsonListData<HistoryRecordBean> body) {
                        if (callback != null) {
                            if (body != null) {
                                callback.onLoadSuccess(body.getData());
                            } else {
                                callback.onLoadFailed(new IllegalStateException("server error"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null) {
                            callback.onLoadFailed(e);
                        }
                    }
                });
    }

    /**
     * Reads the keyword table of DevSearchKeywordBean items that DevSearchManager uses for
     * category matching. The data list is passed on as received, and both the callback and the
     * body must be non-null.
     */
    public void loadProductTypes(LoadCallback loadCallback) {
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .getSearchKeywords()
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonListData<DevSearchKeywordBean>>() {

                    @Override
                    public void onSuccess(JsonListData<DevSearchKeywordBean> body) {
                        loadCallback.onLoadSuccess(body.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Sends the given list under the single key "productKey" to the deleteSearchHistory endpoint
     * and passes the returned string data to onLoadSuccess. With a null callback the result is
     * dropped.
     */
    public void loadProductsByKeys(List list, LoadCallback loadCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("productKey", list);
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .deleteSearchHistory(map)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonObjData<String>>() {

                    @Override
                    public void onSuccess(JsonObjData<String> body) {
                        if (loadCallback != null) {
                            loadCallback.onLoadSuccess(body.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadCallback != null) {
                            loadCallback.onLoadFailed(e);
                        }
                    }
                });
    }
}
