/*
 * Shared audio controller that plays a music entry on the TV through AudioPlayerProxy.
 * setMusicInfos supplies the known tracks, and play looks up the requested path among them to
 * build a MediaItem. init registers a proxy listener that turns position and state events into
 * calls on the UpdateStatusListener. Pause, resume, seek, stop and the position queries act only
 * while the proxy reports a connection, and the queries return -1 otherwise; play is sent without
 * that check.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import android.text.TextUtils;

import com.ralsadex.bmiot_object_model.tv.tvcast.bean.MusicInfo;
import com.ralsadex.liblog.TLog;

import app.cast.listener.AudioPlayerProxy;

import java.util.ArrayList;
import java.util.List;

import castmodel.MediaItem;

public class AudioPlayerController implements IPlayerController {

    private static final String TAG = "AudioPlayerController";

    private static final AudioPlayerController INSTANCE = new AudioPlayerController();

    private List<MusicInfo> mMusicInfos = new ArrayList<>();
    private UpdateStatusListener mListener;

    private AudioPlayerController() {
    }

    /**
     * Returns true while the rounded-up position plus one is still below the rounded-down
     * duration. For duration 200000, position 197000 gives 197 + 1 < 200, which is true, but
     * position 198500 gives 199 + 1 < 200, which is false.
     */
    private boolean checkNotComplete(int duration, int currentPosition) {
        //未播放完
        return Math.ceil((currentPosition * 1.0) / 1000.0) + 1 < Math.floor(duration * 1.0 / 1000.0);
    }

    private AudioPlayerProxy.PlayerListener mOnAudioPlayListener = new AudioPlayerProxy.PlayerListener() {

        @Override
        public void onCurrentPositionChanged(int duration, int currentPosition) {
           TLog.w(TAG, "duration =" + duration + ",position =" + currentPosition);
            // Once the check fails, the listener gets state 7 instead of progress, so the last
            // stretch of each track produces state updates rather than position updates.
            if (checkNotComplete(duration, currentPosition)) {
                if (mListener != null) {
                    // Progress is divided by 1000 here and seekTo multiplies by 1000, so listener
                    // positions and seekTo arguments share one unit.
                    mListener.updateProgress(currentPosition / 1000);
                }
            } else {
                if (mListener != null) {
                    mListener.updateState(7);
                }
            }
        }

        @Override
        public void onPlayStateChanged(int oldState, int newState, String msg, String from) {
            TLog.e(TAG, "oldState=" + oldState + ",newState=" + newState);
            if (mListener != null) {
                mListener.updateState(newState);
            }
        }

        @Override
        public void onPlayIndexChanged(int currentIndex) {

        }

        @Override
        public void onMusicPlayModeChanged(int mode) {

        }
    };

    public static AudioPlayerController getInstance() {
        return INSTANCE;
    }

    @Override
    public int getCurrentPosition() {
        return AudioPlayerProxy.getInstance().isConnected() ?
                AudioPlayerProxy.getInstance().getPosition() : -1;
    }

    @Override
    public int getDuration() {
        return AudioPlayerProxy.getInstance().isConnected() ?
                AudioPlayerProxy.getInstance().getDuration() : -1;
    }

    @Override
    public void init(UpdateStatusListener listener) {
        mListener = listener;
        AudioPlayerProxy.getInstance().setOnPlayListener(mOnAudioPlayListener);
    }

    @Override
    public void pause() {
        if (AudioPlayerProxy.getInstance().isConnected()) {
            AudioPlayerProxy.getInstance().pausePlayback();
        }
    }

    @Override
    public void play(String url) {
        // Any exception while building or starting the item is logged and dropped, and an
        // unmatched url plays nothing.
        try {
            MediaItem audioInfo = generateAudioInfo(url);
            if (audioInfo != null) {
                AudioPlayerProxy.getInstance().play(audioInfo);
            }
        } catch (Exception e) {
            TLog.d(TAG, "music format error--->" + e.getMessage());
        }
    }

    @Override
    public void resume() {
        if (AudioPlayerProxy.getInstance().isConnected()) {
            AudioPlayerProxy.getInstance().resume();
        }
    }

    @Override
    public void seekTo(int position) {
        if (AudioPlayerProxy.getInstance().isConnected()) {
            AudioPlayerProxy.getInstance().seekTo(position * 1000);
        }
    }

    @Override
    public void stop() {
        if (AudioPlayerProxy.getInstance().isConnected()) {
            AudioPlayerProxy.getInstance().stop();
        }
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        // Stores the caller's list itself, so later changes to that list are seen by the next
        // play.
        mMusicInfos = musicInfos;
    }

    private MediaItem generateAudioInfo(String url) {
        if (mMusicInfos == null) {
            return null;
        }

        for (MusicInfo info : mMusicInfos) {
            // Exact path match through TextUtils.equals, and the first match wins; the item's path
            // is rewritten through MediaUtils.getTvCastPath, while the other fields copy across
            // unchanged.
            if (TextUtils.equals(info.getPath(), url)) {
                MediaItem mediaInfo = new MediaItem();
                mediaInfo.setTitle(info.getTitle());//歌名、标题
                mediaInfo.setAlbum(info.getAlbum());//专辑
                mediaInfo.setAuthor(info.getAuthor());
                mediaInfo.setCoverPath(info.getCoverPath());//封面地址
                mediaInfo.setPath(MediaUtils.getTvCastPath(url));
                return mediaInfo;
            }
        }

        return null;
    }
}
