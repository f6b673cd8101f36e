package com.ralsadex.liblog.http;

import okhttp3.Request;

/**
 * Result of an asynchronous request made through {@link OkHttpClientManager}; called on OkHttp's
 * thread.
 */
public abstract class ResultCallback<T> {

    /** The request failed: no answer, or an HTTP status other than 2xx. */
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
