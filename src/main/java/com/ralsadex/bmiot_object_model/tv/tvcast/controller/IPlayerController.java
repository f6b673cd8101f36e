package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

/**
 * Plays a kind of media (video, audio) on the connected TV; positions and durations are in
 * milliseconds, -1 while nothing plays.
 */
public interface IPlayerController {
    int getCurrentPosition();

    int getDuration();

    void init(UpdateStatusListener listener);

    void play(String url);

    void pause();

    void resume();

    void seekTo(int position);

    void stop();
}
