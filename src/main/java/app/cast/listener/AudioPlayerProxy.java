/*
 * Plays audio on a connected cast session and keeps a local copy of the remote player's state.
 * Public calls such as play, pausePlayback, seekTo, resume and stop send message objects through
 * the session, and most of them are gated by the cached PlayInfo state. Replies arrive as strings
 * of the form code>>field>>... in handleMessage. It updates PlayInfo and reposts each change to
 * the registered PlayerListener on the main looper. Up to three background threads poll the
 * session: PositionThread asks for play state and position, PlayModeThread asks for play mode, and
 * ProgressThread advances the cached position between position inquiries. Each thread is stopped
 * before it is replaced, so at most one of each kind runs per proxy.
 */
package app.cast.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.logging.AppVerifier;
import app.logging.Log2;
import session.CastSession;
import message.AudioSourceMessage;
import message.PauseMessage;
import message.PlayMessage;
import message.PlayModeInquiry;
import message.PlayStateInquiry;
import message.PositionInquiry;
import message.PositionInquiryMessage;
import message.ResetMessage;
import message.SeekMessage;
import message.StopMessage;
import castmodel.MediaItem;

/**
 * Singleton reached through getInstance. The fields below are read and written by the caller's
 * thread, the polling threads and handleMessage, and only setOnPlayListener is synchronized.
 */
public class AudioPlayerProxy extends BaseSessionListener {
    /**
     * Declared volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile AudioPlayerProxy instance;
    /**
     * Zero-length array used only as the monitor in getInstance.
     */
    private static final byte[] lock = new byte[0];

    /**
     * 播放器事件
     */
    public interface PlayerListener {
        /**
         * Delivered on the main looper. newState may be a PlayState code (1 to 4), a PlayerEvent
         * code (10 to 12) from event 144, or 20 from onSessionAttached, so receivers must tell
         * these apart by value.
         */
        void onPlayStateChanged(int oldState, int newState, String id, String url); // 播放状态改变（含播放错误））
        /**
         * Values come from device replies and from ProgressThread, which advances position by 1000
         * per second. Both are 0 after resetPlayInfo.
         */
        void onCurrentPositionChanged(int duration, int position);                  // 播放进度改变
        /**
         * mode is the integer from event 182, passed on unchanged.
         */
        void onMusicPlayModeChanged(int mode);

        /**
         * index comes from event 235, and PlayInfo has already been reset when this is called.
         */
        void onPlayIndexChanged(int index);
    }

    // 播放状态
    enum PlayState {
        /**
         * handleMessage resolves a name from the wire with valueOf, so an unknown name throws and
         * the whole message is dropped. The stored codes are later compared as the literals 1, 2,
         * 3 and 4.
         */
        STOPPED(1),                         // 停止状态
        PLAYING(3),                         // 播放状态
        PAUSED_PLAYBACK(4),                 // 暂停状态
        TRANSITIONING(2);                   // 缓冲状态

        private int code;

        PlayState(int code) {
            this.code = code;
        }
    }

    // 播放器事件
    enum PlayerEvent {
        /**
         * Resolved by name in case 144. Only PLAYER_EXIT resets the session state; the other
         * events are only forwarded.
         */
        OK(10),                             // ok
        PLAYER_EXIT(11),                    // 播放器退出
        ERROR_OCCURRED(12);                 // 发生错误

        private int code;

        PlayerEvent(int event) {
            this.code = event;
        }
    }

    /**
     * Forwards every session message to handleMessage. It is created once, so the same reference
     * can be added and removed.
     */
    private CastSession.MessageListener sessionListener;
    private PositionThread positionThread;          // 查询播放位置
    private ProgressThread progressThread;          // 模拟自动更新播放位置
    /**
     * Polls the play mode and is restarted by each play call.
     */
    private PlayModeThread          playModeThread;

