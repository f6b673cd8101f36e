/*
 * Retrofit service for device control. Each method POSTs to a full URL given by the caller and
 * returns the response as an Observable<String>. The XMPP call sends a Map as its body, while the
 * MQTT and invoke calls send a prebuilt RequestBody, and the MQTT calls add caller-given headers.
 */
package com.ralsadex.bmiot_object_model.interfaces;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * 控制接口
 *
 */
public interface GeneralControlInterface {

    /**
     * 调用云端接口 xmpp调用控制
     */
    @POST
    Observable<String> deviceXmppControl(@Url String url,
                                      @Body Map<String, Object> jsonObject);


    /**
     * mqtt控制
     *
     * @param jsonBody
     * @return
     */
    @POST
    Observable<String> deviceMqttControlService(@Url String url,
                                             @HeaderMap Map<String, Object> headerParams,
                                             @Body RequestBody jsonBody);

    /**
     * Same request shape as deviceMqttControlService; only the URL the caller passes tells the two
     * calls apart.
     */
    @POST
    Observable<String> deviceMqttControlProperty(@Url String url,
                                              @HeaderMap Map<String, Object> headerParams,
                                              @Body RequestBody jsonBody);


    /**
     * 调用云端接口控制
     *
     * @param url
     * @param jsonBody
     * @return
     */
    @POST
    Observable<String> invokeControl(
            @Url String url,
            @Body RequestBody jsonBody);

}
