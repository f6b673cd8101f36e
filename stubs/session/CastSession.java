// Stand-in for the TV cast SDK (not served by Maven Central): a session to one TV on the local
// network, and the TV itself. Connecting takes a moment on a thread of its own; a TV that refuses
// (accepting = false) fails the attempt. Once connected, the TV keeps every message the phone sends
// (received()), plays what it is told (playingUrl(), paused(), position()), reports its player's
// state changes back and answers a screenshot request with the address of a picture. What the TV
// says goes to the session's message listeners (reply()).
package session;

import app.report.SessionParams;
import castmodel.Device2;
import message.PauseMessage;
import message.PlayMessage;
import message.SeekMessage;
import message.StopMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastSession {
    public interface MessageListener {
        void onMessage(String message);
    }

    public interface ConnectCallback {
        void onConnectFailed(int errorCode, Exception exception);

        void onConnected();

        void onDisconnected(int connectionState, String msg);
    }

    private final Device2 device;
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ConnectCallback connectCallback;
    private volatile boolean connected;
    private volatile SessionParams report;
    /** Whether the TV takes a connection. */
    public volatile boolean accepting = true;
    private volatile String playingUrl;
    private volatile boolean paused;
    private volatile int position;

    public CastSession(Device2 device) {
        this.device = device;
    }

    public Device2 getDevice() {
        return device;
    }

    public String getDeviceAddress() {
        return device.getAddress();
    }

    public String getFirmwareVersion() {
        return device.getFirmwareVersion();
    }

    public boolean isReady() { return connected; }
    public boolean isConnected() { return connected; }
    public boolean isAvailable() { return connected; }
    public boolean isMediaReady() { return connected; }
    public boolean hasMedia() { return playingUrl != null; }
    public boolean isAudioPlaying() { return playingUrl != null && !paused; }
    public boolean supportsHomeAction() { return true; }

    /** The TV's protocol version. */
    public String getStateCode() {
        return device.getProtocol();
    }

    public void setConnectCallback(ConnectCallback callback) {
        this.connectCallback = callback;
    }

    public void connect(int timeout) {
        new Thread(() -> {
            ConnectCallback callback = connectCallback;
            if (!accepting) {
                if (callback != null) {
                    callback.onConnectFailed(2, new Exception("the TV refused the connection"));
                }
                return;
            }
            connected = true;
            device.setConnected(true);
            if (callback != null) {
                callback.onConnected();
            }
        }, "cast-session-connect").start();
    }

    /** Ends the session (or the attempt) with a reason. */
    public void fail(int code, String msg) {
        if (!connected) {
            return;
        }
        connected = false;
        device.setConnected(false);
        ConnectCallback callback = connectCallback;
        if (callback != null) {
            callback.onDisconnected(code, msg);
        }
    }

    public void sendReport(SessionParams params) {
        report = params;
    }

    /** What the phone told the TV about itself when the session came up. */
    public SessionParams report() {
        return report;
    }

    public void sendMessage(Object message) {
        if (!connected) {
            return;
        }
        received.add(message);
        if (message instanceof PlayMessage) {
            PlayMessage play = (PlayMessage) message;
            String url = play.body != null && !play.body.isEmpty() ? play.body : play.content;
            if (url != null && !url.isEmpty()) {
                playingUrl = url;
                position = 0;
                paused = false;
                replyLater("145>>PLAYING");
            } else if (playingUrl != null && paused) {
                paused = false;
                replyLater("145>>PLAYING");
            }
        } else if (message instanceof PauseMessage) {
            if (playingUrl != null && !paused) {
                paused = true;
                replyLater("145>>PAUSED_PLAYBACK");
            }
        } else if (message instanceof SeekMessage) {
            SeekMessage seek = (SeekMessage) message;
            position = Integer.parseInt(seek.body != null ? seek.body : seek.position);
        } else if (message instanceof StopMessage) {
            if (playingUrl != null) {
                playingUrl = null;
                paused = false;
                position = 0;
                replyLater("145>>STOPPED");
            }
        }
    }

    /** The TV's player reports its new state ("145>>STATE") a moment later, as over the network. */
    private void replyLater(String message) {
        new Thread(() -> reply(message), "tv-reply").start();
    }

    public List<Object> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public String playingUrl() { return playingUrl; }
    public boolean paused() { return paused; }
    public int position() { return position; }

    /** The address of a screenshot of what the TV shows. */
    public String screenshot() {
        return "http://" + device.getIp() + ":8080/screenshot/" + received.size() + ".jpg";
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The TV says something to the phone. */
    public void reply(String message) {
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }
}
