/*
 * Sends the log library's requests through one shared OkHttp client, created lazily with
 * double-checked locking. Both public calls build a request, add the headers whose values are not
 * null, and enqueue it without blocking the caller. The shared enqueue turns each outcome into one
 * callback call: onError for a network failure, a non-2xx status or an unreadable body, and
 * onResponse with the body text otherwise.
 */
package com.ralsadex.liblog.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The log library's HTTP client: JSON posts and multipart file uploads, answered as text.
 */
public class OkHttpClientManager {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpClientManager instance;

    /**
     * One client serves every call, so all calls share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpClientManager() {
    }

    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts json to url; every entry of headers becomes a request header (null values are left
     * out).
     */
    public void postAsyn(String url, Map<String, String> headers, String json, ResultCallback<String> callback) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(json, JSON));
        addHeaders(builder, headers);
        enqueue(builder.build(), callback);
    }

    /**
     * Posts a multipart form to url: the entries of params as text fields and the file at filePath
     * as the part "file" named fileName.
     */
    public void uploadFile(Map<String, String> headers, String url, String filePath, String fileName,
                           Map<String, String> params, ResultCallback<String> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null param values are sent as empty fields rather than being left out, unlike
                // null header values.
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // The file is read when the call is written out, not here, so it must still exist at that
        // point.
        body.addFormDataPart("file", fileName, RequestBody.create(new File(filePath), OCTET_STREAM));
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        addHeaders(builder, headers);
        enqueue(builder.build(), callback);
    }

    /**
     * A null header map simply adds no headers.
     */
    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    private void enqueue(Request request, ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's thread, as every callback here does, so callers must move to
                // the UI thread themselves.
                callback.onError(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the early returns,
                // which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException carrying the code, such as HTTP
                        // 404, and the body is not read.
                        callback.onError(request, new IOException("HTTP " + response.code()));
                        return;
                    }
                    String text;
                    try {
                        // A missing body counts as empty text.
                        text = body == null ? "" : body.string();
                    } catch (IOException e) {
                        callback.onError(request, e);
                        return;
                    }
                    // Reached only after the body was read successfully; an exception thrown by
                    // the callback itself is not turned into onError.
                    callback.onResponse(text);
                }
            }
        });
    }
}
