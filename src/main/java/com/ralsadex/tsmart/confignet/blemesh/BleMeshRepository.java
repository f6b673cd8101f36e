/*
 * Loads display info for a product key by chaining two network calls. The product-info reply is
 * JSON whose data.productKey is extracted, that key is sent to the manual-network endpoint, and
 * the reply is turned into a BleMeshDevExtraInfo. The request is started and delivered on the main
 * thread and bound to the owner's lifecycle. A step that throws, including on a null result, ends
 * the stream as an error that is forwarded to LoadCallback.onLoadFailed.
 */
package com.ralsadex.tsmart.confignet.blemesh;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.BaseRepository;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.DevResetInfo;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libregion.HostHelper;

import util.CollectionUtils;
import l8.IotApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import device.api.DeviceNetworkApi;
import callback.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BleMeshRepository extends BaseRepository {

    private static final String TAG = BleMeshConst.TAG + BleMeshRepository.class.getSimpleName();
    /**
     * Handler on the main looper, used to move calls made on other threads onto the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BleMeshRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Runs loadDevExtraInfo directly when already on the main thread and otherwise posts it to
     * mHandler, so the request always starts from the main thread.
     */
    public void getBleMeshDevExtraInfo(String productKey, @NonNull LoadCallback<BleMeshDevExtraInfo> callback) {
        if (isMainThread()) {
            loadDevExtraInfo(productKey, callback);
        } else {
            mHandler.post(() -> loadDevExtraInfo(productKey, callback));
        }
    }

    private void loadDevExtraInfo(String productKey, @NonNull LoadCallback<BleMeshDevExtraInfo> callback) {
        // getProductInfo emits the raw JSON string, and each map or flatMap step feeds the next.
        // An exception thrown in any step becomes an error for the subscriber instead of a value.
        IotApi.INSTANCE.createServiceWithGson(DeviceNetworkApi.class, IotApi.INSTANCE.getGson()).getProductInfo(productKey)
                .map(BleMeshRepository::parseProductKey)
                .flatMap(BleMeshRepository::requestManualNetwork)
                .map(response -> {
                    // A null result is turned into an IllegalArgumentException here, since an
                    // RxJava 2 map function may not return null.
                    BleMeshDevExtraInfo info = getBleMeshDevInfo(response);
                    checkInfoNotNull(info);
                    return info;
                })
                .doOnNext(BleMeshRepository::checkInfoNotNull)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<BleMeshDevExtraInfo>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(BleMeshDevExtraInfo bleMeshDevExtraInfo) {
                        callback.onLoadSuccess(bleMeshDevExtraInfo);
                    }
                });
    }

    @Nullable
    private BleMeshDevExtraInfo getBleMeshDevInfo(JsonObjData<ManualNetwork> devResetInfo) {
        // Returns null, which the caller turns into an error, when the response is null or
        // unsuccessful, has no data or an empty info list, or its first entry is null or has an
        // empty title. The title only gates creation and is not stored.
        if (devResetInfo == null) {
            return null;
        }
        if (!devResetInfo.isSuccess()) {
            return null;
        }
        ManualNetwork manualNetwork = devResetInfo.getData();
        if (manualNetwork == null) {
            return null;
        }
        BleMeshDevExtraInfo bleMeshDevExtraInfo = null;
        List<DevResetInfo> sConfigCardInfos = manualNetwork.getInfoArray();
        List<ProductInfo> pInfos = manualNetwork.getProductInfo();
        if (sConfigCardInfos != null && !sConfigCardInfos.isEmpty()) {
            DevResetInfo devResetStepInfo = sConfigCardInfos.get(0);
            if (devResetStepInfo != null) {
                String title = devResetStepInfo.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // The name is a fixed string, the icon comes from the first product info, and
                    // the default flag is false.
                    bleMeshDevExtraInfo = new BleMeshDevExtraInfo();
                    bleMeshDevExtraInfo.setDevName("灯具");
                    bleMeshDevExtraInfo.setDevIcon(getDeviceIcon(pInfos));
                    bleMeshDevExtraInfo.setDefault(false);
                }
            }
        }
        return bleMeshDevExtraInfo;
    }


    /**
     * Returns an empty string when the list is empty, the first product is null or its key is
     * empty. Otherwise, for IoT host H and key K, it returns
     * H/v1/resource/pre/K/img/stick-figure.png.
     */
    private String getDeviceIcon(List<ProductInfo> list) {
        String imgUrl = "";
        if (!CollectionUtils.isNotEmpty(list)) {
            return imgUrl;
        }
        ProductInfo productInfo = list.get(0);
        if (productInfo == null || TextUtils.isEmpty(productInfo.getProductKey())) {
            return imgUrl;
        }
        imgUrl = String.format(BleMeshConst.DEV_ICON, HostHelper.getIotHost(), productInfo.getProductKey());
        return imgUrl;
    }


    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * The top-level code must equal the string "0", and optString also turns a numeric 0 into "0";
     * any other code throws a JSONException. A missing data object also throws, while a missing
     * productKey becomes an empty string. The one-entry map becomes the request parameters for
     * requestManualNetwork.
     */
    private static HashMap parseProductKey(String jsonStr) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonStr);
        String code = jsonObject.optString("code");
        if (!"0".equals(code)) {
            throw new JSONException("server data error");
        }
        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
        String productKey = jsonObject1.optString("productKey");
        TLog.d(TAG, "productKey = " + productKey);
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put("productKey", productKey);
        return hashMap;
    }

    private static Observable<JsonObjData<ManualNetwork>> requestManualNetwork(HashMap hashMap) throws Exception {
        return IotApi.INSTANCE.createService(DeviceNetworkApi.class)
                .getManualNetwork("/ac-commerce/app/network/thing/get_manual_network", hashMap);
    }

    /**
     * Throws on null so that a missing result reaches the subscriber as an error.
     */
    private static void checkInfoNotNull(BleMeshDevExtraInfo devResetInfo) throws Exception {
        if (devResetInfo == null) {
            throw new IllegalArgumentException("server data error");
        }
    }


}
