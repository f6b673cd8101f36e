/*
 * Declares the Retrofit endpoints for device pairing, binding, search history and device lookups,
 * each returning an RxJava Observable that runs the request when subscribed. Endpoints with a
 * fixed path resolve against the Retrofit base URL. Those taking @Url get their full or relative
 * address from the caller at call time. Responses range from raw Strings to typed wrappers, so the
 * configured converters decide how each body is parsed.
 */
package device.api;

import com.ralsadex.bmiot_device_search.beans.AppInfoCallbackBean;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_object_model.beans.ConfigParamsInfo;
import com.ralsadex.bmnetwork.bean.BaseJsonData;
import com.ralsadex.bmnetwork.bean.IotBaseBean;
import com.ralsadex.bmnetwork.bean.JsonListData;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.tsmart.confignet.bean.DevSearchKeywordBean;
import com.ralsadex.tsmart.confignet.bean.HistoryRecordBean;
import com.ralsadex.tsmart.confignet.bean.ShareAccountInfo;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface DeviceNetworkApi {

    @POST("/v1/thing/authorize/join")
    Observable<String> joinDeviceAuthorize(@Body Map<String, String> params);

    @POST
    Observable<JsonObjData<List<ShareAccountInfo>>> getShareAccounts(@Url String url, @Body Map<String, String> params);

    /**
     * Takes no parameters, so any user or session scoping has to come from headers added
     * elsewhere.
     */
    @GET("/v1/exampleplus/search_history")
    Observable<JsonListData<HistoryRecordBean>> getSearchHistory();//获取搜索历史记录

    @POST
    Observable<String> postJsonString(@Url String url, @Body Map<String, String> o);

    @POST
    Observable<JsonObjData<AppInfoCallbackBean>> getAppinfo(@Url String url, @Body Map<String, Object> body);

    @POST
    Observable<JsonObjData<ManualNetwork>> queryManualNetwork(@Url String url, @Body Map<String, String> body);

    @POST
    Observable<JsonObjData<ConfigParamsInfo>> getConfigParams(@Url String url, @Body Map<String, Object> body);

    @POST
    Observable<JsonObjData<ManualNetwork>> getManualNetwork(@Url String url, @Body Map<String, String> body);

    @POST("/v1/exampleplus/search_history/add")
    Observable<JsonObjData<String>> addSearchHistory(@Body Map<String, String> params);//新增搜索历史记录

    @POST
    Observable<JsonObjData<List<AutoConfigInfo>>> getNetworkInfo(@Url String url, @Body Map<String, String> paramUrl);

    @GET("/v1/exampleplus/network/keyword")
    Observable<JsonListData<DevSearchKeywordBean>> getSearchKeywords();

    @POST
    Observable<JsonObjData<BindResult>> bindDevice(@Url String url, @Body Map<String, String> params);

    @POST("/v1/exampleplus/search_history/delete")
    Observable<JsonObjData<String>> deleteSearchHistory(@Body Map<String, Object> params);//删除搜索历史记录

    @POST
    Observable<JsonObjData<List<DeviceClassBean>>> getDeviceClasses(@Url String url, @Body Map<String, String> queryParams); //获取设备分类

    /**
     * The four fixed headers go with every call, and each map entry becomes a query parameter; for
     * example {"mac":"x"} appends ?mac=x.
     */
    @GET("/v1/thing/deviceId")
    @Headers({"platform:platform_example_shop", "t-id:EXAMPLE", "storeUuid:exampleplus", "terminalType:02"})
    Observable<String> getDeviceId(@QueryMap Map<String, String> params); //获取设备id

    @POST
    Observable<String> postFormString(@Url String url, @Body Map<String, String> o);

    @POST
    Observable<JsonObjData<BindCodeBean>> getBindCode(@Url String url, @Body Map<String, String> body); //获取绑定码

    /**
     * Declares no body: the project and device ids travel as request headers named projectId and
     * deviceId.
     */
    @POST("/ac-commerce/app/device/deviceBoundProject")
    Observable<IotBaseBean<Object>> getDeviceBoundProject(@Header("projectId") String projectId, @Header("deviceId") String deviceId);

    /**
     * The prebuilt OkHttp RequestBody is sent as it is, so the caller sets its content type and
     * encoding.
     */
    @POST
    Observable<BaseJsonData> postRawBody(@Url String url, @Body RequestBody o);


    /**
     * moduleId fills the {moduleId} segment; for example "m1" requests
     * /v1/gw/device/product/get/m1.
     */
    @GET("/v1/gw/device/product/get/{moduleId}")
    Observable<String> getProductInfo(@Path("moduleId") String moduleId); //根据模块id 获取模块信息

}
