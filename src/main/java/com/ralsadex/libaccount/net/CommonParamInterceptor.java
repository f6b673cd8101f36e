package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.utils.DeviceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's platform and system headers to every account request (set, not added, so a
 * second pass leaves one value each).
 */
public class CommonParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("platform", DeviceUtil.INSTANCE.getPlatform())
                .header("system", DeviceUtil.INSTANCE.getSystem())
                .build();
        return chain.proceed(request);
    }
}
