/*
 * Shared image controller that forwards picture casting, rotation, panning, zooming and saving to
 * ImagePlayerProxy. init registers the controller's own listener, while initListener registers a
 * caller-supplied one through the same setOnPlayListener call. play maps the local path through
 * MediaUtils.getTvCastPath and then records a Picture Start event with TvDiagnosisRecorder.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import com.ralsadex.bmiot_object_model.tv.tvcast.TvDiagnosisRecorder;

import castsdk.ImagePlayerProxy;

public class ImagePlayerController implements IImagePlayerController {

    private static final ImagePlayerController INSTANCE = new ImagePlayerController();
    private static final String TAG = "ImagePlayerController";


    private ImagePlayerProxy.PlayListener mOnImgPlayer = new ImagePlayerProxy.PlayListener() {
        @Override
        public void onPlayStateChanged(int oldState, int newState, String s, String s1) {
        }

        @Override
        public void onRemoteScale(float v, float v1, float v2) {
        }

        @Override
        public void onRemoteMove(float v, float v1) {
        }

        @Override
        public void onRemoteNext() {
        }

        @Override
        public void onRemotePre() {
        }

        @Override
        public void onRemoteSlideModeChanged(int i) {
        }

        @Override
        public void onRemoteRotate(int i) {
        }
    };

    private ImagePlayerController() {
    }

    public static ImagePlayerController getInstance() {
        return INSTANCE;
    }

    @Override
    public void initListener(ImagePlayerProxy.PlayListener listener) {
        ImagePlayerProxy.getInstance().setOnPlayListener(listener);
    }

    @Override
    public void play(String url) {
        // The diagnosis event follows the play request unconditionally, since the proxy call
        // returns nothing to check.
        ImagePlayerProxy.getInstance().play(MediaUtils.getTvCastPath(url), 0, false);
        TvDiagnosisRecorder.getInstance().logReportTvMirror("Picture", "Start");
    }

    @Override
    public void stop() {
        ImagePlayerProxy.getInstance().stop();
    }

    /**
     * Queries the proxy's canSave; this is not part of IImagePlayerController, so callers need the
     * concrete class to reach it.
     */
    public boolean isSupportSave() {
        return ImagePlayerProxy.getInstance().canSave();
    }

    @Override
    public void rotateImg(boolean isClockwise, int angleInDegrees) {
        // Direction and angle pass straight through, and no range check happens here.
        ImagePlayerProxy.getInstance().rotate(isClockwise, angleInDegrees);
    }

    @Override
    public void init() {
        ImagePlayerProxy.getInstance().setOnPlayListener(mOnImgPlayer);
    }

    @Override
    public void moveBy(int deltaXInPixels, int deltaYInPixels) {
        ImagePlayerProxy.getInstance().moveBy(deltaXInPixels, deltaYInPixels);
    }

    @Override
    public void zoom(float scaleXY, float zoomPointXInPixels, float zoomPointYInPixels) {
        ImagePlayerProxy.getInstance().zoom(scaleXY, zoomPointXInPixels, zoomPointYInPixels);
    }

    @Override
    public void save() {
        ImagePlayerProxy.getInstance().save();
    }
}
