/*
 * Fetches a device bind code from the server. requestBindCode gathers optional query parameters,
 * calls the bind-code endpoint through the service created by IotApi, and reports the outcome to a
 * LoadCallback on the main thread. The job id comes from the ConfigNetReporter singleton and the
 * other values from static fields of ConfigSnapshot, so they must be set before the request for
 * them to be sent. The subscription is tied to the lifecycle owner given to the constructor,
 * through the base repository.
 */
package app.connect;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.comm.utils.BaseRepository;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;

import java.util.HashMap;
import java.util.Map;

import app.valtalio.ConfigNetReporter;
import device.api.DeviceNetworkApi;
import l8.IotApi;
import callback.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * function:  获取bindCode的仓库
 */
public class ConnectByHandRepository extends BaseRepository {
    private static final String TAG = "ConnectByHandRepository";

    public ConnectByHandRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Copies networkingType and source from ConfigSnapshot into the map, skipping null or empty
     * values so the server never receives empty parameters; source is sent under the key
     * addSource.
     */
    private void putConfigParams(Map map) {
        String networkingType = ConfigSnapshot.networkingType;
        if (!TextUtils.isEmpty(networkingType)) {
            map.put("networkingType", networkingType);
        }
        String addSource = ConfigSnapshot.source;
        if (!TextUtils.isEmpty(addSource)) {
            map.put("addSource", addSource);
        }
    }

    /**
     * 请求bindCode
     *
     * @param callback 结果回调
     */
    public void requestBindCode(LoadCallback<String> callback) {

        // Capacity 1 is only a starting size; the map grows to hold up to three entries: jobId,
        // networkingType and addSource.
        final Map<String, String> queries = new HashMap<>(1);
        String jobId = ConfigNetReporter.getInstance().getJobId();
        if (!TextUtils.isEmpty(jobId)) {
            queries.put("jobId", jobId);
        }
        putConfigParams(queries);

        // Callbacks are observed on the main thread, and the subscription goes through
        // bindLifecycle() from the base repository.
        IotApi.INSTANCE
                .createService(DeviceNetworkApi.class)
                .getBindCode("/ac-commerce/app/network/get_bind_code", queries)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<JsonObjData<BindCodeBean>>() {

                    @Override
                    public void onFailure(Throwable throwable) {
                        TLogUtils.dTag(TAG, "onFail:::" + throwable.getMessage());
                        callback.onLoadFailed(throwable);
                    }

                    @Override
                    public void onSuccess(JsonObjData<BindCodeBean> response) {
                        TLogUtils.dTag(TAG, "onSuccess:::" + GsonUtils.toJson(response));
                        // Only the code "200" with data counts as success; anything else fails with
                        // a bare IllegalArgumentException that carries no message.
                        if ("200".equals(response.getCode()) && response.getData() != null) {
                            // Only the wrapper data is checked for null, so the bind code passed
                            // on may itself be null or empty.
                            callback.onLoadSuccess(response.getData().getBindCode());
                        } else {
                            callback.onLoadFailed(new IllegalArgumentException());
                        }
                    }
                });


    }

}
