package search;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.interfaces.SearchService;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.sdk.ConfigNetApiPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import callback.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import l8.IotApi;

/**
 * The device search: the network info of the products (which hotspot names and Bluetooth names
 * belong to which product, and how each is set up), fetched from the cloud once per session and
 * kept for the local discovery.
 */
public final class SearchSdk {
    private static final String TAG = "SearchSdk";

    public interface NetworkInfoCallback {
        void onNetworkInfo(List<AutoConfigInfo> infos);
    }

    private static volatile List<AutoConfigInfo> sNetworkInfo;
    private static boolean sInit;

    private SearchSdk() {
    }

    /** Called at start-up; the network info is fetched when a search first needs it. */
    public static void init() {
        sInit = true;
        sNetworkInfo = null;
    }

    public static boolean isInit() {
        return sInit;
    }

    /** The network info kept, or an empty list before it has come. */
    public static List<AutoConfigInfo> getCachedNetworkInfo() {
        List<AutoConfigInfo> infos = sNetworkInfo;
        return infos == null ? Collections.emptyList() : infos;
    }

    public static void clearCache() {
        sNetworkInfo = null;
    }

    /**
     * Hands over the network info: the kept one, or the cloud's (kept from then on). A failed
     * request hands over an empty list and is tried again on the next call.
     */
    public static void getNetworkInfo(NetworkInfoCallback callback) {
        List<AutoConfigInfo> kept = sNetworkInfo;
        if (kept != null) {
            callback.onNetworkInfo(kept);
            return;
        }
        IotApi.INSTANCE.createService(SearchService.class)
                .getNetworkInfo(ConfigNetApiPath.GET_NETWORK_INFO, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseCallback<JsonObjData<List<AutoConfigInfo>>>() {
                    @Override
                    public void onSuccess(JsonObjData<List<AutoConfigInfo>> data) {
                        List<AutoConfigInfo> infos = data != null && data.isSuccess() && data.getData() != null
                                ? new ArrayList<>(data.getData()) : null;
                        if (infos != null) {
                            sNetworkInfo = infos;
                        }
                        TLog.d(TAG, "network info: " + (infos == null ? "none" : infos.size()));
                        callback.onNetworkInfo(infos == null ? Collections.emptyList() : infos);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        TLog.w(TAG, "network info failed: " + e);
                        callback.onNetworkInfo(Collections.emptyList());
                    }
                });
    }
}
