package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import castsdk.ImagePlayerProxy;

public interface IImagePlayerController {

    /**
     * add img player listener
     */
    void initListener(ImagePlayerProxy.PlayListener listener);

    /**
     * play img
     */
    void play(String url);

    /**
     * stop play
     */
    void stop();

    /**
     * rotate the img
     */
    void rotateImg(boolean isClockwise,int angle);

    /**
     * init the img player
     */
    void init();

    void moveBy(int deltaXInPixels,int deltaYInPixels);

    void zoom(float scaleXY,float zoomPointXInPixels,float zoomPointYInPixels);

    void save();

}
