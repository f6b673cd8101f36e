package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import android.graphics.Bitmap;

/**
 * The outcome of a TV screenshot: its address, the picture, or why there is none.
 */
public interface ShotPicListener {
    void onGetPicUrl(String url);

    void onSuccess(Bitmap bitmap);

    void onFail(String reason);
}
