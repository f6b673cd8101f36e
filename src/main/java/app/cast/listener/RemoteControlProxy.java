/*
 * Sends remote-control key presses and text to the attached cast session. Each press method checks
 * AppVerifier.verify with its own tag and returns early when that is true; otherwise it calls
 * sendKey with a fixed integer. sendKey and sendText send only while the session is connected and
 * CastManager reports availability. Incoming session messages are split on ">>" and dispatched by
 * their leading event number, and each event is looked up in the callbacks map.
 */
package app.cast.listener;

import android.os.Handler;
import android.os.Looper;

import app.logging.AppVerifier;
import app.logging.Log2;
import session.CastSession;
import message.KeyMessage;
import message.TextMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 遥控器控制
 */
public class RemoteControlProxy extends BaseSessionListener {
    private static final String tag = "h0";
    private static volatile RemoteControlProxy instance;
    private static final byte[] lock = new byte[0];

    /**
     * Raw map keyed by the event number as a string, for example "249".
     */
    private Map callbacks = new HashMap();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled = false;
    private CastSession.MessageListener messageListener;

    private RemoteControlProxy() {
        // Uses the same framing as the other proxies: code>>field>>...
        this.messageListener = message -> {
            if (message == null)
                return;

            String[] data = message.split(">>");
            if (data.length < 2) {
                Log2.error(tag, "protocol invalid:length < 2");
                return;
            }

            try {
                int event = Integer.parseInt(data[0]);
                // The key is built as event + "", so 249 looks up "249".
                Object callback = callbacks.get(event + "");
                switch (event) {
                    case 249:
                        break;

                    case 250:
                        break;

                    case 259:
                        break;

                    case 269:
                        break;
                }
            } catch (Exception e2) {
                // Unparseable event numbers are logged at info level and the message is dropped.
                Log2.info(tag, "protocol invalid:" + e2.getMessage());
            }
        };
    }

    public static RemoteControlProxy getInstance() {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new RemoteControlProxy();
            }

        return instance;
    }

    @Override
    public void onSessionAttached(CastSession session) {
        // The listener is added before the superclass call.
        session.addMessageListener(messageListener);
        super.onSessionAttached(session);
    }

    @Override
    public void onSessionDetached(CastSession session) {
        super.onSessionDetached(session);
        // Removes the listener from this.session after the superclass call has run.
        this.session.removeMessageListener(messageListener);
    }

    public void pressBack() {
        if (AppVerifier.verify("TCLRemoteControlProxy->backKeyAction"))
            return;
        sendKey(16);
    }

    public void pressChannelDown() {
        if (AppVerifier.verify("TCLRemoteControlProxy->channelDownKeyAction"))
            return;
        sendKey(28);
    }

    public void pressChannelUp() {
        if (AppVerifier.verify("TCLRemoteControlProxy->channelUpKeyAction"))
            return;
        sendKey(27);
    }

    public void pressDirDown() {
        if (AppVerifier.verify("TCLRemoteControlProxy->dirDownKeyAction"))
            return;
        sendKey(12);
    }

    public void pressDirLeft() {
        if (AppVerifier.verify("TCLRemoteControlProxy->dirLeftKeyAction"))
            return;
        sendKey(13);
    }

    public void pressDirRight() {
        if (AppVerifier.verify("TCLRemoteControlProxy->dirRightKeyAction"))
            return;
        sendKey(14);
    }

    public void pressDirUp() {
        if (AppVerifier.verify("TCLRemoteControlProxy->dirUpKeyAction"))
            return;
        sendKey(11);
    }

    public void pressHome() {
        if (AppVerifier.verify("TCLRemoteControlProxy->homeKeyAction"))
            return;
        // The session is read once into a local, so the null check and supportsHomeAction use the
        // same object. It sends 45 when the home action is supported, otherwise 19.
        CastSession session = this.session;
        if (session != null && session.supportsHomeAction())
            sendKey(45);
        else
            sendKey(19);
    }

    public void pressMenu() {
        if (AppVerifier.verify("TCLRemoteControlProxy->menuKeyAction"))
            return;
        sendKey(18);
    }

    public void pressOk() {
        if (AppVerifier.verify("TCLRemoteControlProxy->okKeyAction"))
            return;
        sendKey(15);
    }

    public void pressPower() {
        if (AppVerifier.verify("TCLRemoteControlProxy->powerKeyAction"))
            return;
        sendKey(20);
    }

    public void sendText(String text) {
        // Does nothing unless a session exists, is connected and CastManager reports availability.
        // Unlike the press methods, it has no AppVerifier check.
        if (this.session == null || !this.session.isConnected() || !CastManager.getInstance().isAvailable())
            return;

        TextMessage message = new TextMessage();
        message.text = text;
        this.session.sendMessage(message);
    }

    public void sendKey(int event) {
        // The code is sent as its decimal string, for example 21 becomes "21". sendKey is public
        // and skips the AppVerifier check that the press methods make.
        String value = String.valueOf(event);
        if (this.session == null || !this.session.isConnected() || !CastManager.getInstance().isAvailable()) {
            return;
        }

        KeyMessage msg = new KeyMessage();
        msg.value = value;
        this.session.sendMessage(msg);
    }

    public void pressVolDown() {
        if (AppVerifier.verify("TCLRemoteControlProxy->volDownKeyAction"))
            return;
        sendKey(22);
    }

    public void pressVolUp() {
        if (AppVerifier.verify("TCLRemoteControlProxy->volUpKeyAction"))
            return;
        sendKey(21);
    }

    public interface ResponseCallback {
    }

    public interface EventCallback {
    }
}
