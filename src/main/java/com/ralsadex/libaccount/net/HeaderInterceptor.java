/*
 * Adds token, uid and cid headers to every outgoing OkHttp request, reading them fresh from the
 * TclSenReporter singleton each time.
 */
package com.ralsadex.libaccount.net;

import android.text.TextUtils;

import com.ralsadex.libaccount.statistics.TclSenReporter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        String requestAccessToken = TclSenReporter.getInstance().getAccessToken();
        String uid = TclSenReporter.getInstance().getUid();
        String cid = TclSenReporter.getInstance().getCid();
        // Empty or null values are skipped, so no blank header is sent; addHeader appends rather
        // than replacing an existing header of the same name.
        if (!TextUtils.isEmpty(requestAccessToken)) {
            builder.addHeader("token", requestAccessToken);
        }
        if (!TextUtils.isEmpty(uid)) {
            builder.addHeader("uid", uid);
        }
        if (!TextUtils.isEmpty(cid)) {
            builder.addHeader("cid", cid);
        }
        return chain.proceed(builder.build());
    }
}
