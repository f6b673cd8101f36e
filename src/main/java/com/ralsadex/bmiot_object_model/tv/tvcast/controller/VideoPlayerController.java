/*
 * Shared video controller over VideoPlayerProxy. init stores the UpdateStatusListener and
 * registers a proxy listener that forwards progress and state changes to it and passes every new
 * state to TvDiagnosisRecorder.logVideoState. play builds a MediaInfo through
 * MediaUtils.generateMediaInfo, with type "video" unless the two-argument form names another.
 * Pause, resume, seek, stop and the position queries act only while the proxy reports ready, and
 * the queries return -1 otherwise.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import com.ralsadex.bmiot_object_model.tv.tvcast.TvDiagnosisRecorder;
import com.ralsadex.liblog.TLog;

import app.cast.listener.VideoPlayerProxy;

import castmodel.MediaInfo;

public class VideoPlayerController implements IPlayerController {

    private static final String TAG = "PlayerController";
    private static final VideoPlayerController INSTANCE = new VideoPlayerController();

    private UpdateStatusListener mListener;

    private VideoPlayerController() {
    }

    private VideoPlayerProxy.PlayListener mOnVideoPlayer = new VideoPlayerProxy.PlayListener() {
        @Override
        public void onCurrentPositionChanged(int duration, int currentPosition) {
          TLog.d(TAG, " video duration =" + duration + ",position=" + currentPosition);
            if (mListener != null) {
                // Unlike the audio controller, there is no near-end check here: every position
                // event becomes progress, divided by 1000 to match the unit that seekTo multiplies
                // back.
                mListener.updateProgress(currentPosition / 1000);
            }
        }

        @Override
        public void onPlayStateChanged(int oldState, int newState, String s, String s1) {
            TLog.d(TAG, "video oldState =" + oldState + ",newState=" + newState);
            // A move from state 3 to state 1 is reported as state 7; for example, (3, 1) gives 7,
            // while (2, 1) passes 1 through unchanged.
            if (newState == 1 && oldState == 3) {
                if (mListener != null) {
                    mListener.updateState(7);
                }
            } else {
                if (mListener != null) {
                    mListener.updateState(newState);
                }
            }
            // Runs after the listener update for every transition, including the remapped one, and
            // uses the proxy's raw newState rather than 7.
            TvDiagnosisRecorder.getInstance().logVideoState(newState);
        }
    };

    public static VideoPlayerController getInstance() {
        return INSTANCE;
    }

    @Override
    public int getCurrentPosition() {
        return VideoPlayerProxy.getInstance().isReady() ?
                VideoPlayerProxy.getInstance().getPosition() : -1;
    }

    @Override
    public int getDuration() {
        return VideoPlayerProxy.getInstance().isReady() ?
                VideoPlayerProxy.getInstance().getDuration() : -1;

    }

    @Override
    public void init(UpdateStatusListener listener) {
        mListener = listener;
        VideoPlayerProxy.getInstance().setOnPlayListener(mOnVideoPlayer);
    }

    @Override
    public void pause() {
        if (VideoPlayerProxy.getInstance().isReady()) {
            VideoPlayerProxy.getInstance().pause();
        }
    }

    @Override
    public void play(String url) {
        play(url,"video");
    }

    @Override
    public void resume() {
        if (VideoPlayerProxy.getInstance().isReady()) {
            VideoPlayerProxy.getInstance().resume();
        }
    }

    @Override
    public void seekTo(int position) {
        if (VideoPlayerProxy.getInstance().isReady()) {
            VideoPlayerProxy.getInstance().seekTo(position * 1000);
        }
    }

    @Override
    public void stop() {
        if (VideoPlayerProxy.getInstance().isReady()) {
            VideoPlayerProxy.getInstance().stop();
        }
    }

    public void play(String url,String type) {
        MediaInfo mediaInfo= MediaUtils.generateMediaInfo(url,type);
        VideoPlayerProxy.getInstance().play(mediaInfo);
    }
}