    private PlayerListener          listener;
    /**
     * Never reassigned, only reset field by field, so a running ProgressThread keeps seeing the
     * same object.
     */
    private PlayInfo                playInfo = new PlayInfo();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * received the message.
     */
    private Handler                 handler = new Handler(Looper.getMainLooper());
    /**
     * Passed to ProgressThread as the number of seconds between position inquiries. It is forced
     * to at least 1 before use.
     */
    private int                     inquiryInterval = 1;                      // 位置查询时间间隔 s

    /**
     * Between inquiries it adds 1000 to playInfo.position itself, clamped at duration. When
     * maxSeconds have elapsed it sends a PositionInquiry instead, so the device's reply can
     * correct the estimate.
     */
    final class ProgressThread extends Thread {
        private int intervalSeconds;
        private int maxSeconds;
        private int elapsed = 0;
        private PositionInquiry positionMessage = new PositionInquiry();
        private CastSession session;
        private PlayInfo                playInfo;

        /**
         * The per-tick interval is fixed at 1 and the passed interval becomes maxSeconds. elapsed
         * starts at the maximum, so the first round sends an inquiry at once. Example with 3:
         * inquiry, advance, advance, inquiry, and so on.
         */
        ProgressThread(CastSession session, int dummy, int intervalSeconds, PlayInfo playInfo) {
            this.session        = session;
            this.intervalSeconds= 1;
            this.maxSeconds     = intervalSeconds;
            this.playInfo       = playInfo;
            this.elapsed        = intervalSeconds * 1000;
        }

        public final void run() {
            do {
                // The loop ends once the thread is interrupted or the session drops, so a
                // disconnect needs no explicit stop.
                if (this.isInterrupted() || this.session == null || !session.isConnected() || playInfo == null)
                    break;

                int intervalMillis = intervalSeconds * 1000;
                int maxMillis = maxSeconds * 1000;

                if (elapsed >= maxMillis) {
                    session.sendMessage(positionMessage);
                    elapsed = 0;
                } else {
                    int position = playInfo.position;
                    int duration = playInfo.duration;
                    // Clamp example: position 179500, interval 1000 and duration 180000 give
                    // 180000, not 180500.
                    if ((position + intervalMillis) >= duration)
                        playInfo.position = duration;
                    else
                        playInfo.position = position + intervalMillis;

                    // Works because this is an inner class: postProgress belongs to the enclosing
                    // proxy and hops to the main looper.
                    postProgress(duration, playInfo.position);
                }

                try {
                    Thread.sleep(intervalMillis);
                    // elapsed grows only after a full sleep, so an interrupt during the sleep
                    // exits without counting that tick.
                    elapsed += intervalMillis;
                } catch (InterruptedException e) {
                    Log2.error("TCLAudioPlayerProxy", "InquiryCurrentPositionThread is interrupted");
                    break;
                }
            } while (true);
        }
    }

    /**
     * Static, so it only knows the session passed in at construction. Each round sends a
     * play-state inquiry, then a position inquiry, then sleeps.
     */
    static final class PositionThread extends Thread {
        private CastSession session;
        /**
         * This default of 2 is overwritten with 1 by startPositionInquiry.
         */
        private int intervalSeconds = 2;

        public PositionThread(CastSession session) {
            this.session = session;
        }

        public final void setIntervalSeconds(int seconds) {
            this.intervalSeconds = seconds;
        }

        public void run() {
            do {
                if (this.isInterrupted() || this.session == null || !this.session.isConnected()) {
                    return;
                }

                PlayStateInquiry playStateInquiry = new PlayStateInquiry();
                this.session.sendMessage(playStateInquiry);

                PositionInquiryMessage positionInquiry = new PositionInquiryMessage();
                this.session.sendMessage(positionInquiry);

                // The long multiplication keeps large intervals from overflowing int.
                long intervalMills = intervalSeconds * 1000L;
                try {
                    Thread.sleep(intervalMills);
                } catch (InterruptedException e2) {
                    Log2.error("TCLAudioPlayerProxy", "InquiryCurrentPositionThread is interrupted");
                    return;
                }
            } while (true);
        }
    }

