/*
 * Declares two Retrofit HTTP calls: a GET that sends deviceId as a query parameter and a POST that
 * sends a map as the request body, each emitting its response as an RxJava Observable of String.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.interfaces;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ObjectModelInterface {

    @GET("/v1/video/call/auth/mail")
    Observable<String> getKtDeviceMail(@Query("deviceId") String deviceId);

    @POST("/v1/video/call/auth/info")
    Observable<String> getAuthInfo(@Body Map<String, Object> rawInfoMap);
}
