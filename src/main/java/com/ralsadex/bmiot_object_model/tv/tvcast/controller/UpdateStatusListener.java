package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

/**
 * Playback on the TV: progress in seconds and the player state.
 */
public interface UpdateStatusListener {
    void updateProgress(int seconds);

    void updateState(int state);
}
