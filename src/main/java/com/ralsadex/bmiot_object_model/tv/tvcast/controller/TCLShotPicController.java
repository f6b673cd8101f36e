/*
 * Bridges ShotPicProxy's screenshot callbacks to a single ShotPicListener. init stores the
 * listener and registers the adapter with the proxy, and play starts a capture. A URL or a bitmap
 * reaches onGetPicUrl or onSuccess, and every failure reaches onFail with a short reason string.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import android.graphics.Bitmap;

import castsdk.ShotPicProxy;

public class TCLShotPicController implements IShotPicController{
    private static final String TAG = "ImagePlayerController";
    private static final TCLShotPicController INSTANCE = new TCLShotPicController();

    private ShotPicListener mShotPicListener;

    private TCLShotPicController() {

    }

    public static TCLShotPicController getInstance() {
        return INSTANCE;
    }

    /**
     * Each callback uses mShotPicListener without a null check, so init must run before play, or
     * any proxy callback would throw NullPointerException.
     */
    private final ShotPicProxy.ShotPicCallback mOnShotPicCallback = new ShotPicProxy.ShotPicCallback() {

        @Override
        public void onGetPicUrl(String url) {
            mShotPicListener.onGetPicUrl(url);
        }

        @Override
        public void onFail() {
            mShotPicListener.onFail("onFail");
        }

        @Override
        public void onUnSupport() {
            mShotPicListener.onFail("onUnSupport");
        }

        // The integer argument is dropped, so both unsupported variants look identical to the
        // listener.
        @Override
        public void onUnSupport(int i) {
            mShotPicListener.onFail("onUnSupport");
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            mShotPicListener.onSuccess(bitmap);
        }

        @Override
        public void onRemoteStorageFull() {
            mShotPicListener.onFail("onRemoteStorageFull");
        }

        @Override
        public void onTvNotConnected() {
            mShotPicListener.onFail("onTvNotConnected");
        }
    };

    @Override
    public void init(ShotPicListener shotPicListener) {
        mShotPicListener = shotPicListener;
        ShotPicProxy.getInstance().addCallback(mOnShotPicCallback);
    }

    @Override
    public void play() {
        ShotPicProxy.getInstance().start();
    }

    @Override
    public void stop() {
    }

}
