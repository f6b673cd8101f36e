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

import network.ApiCall;

public interface DeviceNetworkApi {

    @POST("/v1/thing/authorize/join")
    ApiCall<String> joinDeviceAuthorize(@Body Map<String, String> params);

    @POST
    ApiCall<JsonObjData<List<ShareAccountInfo>>> getShareAccounts(@Url String url, @Body Map<String, String> params);

    @GET("/v1/exampleplus/search_history")
    ApiCall<JsonListData<HistoryRecordBean>> getSearchHistory();//获取搜索历史记录

    @POST
    ApiCall<String> postJsonString(@Url String url, @Body Map<String, String> o);

    @POST
    ApiCall<JsonObjData<AppInfoCallbackBean>> getAppinfo(@Url String url, @Body Map<String, Object> body);

    @POST
    ApiCall<JsonObjData<ManualNetwork>> queryManualNetwork(@Url String url, @Body Map<String, String> body);

    @POST
    ApiCall<JsonObjData<ConfigParamsInfo>> getConfigParams(@Url String url, @Body Map<String, Object> body);

    @POST
    ApiCall<JsonObjData<ManualNetwork>> getManualNetwork(@Url String url, @Body Map<String, String> body);

    @POST("/v1/exampleplus/search_history/add")
    ApiCall<JsonObjData<String>> addSearchHistory(@Body Map<String, String> params);//新增搜索历史记录

    @POST
    ApiCall<JsonObjData<List<AutoConfigInfo>>> getNetworkInfo(@Url String url, @Body Map<String, String> paramUrl);

    @GET("/v1/exampleplus/network/keyword")
    ApiCall<JsonListData<DevSearchKeywordBean>> getSearchKeywords();

    @POST
    ApiCall<JsonObjData<BindResult>> bindDevice(@Url String url, @Body Map<String, String> params);

    @POST("/v1/exampleplus/search_history/delete")
    ApiCall<JsonObjData<String>> deleteSearchHistory(@Body Map<String, Object> params);//删除搜索历史记录

    @POST
    ApiCall<JsonObjData<List<DeviceClassBean>>> getDeviceClasses(@Url String url, @Body Map<String, String> queryParams); //获取设备分类

    /**
     * These fixed headers are sent on every call, and the params become query string entries.
     */
    @GET("/v1/thing/deviceId")
    @Headers({"platform:platform_example_shop", "t-id:EXAMPLE", "storeUuid:exampleplus", "terminalType:02"})
    ApiCall<String> getDeviceId(@QueryMap Map<String, String> params); //获取设备id

    @POST
    ApiCall<String> postFormString(@Url String url, @Body Map<String, String> o);

    @POST
    ApiCall<JsonObjData<BindCodeBean>> getBindCode(@Url String url, @Body Map<String, String> body); //获取绑定码

    /**
     * Both ids travel as headers, and the request has no body.
     */
    @POST("/ac-commerce/app/device/deviceBoundProject")
    ApiCall<IotBaseBean<Object>> getDeviceBoundProject(@Header("projectId") String projectId, @Header("deviceId") String deviceId);

    /**
     * The RequestBody is sent unchanged, and its own content type is used.
     */
    @POST
    ApiCall<BaseJsonData> postRawBody(@Url String url, @Body RequestBody o);


    /**
     * moduleId is URL-encoded and substituted into the path segment.
     */
    @GET("/v1/gw/device/product/get/{moduleId}")
    ApiCall<String> getProductInfo(@Path("moduleId") String moduleId); //根据模块id 获取模块信息

}