    /**
     * Inner class that reads outer.session on every round, so it follows whatever session the
     * proxy holds at that moment.
     */
    final class PlayModeThread extends Thread {
        private int intervalSeconds = 2;
        private AudioPlayerProxy outer = AudioPlayerProxy.this;

        public final void setIntervalSeconds(int seconds) {
            this.intervalSeconds = seconds;
        }

        public final void run() {
            do {
                if (this.isInterrupted() || this.outer.session == null || !this.outer.session.isConnected())
                    break;

                PlayModeInquiry playStateInquiry = new PlayModeInquiry();
                this.outer.session.sendMessage(playStateInquiry);

                long intervalMillis = intervalSeconds * 1000L;
                try {
                    Thread.sleep(intervalMillis);
                } catch (InterruptedException e) {
                    Log2.error("TCLAudioPlayerProxy", "InquiryPlayModeThread is interrupted");
                    break;
                }
            } while (true);
        }
    }

    /**
     * state holds a PlayState code, and position and duration are kept in the units the device
     * reports.
     */
    static final class PlayInfo {
        String  url;                        // 当前播放url
        int     position;                   // 当前播放位置
        int     duration;                   // 播放时长
        int     state;                      // 播放状态
        boolean seeking;                    // 是否在SEEKING
    }

    private AudioPlayerProxy() {
        this.sessionListener = message -> handleMessage(message);
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists yet.
     */
    public static AudioPlayerProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new AudioPlayerProxy();
            }
        }

        return instance;
    }

    /**
     * Resets the cached info to stopped and stops position and play-mode polling, but leaves
     * progressThread running. It then re-adds the message listener. Called on attach, on
     * PLAYER_EXIT and on a matching STOP.
     */
    private void startSession() {
        resetPlayInfo();

        stopPositionInquiry();
        stopPlayModeThread();

        if (this.session != null)
            this.session.addMessageListener(this.sessionListener);
    }

    /**
     * The argument is ignored and the interval is always 1 second. The old thread is stopped first
     * so only one PositionThread polls.
     */
    private void startPositionInquiry(int dummy) {
        stopPositionInquiry();
        int intervalSeconds = 1;
        this.positionThread = new PositionThread(this.session);
        this.positionThread.setIntervalSeconds(intervalSeconds);
        this.positionThread.start();
    }

    /**
     * The lambda captures the two values at post time, so the callback reports that snapshot even
     * if playInfo changes before it runs.
     */
    private void postProgress(int duration, int position) {
        this.handler.post(() -> notifyPositionChanged(duration, position));
    }

    // 在主线程中通知
    private void postPlayState(int oldState, int newState, String id, String url) {
        this.handler.post(() -> notifyPlayStateChanged(oldState, newState, id, url));
    }

    /**
     * A message is split on ">>" into a code and its fields, and anything with fewer than two
     * parts is ignored. Parse failures and unknown enum names are caught at the end and only
     * logged.
     */
    private void handleMessage(String message) {
        if (message == null)
            return;

        String[] data = message.split(">>");
        if (data.length < 2) {
            return;
        }

        int event;

        try {
            event = Integer.parseInt(data[0]);

            switch (event) {
                case 144:
                    // 播放器事件
                    int playerEventCode = PlayerEvent.valueOf(data[1]).code; // 播放器事件参数
                    // Read before startSession resets the state, so the listener receives the
                    // state from before the exit.
                    int oldState = playInfo.state;

                    if (PlayerEvent.PLAYER_EXIT.code == playerEventCode) {
                        startSession(); // 播放器退出
                    }

                    // Switch cases share one scope, so id and url declared here are visible in
                    // case 145. That case reassigns them on every path before it uses them.
                    String id = "";
                    String url = "";

                    // 通知
                    postPlayState(oldState, playerEventCode, id, url);
                    break;
                case 145:
                    // 播放状态：
                    // 播放、暂停、停止、缓冲
                    int newState = PlayState.valueOf(data[1]).code; // 播放状态
                    // When the reported state repeats, the case stops here, so postPlayState fires
                    // only on a change.
                    oldState = playInfo.state;

                    Log2.info("TCLAudioPlayerProxy", "newState = " + newState + " oldState = " + oldState);

                    // 若无状态改变，则不必继续解析
                    if (newState == oldState)
                        break;

                    // Four-part form: code>>state>>id>>url.
                    if (data.length > 3) {
                        id = data[2]; // 播放歌曲id
                        url = data[3]; // 播放地址
                        // Entering PLAYING records the url, so a later STOP can be matched against
                        // it.
                        if (3 == newState) { // 播放状态
                            sendPlayerReset();      // 下发播放状态重置消息
                            playInfo.url = data[3]; // 播放地址
                            playInfo.state = newState;
                        } else {
                            Log2.info("TCLAudioPlayerProxy", "CurrentPlayInfo.playUrl = " + playInfo.url + " " + data[3]);

                            // TRANSITIONING or PAUSED_PLAYBACK halts the local progress estimate.
                            if (2 == newState || 4 == newState) {
                                stopProgressThread();

                                if (playInfo != null)
                                    playInfo.state = newState;
                            }
                        }

                        if (1 == newState) {    // 停止
                            Log2.info("TCLAudioPlayerProxy", "CurrentPlayInfo.playUrl = " + playInfo.url + " " + data[3]);

                            // A STOP for a url other than the cached one leaves playInfo.state
                            // unchanged, but the listener is still notified below.
                            if (data[3].equals(playInfo.url)) {
                                stopProgressThread();
                                startSession();

                                if (playInfo != null)
                                    playInfo.state = newState;
                            }
                        }
                    } else {
                        // 无状态信息
                        if (3 == newState) {
                            // Two-part form: PLAYING sends a reset, and every other state stops
                            // the progress estimate.
                            sendPlayerReset();      // 下发播放状态重置消息

                        } else {
                            stopProgressThread();

                        }

                        if (1 == newState) {    // 停止

                            Log2.info("TCLAudioPlayerProxy", "Receive STOP");
                            startSession();

                        }

                        // In the two-part form the new state is always stored.
                        if (playInfo != null) {
                            playInfo.state  = newState;
                        }
                        id              = "";
                        url             = "";
                    }

                    // 通知
                    postPlayState(oldState, newState, id, url);
                    break;
                case 146:           // 获取播放时长
                    int duration = Integer.parseInt(data[1]); // 播放时长
                    // A duration of zero or less sends a reset and leaves the running progress
                    // thread as it is.
                    if (duration <= 0) {
                        sendPlayerReset();
                        break;
                    }
                    playInfo.duration = duration;                           // 播放时长

                    postProgress(duration, playInfo.position);              // 通知
                    // The estimator is restarted so it works against the new duration.
                    stopProgressThread();                                   // 重启计时线程
                    if (inquiryInterval <= 0)
                        inquiryInterval = 1;

                    progressThread = new ProgressThread(session, 1, inquiryInterval, playInfo);
                    progressThread.start();
                    break;
                case 147:                       // 获取播放位置
                    int position = Integer.parseInt(data[1]); // 当前播放位置
                    // Positions that arrive before any valid duration are dropped.
                    if (playInfo == null || playInfo.duration <= 0) {
                        break;
                    }
                    playInfo.position = position;
                    postProgress(playInfo.duration, position);
                    break;
                case 182:                       // 获取播放模式
                    int playMode = Integer.parseInt(data[1]); // 当前播放模式
                    this.handler.post(() -> notifyPlayModeChanged(playMode));
                    break;
                case 235:                       // 设置当前播放列表索引
                    // A new list index clears duration, position and state before the listener is
                    // told.
                    resetPlayInfo();
                    int index = Integer.parseInt(data[1]); // 当前播放列表索引
                    this.handler.post(() -> notifyPlayIndexChanged(index));
                // Case 235 falls through to default, which only breaks.
                default:
                    break;
            }
        } catch (Exception e) {
            // Also catches IllegalArgumentException from valueOf and NumberFormatException from
            // parseInt, so one bad message does not stop the listener.
            Log2.error("TCLAudioPlayerProxy", "protocol invalid:" + e.getMessage());
        }
    }

    /**
     * url and seeking are left as they are, so a later STOP can still match the earlier url.
     */
    private void resetPlayInfo() {
        playInfo.duration = 0;
        playInfo.position = 0;
        playInfo.state = 1;
    }

    /**
     * The argument is ignored and the interval is always 1 second.
     */
    private void startPlayModeInquiry(int dummy) {
        stopPlayModeThread();

        int intervalSeconds = 1;

        this.playModeThread = new PlayModeThread();
        this.playModeThread.setIntervalSeconds(intervalSeconds);
        this.playModeThread.start();
    }

    private void notifyPositionChanged(int duration, int position) {
        if (this.listener != null) {
            Log2.info("TCLAudioPlayerProxy", "notifyOnCurrentPositionChanged: duration = " + duration + ", position = " + position);
            this.listener.onCurrentPositionChanged(duration, position);
        }
    }

    /**
     * The listener is copied to a local so a concurrent setOnPlayListener(null) cannot clear it
     * between the check and the call.
     */
    private void notifyPlayStateChanged(int oldState, int newState, String id, String url) {
        PlayerListener l = this.listener;
        if (l != null) {
            l.onPlayStateChanged(oldState,newState, id, url);
        }
    }

    private void notifyPlayModeChanged(int newMode) {
        PlayerListener l = this.listener;
        if (l != null) {
            l.onMusicPlayModeChanged(newMode);
        }
    }

    // 需要用位置查询
    private boolean isOldFirmware() {
        // The version must be a plain integer string, and an empty or null version counts as old.
        // Example: "4" gives true and "5" gives false. A non-numeric string makes parseInt throw
        // NumberFormatException to the caller.
        String version = this.session.getFirmwareVersion();
        if (!TextUtils.isEmpty(version)) {
            int v = Integer.parseInt(version);
            return v < 5;
        }

        return true;
    }

    /**
     * The interrupt ends the thread at its next check or during its sleep. The field is cleared so
     * a later start creates a fresh thread.
     */
    private void stopPositionInquiry() {
        if (this.positionThread != null) {
            this.positionThread.interrupt();
            this.positionThread = null;
        }
    }

    private void notifyPlayIndexChanged(int index) {
        PlayerListener l = this.listener;
        if (l != null)
            l.onPlayIndexChanged(index);
    }

    /**
     * Needs a non-null session.
     */
    private void sendPlayerReset() {
        ResetMessage message = new ResetMessage();
        this.session.sendMessage(message);
    }

    private void stopProgressThread() {
        if (this.progressThread != null) {
            this.progressThread.interrupt();
            this.progressThread = null;
        }
    }

    private void stopPlayModeThread() {
        if (this.playModeThread != null) {
            this.playModeThread.interrupt();
            this.playModeThread = null;
        }
    }

    /**
     * True only when the session exists, is connected and reports ready.
     */
    public boolean isConnected() {
        return this.session != null && this.session.isConnected() && this.session.isReady();
    }

    // 暂停播放
    public void pausePlayback() {
        // When AppVerifier.verify returns true for this tag, the call does nothing. The other
        // public playback methods use the same check.
        if (AppVerifier.verify("TCLAudioPlayerProxy" + "->pause"))
            return;

        // A pause is sent only while the cached state is PLAYING.
        if (this.playInfo.state == PlayState.PLAYING.code && session != null && session.isConnected()) {
            PauseMessage pause = new PauseMessage();
            this.session.sendMessage(pause);
        }
    }

    // 播放
    public void play(MediaItem mediaItem) {
        if (AppVerifier.verify("TCLAudioPlayerProxy" + "->play"))
            return;

        if (this.session != null && this.session.isConnected() && mediaItem != null && mediaItem.getId() != null) {
            if (!CastManager.getInstance().isAvailable()) {
                return;
            }

            // The listener is removed while the polling threads stop and PlayInfo resets, then
            // added back before any message is sent.
            this.session.removeMessageListener(this.sessionListener);
            this.stopPositionInquiry();
            this.stopProgressThread();
            this.resetPlayInfo();
            this.stopPlayModeThread();
            this.session.addMessageListener(this.sessionListener);

            boolean isPlaying = this.session.isAudioPlaying();

            // A StopMessage is sent only when the session reports that no audio is playing.
            if (!isPlaying) {
                StopMessage stopMessage = new StopMessage();
                this.session.sendMessage(stopMessage);
            }

            AudioSourceMessage message = new AudioSourceMessage();
            message.source = "Audio";
            this.session.sendMessage(message);

            // The fields are joined with "->". A null field becomes the text "null" through string
            // concatenation, for example "7->Song->null->Album->url".
            String playContent = mediaItem.getId() + "->" + mediaItem.getTitle() + "->" + mediaItem.getArtist() + "->" + mediaItem.getAlbum() + "->" + mediaItem.getUrl();
            PlayMessage playMessage = new PlayMessage();
            playMessage.content = playContent;

            this.session.sendMessage(playMessage);
            this.playInfo.seeking = false;

            // Position polling starts only for old firmware, while play-mode polling always
            // starts.
            if (isOldFirmware()) {
                this.startPositionInquiry(1);
            }

            this.startPlayModeInquiry(1);
        }
    }

    // seek跳转
    public void seekTo(int position) {
        if (AppVerifier.verify("TCLAudioPlayerProxy" + "->seekTo"))
            return;

        // Sent in any state except STOPPED. The cached position is updated at once, without
        // waiting for a reply.
        if (this.playInfo.state != PlayState.STOPPED.code && this.session != null && this.session.isConnected()) {
            SeekMessage seek = new SeekMessage();
            seek.position = position + "";
            this.session.sendMessage(seek);

            this.playInfo.position = position;
        }
    }

    // 开始播放
    public void resume() {
        if (AppVerifier.verify("TCLAudioPlayerProxy" + "->start"))
        {
            return;
        }

        // Resumes only from PAUSED_PLAYBACK, by sending a PlayMessage with empty content.
        if (this.playInfo.state == PlayState.PAUSED_PLAYBACK.code && this.session != null && this.session.isConnected()) {
            PlayMessage playMessage = new PlayMessage();
            playMessage.content = "";
            this.session.sendMessage(playMessage);
        }
    }

    // 停止播放
    public void stop() {
        if (AppVerifier.verify("TCLAudioPlayerProxy" + "->stop"))
        {
            return;
        }

        // Sent whatever the cached state is.
        if (this.session != null && this.session.isConnected()) {
            StopMessage stopMessage = new StopMessage();
            this.session.sendMessage(stopMessage);
        }
    }

    @Override
    public void onSessionAttached(CastSession session) {
        super.onSessionAttached(session);
        // The old state is read before startSession resets it, and 20 is passed as the new state.
        int old = playInfo.state;
        startSession();
        postPlayState(old, 20, "", "");
    }

    @Override
    public void onSessionDetached(CastSession session) {
        // Acts only when the given session differs from the held one. It detaches the listener
        // from the old session and stops all three threads, then stores the given session.
        if (this.session != session) {
            if (this.session != null) {
                this.session.removeMessageListener(this.sessionListener);
                this.stopPositionInquiry();
                this.stopProgressThread();
                this.stopPlayModeThread();
            }

            this.session = session;
        }
    }

    /**
     * Holds a single listener, so each call replaces the previous one.
     */
    public synchronized void setOnPlayListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the cached position and never asks the device.
     */
    public int getPosition() {
        return playInfo != null ? playInfo.position : 0;
    }

    public int getDuration() {
        return playInfo != null ? playInfo.duration : 0;
    }
}
