/*
 * Drives media playback on a remote cast session as one process-wide instance. play, pause,
 * resume, seekTo and stop send command messages, and the receiver's replies arrive as
 * id>>field>>... strings that handleMessage parses. Parsed state, duration and position live in a
 * single PlaybackInfo, which is written by the message callback, by the caller of seekTo and play,
 * and by ProgressUpdateThread. Changes reach the one PlayListener on the main thread through the
 * Handler. play must come first: it registers the reply callback and, when shouldInquireState
 * allows, starts polling. A duration report then starts local progress ticking, while exit and
 * stop reports tear both threads down through releasePlayer.
 */
package app.cast.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import session.CastSession;
import message.AudioSourceMessage;
import message.PauseMessage;
import message.PlayMessage;
import message.PlayStateInquiry;
import message.PositionInquiry;
import message.PositionInquiryMessage;
import message.ResetMessage;
import message.SeekMessage;
import message.StopMessage;
import media.MediaRequest;

import app.logging.Log2;
import app.logging.AppVerifier;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerProxy extends BaseSessionListener {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance. lock is
     * an empty array used only as the monitor.
     */
    private volatile static VideoPlayerProxy instance;
    private static final byte[] lock = new byte[0];

    private Handler handler = new Handler(Looper.getMainLooper());

    //播放信息
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    private PlayListener listener;

    /**
     * Kept as one object so that removeMessageListener gets exactly the reference that
     * addMessageListener registered.
     */
    private CastSession.MessageListener stateCallback;

    /**
     * Seconds between position inquiries made by ProgressUpdateThread. This class sets it only to
     * 1.
     */
    private int progressPeriod = 1;

    private ProgressUpdateThread progressThread;
    private PositionInquiryThread positionThread;

    private List pendingCommands = new ArrayList();

    private VideoPlayerProxy() {
        stateCallback = s -> handleMessage(s);
    }

    /**
     * Constant names must match the text the receiver sends in a 145 message. value is the int
     * stored in playbackInfo.state and given to the listener; for example "PLAYING" becomes 3.
     */
    enum PlayerState {
        STOPPED(1),
        PLAYING(3),
        PAUSED_PLAYBACK(4),
        TRANSITIONING(2);

        private int value;

        PlayerState(int i) {
            value = i;
        }
    }

    /**
     * Parsed by name from 144 messages. The values 10 to 12 reach the listener in the newState
     * slot, apart from the PlayerState values 1 to 4.
     */
    enum EventCode {
        OK(10),
        PLAYER_EXIT(11),
        ERROR_OCCURRED(12);

        private int value;

        EventCode(int i) {
            value = i;
        }
    }

    /**
     * Both dispatch methods post to the main looper, so listener callbacks run on the main thread
     * whether the report came from the session callback or from a worker thread.
     */
    private void dispatchPosition(final int duration, final int position) {
        handler.post(() -> notifyPositionChanged(duration, position));
    }

    private void dispatchState(final int oldState, final int newState,
                               final String playUrl, final String error) {
        handler.post(() -> notifyPlayStateChanged(oldState, newState, playUrl, error));
    }

    /**
     * Messages with fewer than two tokens and unknown ids are dropped. A non-numeric id or number,
     * or an unknown state or event name, throws and ends in the catch below, which only logs.
     */
    private void handleMessage(String s) {
        Log2.info("TCLVideoPlayerProxy", "msg = " + s);
        if (s != null) {
            String[] tokens = s.split(">>");

            if (tokens.length < 2) {
                return;
            }
            try {

                int cmdID = Integer.parseInt(tokens[0]);
                switch (cmdID) {
                    case 144: { // player event
                        // valueOf needs the exact constant name; an unknown name throws
                        // IllegalArgumentException. oldState is read before releasePlayer resets
                        // state to STOPPED, so the listener sees the state from before the exit.
                        int code = EventCode.valueOf(tokens[1]).value;
                        int oldState = playbackInfo.state;

                        if (EventCode.PLAYER_EXIT.value == code) {
                            Log2.verbose("TCLVideoPlayerProxy", "Receive Exit");
                            stopProgressUpdate();
                            releasePlayer();
                        }

                        // Events do not set playbackInfo.state themselves; only the exit path
                        // changes it, through releasePlayer.
                        dispatchState(oldState, code, "", "");

                        break;
                    }
                    case 145: { // player state
                        int newState = PlayerState.valueOf(
                                tokens[1]).value;
                        int oldState = playbackInfo.state;

                        Log2.verbose("TCLVideoPlayerProxy", "newState:" + newState + "-oldState:" + oldState);

                        // A repeated report of the current state is dropped, so the listener hears
                        // only transitions.
                        if (oldState != newState) {
                            // The long form carries the url in tokens[3], which goes to the
                            // listener as playUrl, and the extra value tokens[2] as the last one.
                            if (tokens.length > 3) {
                                if (PlayerState.PLAYING.value == newState) {
                                    // Entering PLAYING sends a ResetMessage and records the url,
                                    // which later STOP reports are compared against.
                                    sendPlayingEvent();
                                    playbackInfo.url = tokens[3];
                                    playbackInfo.state = newState;

                                } else {
                                    Log2.info("TCLVideoPlayerProxy", "CurrentPlayInfo.playUrl = " + playbackInfo.url + " " + tokens[3]);
                                    //Pause
                                    if (PlayerState.TRANSITIONING.value == newState || PlayerState.PAUSED_PLAYBACK.value == newState) {
                                        // Paused or transitioning stops local ticking so the
                                        // estimated position does not run ahead while nothing
                                        // plays.
                                        stopProgressUpdate();
                                        if (playbackInfo != null) {
                                            playbackInfo.state = newState;
                                        }
                                    }
                                }
                                if (PlayerState.STOPPED.value == newState) {
                                    Log2.info("TCLVideoPlayerProxy", "Receive STOP CurrentPlayInfo.playUrl = " + playbackInfo.url + " " + tokens[3]);
                                    // A stop for another url, such as an earlier item, leaves
                                    // state and threads alone, but the listener is still told
                                    // below.
                                    if (tokens[3].equals(playbackInfo.url)) { // 当前播放的才释放播放器
                                        stopProgressUpdate();
                                        releasePlayer();
                                        playbackInfo.state = newState;
                                    }
                                }
                                dispatchState(oldState, newState, tokens[3], tokens[2]);
                                break;

                            } else {
                                //compaity for old packet （newState）
                                if (PlayerState.PLAYING.value == newState) {
                                    // Short-form packets carry no url. Every state other than
                                    // PLAYING stops ticking, STOPPED also releases the player, and
                                    // the new state is always stored.
                                    sendPlayingEvent();

                                } else {
                                    stopProgressUpdate();
                                }
                                if (PlayerState.STOPPED.value == newState) {
                                    Log2.info("TCLVideoPlayerProxy", "Receive STOP");
                                    releasePlayer();
                                }
                                if (playbackInfo != null) {
                                    playbackInfo.state = newState;
                                }
                                dispatchState(oldState, newState, "", "");

                            }
                        }
                        break;
                    }
                    case 146: { // duration
                        // Accepted only while playing or paused. Any running progress thread is
                        // stopped first, so at most one ticks. The first dispatch reports the
                        // position already known.
                        final int time = Integer.parseInt(tokens[1]);
                        Log2.info("TCLVideoPlayerProxy", "duration = " + time + " isPlayerWorking() = " + isPlayerWorking());
                        if (isPlayerWorking()) {
                            playbackInfo.duration = time;
                            dispatchPosition(playbackInfo.duration, playbackInfo.position);
                            stopProgressUpdate();

                            // Keeps the inquiry period positive, so the thread's pull interval in
                            // milliseconds is at least 1000.
                            if (progressPeriod <= 0) {
                                progressPeriod = 1;
                            }
                            progressThread = new ProgressUpdateThread(session, 1, progressPeriod, playbackInfo);
                            progressThread.start();
                        }
                        break;
                    }
                    case 147: { // current position
                        // Positions are treated as milliseconds, since ProgressUpdateThread adds
                        // 1000 for each one-second tick.
                        final int timeMs = Integer.parseInt(tokens[1]);
                        if (isPlayerWorking()) {
                            playbackInfo.position = timeMs;
                            dispatchPosition(playbackInfo.duration, playbackInfo.position);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                Log2.error("TCLVideoPlayerProxy", "protocol invalid:" + e.getMessage());
            }

        }
    }

    /**
     * True only for state 3 or 4. After play sets -1, or after a release sets STOPPED, duration
     * and position reports are ignored until a PLAYING or paused report arrives.
     */
    private boolean isPlayerWorking() {
        return playbackInfo != null && (PlayerState.PLAYING.value == playbackInfo.state || PlayerState.PAUSED_PLAYBACK.value == playbackInfo.state);
    }

    /**
     * Resets playback data, stops polling and unregisters the callback, so no reply is parsed
     * until play registers it again. The progress thread is not stopped here; the 144 and 145
     * paths call stopProgressUpdate themselves.
     */
    private void releasePlayer() {
        resetPlaybackInfo();

        //stop pull timer
        stopPositionInquiry();

        if(session != null) {
            session.removeMessageListener(stateCallback);
        }
    }

    private void notifyPositionChanged(int duration, int currentPosition) {
        if (null != listener) {
            listener.onCurrentPositionChanged(duration, currentPosition);
        }
    }
    private void notifyPlayStateChanged(int oldState, int newState, String playUrl, String error) {
        if (null != listener) {
            listener.onPlayStateChanged(oldState, newState, playUrl, error);
        }
    }

    private void resetPlaybackInfo() {
        playbackInfo.duration = 0;
        playbackInfo.position = 0;
        playbackInfo.state = PlayerState.STOPPED.value;
    }

    /**
     * The interrupt ends the loop either through the isInterrupted check or through
     * InterruptedException in sleep. Nulling the field lets the next start begin a new thread.
     */
    private void stopPositionInquiry() {
        if (positionThread != null) {
            positionThread.interrupt();
            positionThread = null;
        }
    }

    private void sendPlayingEvent() {
        ResetMessage resetMessage = new ResetMessage();
        session.sendMessage(resetMessage);
    }

    private void stopProgressUpdate() {
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    /**
     * A null or empty state code means polling; otherwise it is parsed as an int, so "3" gives
     * true and "5" gives false.
     */
    private boolean shouldInquireState() {
        String version = session.getStateCode();
        if (!TextUtils.isEmpty(version)) {
            return Integer.parseInt(version) < 5;
        }
        return true;
    }

    public static VideoPlayerProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoPlayerProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Sent in any local state. The resulting state change comes back as a 145 report.
     */
    public void stop() {
        if (AppVerifier.verify("TCLVideoPlayerProxy->stop")) {
            return;
        }

        if (session != null && session.isConnected()) {
            StopMessage stopMessage = new StopMessage();
            session.sendMessage(stopMessage);
        }
    }

    @Override
    public void onSessionAttached(CastSession session) {
        super.onSessionAttached(session);
        int oldState = playbackInfo.state;
        releasePlayer();
        // Reports new state 20 with the state from before the reset as the old one.
        dispatchState(oldState, 20, "", "");
    }

    @Override
    public void onSessionDetached(CastSession session) {
        // Acts only when the given session differs from the current one. It unregisters from and
        // stops both threads of the old session, then adopts the given session.
        if (this.session != session) {
            if (this.session != null) {
                this.session.removeMessageListener(stateCallback);

                stopPositionInquiry();
                stopProgressUpdate();
            }
            this.session = session;
        }
    }

    public int getPosition() {
        return playbackInfo != null ? playbackInfo.position : 0;
    }

    public void setOnPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    public int getDuration() {
        return playbackInfo != null ? playbackInfo.duration : 0;
    }

    public boolean isReady() {
        return session != null && session.isConnected() && CastManager.getInstance().isAvailable() && session.isMediaReady();
    }

    public void pause() {
        if (AppVerifier.verify("TCLVideoPlayerProxy->pause")) {
            return;
        }

        // A pause is sent only while locally PLAYING. The state itself changes only when the
        // receiver reports back.
        if (playbackInfo.state == PlayerState.PLAYING.value) {
            if (session != null && session.isConnected()
                    && CastManager.getInstance().isAvailable()) {
                PauseMessage pauseMessage = new PauseMessage();
                session.sendMessage(pauseMessage);
            }
        }
    }

    public void play(MediaRequest request) {
        if (AppVerifier.verify("TCLVideoPlayerProxy->play")) {
            return;
        }

        if (request == null || request.getSource() == null) {
            return;
        }
        if (session != null && session.isConnected() && CastManager.getInstance().isAvailable()) {
            // Removing before adding keeps the callback registered exactly once, even if play is
            // called repeatedly.
            session.removeMessageListener(stateCallback);
            stopPositionInquiry();
            stopProgressUpdate();

            playbackInfo.duration = 0;
            playbackInfo.position = 0;
            // This is -1, which matches no PlayerState, so the first state report always counts as
            // a change and duration and position reports wait for it.
            playbackInfo.state = PlayerState.STOPPED.value - 2;

            session.addMessageListener(stateCallback);
            // A StopMessage is sent first only when the session reports no media.
            if (!session.hasMedia()) {
                StopMessage stopMessage = new StopMessage();
                session.sendMessage(stopMessage);
            }
            // The audio source is set to "Video" before the play message carrying the request URL.
            AudioSourceMessage audioSourceMessage = new AudioSourceMessage();
            audioSourceMessage.body = "Video";
            session.sendMessage(audioSourceMessage);
            PlayMessage playMessage = new PlayMessage();
            playMessage.body = request.getUrl();
            session.sendMessage(playMessage);


            // Polling every second runs only for sessions with a state code below 5 or none.
            if (shouldInquireState()) {
                stopPositionInquiry();
                positionThread = new PositionInquiryThread(session);
                positionThread.setPeriod(1);
                positionThread.start();
            }
        }
    }

    public void seekTo(int position) {
        if (AppVerifier.verify("TCLVideoPlayerProxy->seekTo")) {
            return;
        }

        if (session != null && session.isConnected() && CastManager.getInstance().isAvailable()) {

            SeekMessage seekMessage = new SeekMessage();
            seekMessage.body = "" + position;
            session.sendMessage(seekMessage);
            // The position is updated locally at once; the next inquiry reply overwrites it.
            playbackInfo.position = position;
        }

    }

    public void resume() {
        if (AppVerifier.verify("TCLVideoPlayerProxy->start")) {
            return;
        }

        // Resumes only from PAUSED_PLAYBACK, sending a play message with an empty body.
        if (playbackInfo.state == PlayerState.PAUSED_PLAYBACK.value) {
            if (session != null && session.isConnected()
                    && CastManager.getInstance().isAvailable()) {
                PlayMessage playMessage = new PlayMessage();
                playMessage.body = "";
                session.sendMessage(playMessage);
            }
        }
    }

    /**
     * One instance is shared by the proxy and the progress thread and is mutated in place, never
     * replaced.
     */
    static final class PlaybackInfo {
        int duration;
        int position;
        int state;
        String url;
    }

    public interface PlayListener {
        void onPlayStateChanged(int oldState, int newState, String playUrl, String error);
        void onCurrentPositionChanged(int duration, int currentPosition);
    }

    /**
     * An inner class, so it can call dispatchPosition. Between inquiries it advances the position
     * locally each second.
     */
    final class ProgressUpdateThread extends Thread {
        private CastSession player;
        private int period = 2;
        private int inquiryPeriod = 4;
        private int elapsed = 0;
        private PositionInquiry positionInquiry = new PositionInquiry();
        private PlaybackInfo playbackInfo;

        public ProgressUpdateThread(CastSession player, int updatePeriod, int infoPullPeriod, PlaybackInfo playbackInfo) {
            this.player = player;
            this.period = 1;
            this.inquiryPeriod = infoPullPeriod;
            this.playbackInfo = playbackInfo;
            // elapsed starts at the pull interval, so the first tick sends an inquiry. With an
            // inquiry period of 4, ticks go inquire, advance, advance, advance, inquire, and so
            // on. With 1, every tick inquires and none advances.
            elapsed = inquiryPeriod * 1000;
        }

        @Override
        public final void run() {
            while (!isInterrupted()) {
                if (player != null && player.isConnected() && playbackInfo != null) {

                    int updatePeriodMillis = period * 1000;
                    int pullPeriodMillis = inquiryPeriod * 1000;
                    Log2.info("TCLVideoPlayerProxy", "updatePeriodMillis = " + updatePeriodMillis + " mInquiryPeriod = " + inquiryPeriod);
                    if(elapsed>=pullPeriodMillis) {
                        //send msg to get Current Position
                        player.sendMessage(positionInquiry);
                        elapsed = 0;
                    }else {
                        // The position is clamped to the duration: duration 5000 and position 4500
                        // gives 5000, not 5500.
                        if (playbackInfo.position + updatePeriodMillis >= playbackInfo.duration) {
                            playbackInfo.position = playbackInfo.duration;
                        } else {
                            playbackInfo.position = playbackInfo.position + updatePeriodMillis;
                        }
                        dispatchPosition(playbackInfo.duration, playbackInfo.position);
                    }
                    elapsed += updatePeriodMillis;
                    try {
                        sleep((long) updatePeriodMillis);
                    } catch (InterruptedException e) {
                        Log2.error("TCLVideoPlayerProxy", "InquiryCurrentPositionThread is interrupted");
                        break;
                    }
                } else {
                    // The loop exits once the session is gone or disconnected, and it does not
                    // restart until the next duration report.
                    break;
                }
            }
        }
    }

    /**
     * Each period sends a state inquiry and then a position inquiry. Replies return as 145 and 147
     * messages through handleMessage. play sets the period to 1 second.
     */
    static final class PositionInquiryThread extends Thread {
        private CastSession player;
        private int period = 2;
        public PositionInquiryThread(CastSession ft) {
            player = ft;
        }

        public final void setPeriod(int period) {
            this.period = period;
        }

        @Override
        public final void run() {
            while (!isInterrupted()) {
                if (player != null && player.isConnected()) {

                    PlayStateInquiry playStateInquiry = new PlayStateInquiry();
                    player.sendMessage(playStateInquiry);

                    PositionInquiryMessage positionInquiryMessage = new PositionInquiryMessage();
                    player.sendMessage(positionInquiryMessage);

                    // The period is widened to long before multiplying.
                    long periodMillis = period * 1000L;
                    try {
                        sleep(periodMillis);
                    } catch (InterruptedException e) {
                        Log2.error("TCLVideoPlayerProxy", "InquiryCurrentPositionThread is interrupted");
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }
}
