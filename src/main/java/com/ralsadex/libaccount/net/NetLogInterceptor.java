/*
 * Logs one line before the request is sent and one after the answer arrives, containing only the
 * method, status code and encoded path, so headers, query and body are never logged. A request
 * that throws leaves only the first line.
 */
package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each account request and the status of its response through LogUtil.
 */
public class NetLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.i("--> " + request.method() + " " + request.url().encodedPath());
        Response response = chain.proceed(request);
        LogUtil.i("<-- " + response.code() + " " + request.url().encodedPath());
        return response;
    }
}
