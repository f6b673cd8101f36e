/*
 * Retrofit interface for the device-search backend: each method is a POST whose full address comes
 * from the url argument, with the map serialized as the request body. Each call returns an RxJava
 * Observable of a JsonObjData that wraps the response bean. The two WithDebugCode variants send
 * the same kind of request with an extra debug-code header.
 */
package com.ralsadex.bmiot_device_search.interfaces;

import com.ralsadex.bmiot_device_search.beans.AppInfoCallbackBean;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.CombineResult;
import com.ralsadex.bmiot_device_search.beans.GetDevInfoResp;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmnetwork.bean.JsonObjData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface SearchService {
    /**
     * 获取配网信息
     */
    @POST
    Observable<JsonObjData<List<AutoConfigInfo>>> getNetworkInfo(@Url String url, @Body Map<String, String> body);

    /**
     * 获取手动配网的信息
     */
    @POST
    Observable<JsonObjData<ManualNetwork>> getManualNetwork(@Url String url, @Body Map<String, String> body);

    /**
     * Posts a body of mixed-type values and emits the CombineResult. Unlike the network-info
     * calls, its map values are not limited to strings.
     */
    @POST
    Observable<JsonObjData<CombineResult>> combineDevice(@Url String url, @Body Map<String, Object> body);

    /**
     * 获取配网信息(测试)
     *
     * @param url       url
     * @param debugCode debug-code
     * @param body      请求参数
     */
    @POST
    Observable<JsonObjData<List<AutoConfigInfo>>> getNetworkInfoWithDebugCode(@Url String url, @Header("debug-code") String debugCode, @Body Map<String, String> body);

    /**
     * 获取手动配网的信息
     *
     * @param debugCode debug-code
     * @param body      请求参数
     */
    @POST
    Observable<JsonObjData<ManualNetwork>> getManualNetworkWithDebugCode(@Url String url, @Header("debug-code") String debugCode, @Body Map<String, String> body);

    /**
     * 查询设备信息
     *
     * @param url  url
     * @param body 请求参数
     * @return 设备信息
     */
    @POST
    Observable<JsonObjData<GetDevInfoResp>> getDeviceInfo(@Url String url, @Body Map<String, Object> body);

    /**
     * 获取应用信息
     */
    @POST
    Observable<JsonObjData<AppInfoCallbackBean>> getAppinfo(@Url String url, @Body Map<String, Object> body);
}
