package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

/**
 * Takes screenshots of the connected TV.
 */
public interface IShotPicController {
    void init(ShotPicListener shotPicListener);

    void play();

    void stop();
}
