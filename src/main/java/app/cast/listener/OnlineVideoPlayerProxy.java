/*
 * Keeps one shared proxy that listens on a cast session and sends app-launch requests over it.
 * When a session is attached, the message parser is registered on the stored session, and it is
 * removed again on detach. castVideo builds a request to open a file in the WPS TV app, with the
 * file details as a JSON payload. sendCastRequest copies the request into a CastMessage and sends
 * it only while both the session and the CastManager report themselves available.
 */
package app.cast.listener;

import session.CastSession;

import app.cast.message.CastMessage;

import app.logging.Log2;

import castmodel.CastRequest;

import org.json.JSONObject;

/**
 * 通过会话向设备发送打开 WPS 文件的请求。
 *
 */
public class OnlineVideoPlayerProxy extends BaseSessionListener {

    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * instance.
     */
    private static volatile OnlineVideoPlayerProxy instance;
    /**
     * Zero-length array used only as the monitor guarding creation of the instance.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * 会话消息监听器，解析收到的消息并记录日志。
     */
    private CastSession.MessageListener listener = (s) -> {
            // Messages are split on ">>", as in "224>>1>>WPS>>...". Null input and input with
            // fewer than two fields skip parsing and go straight to the log.
            if (s != null) {
                String[] keyValueStr = s.split(">>");
                if (keyValueStr.length >= 2) {
                    int appId;
                    try {
                        appId = Integer.parseInt(keyValueStr[0].trim());
                    } catch (NumberFormatException e) {
                        // A non-numeric first field, as in "abc>>1", logs the raw text here and
                        // returns, so it is not logged again below.
                        e.printStackTrace();
                        Log2.info("TCLOnlineVideoPlayerProxy", s);
                        return;
                    }
                    if (224 == appId) {
                        if ("1".equals(keyValueStr[1])) {
                            if (keyValueStr.length > 4) {
                                if ("WPS".equals(keyValueStr[2])) {
                                }
                            }
                        }
                    }
                }
            }
            // Reached by every message that does not return early, so each message is logged
            // exactly once.
            Log2.info("TCLOnlineVideoPlayerProxy", s);
    };

    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static OnlineVideoPlayerProxy getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new OnlineVideoPlayerProxy();
                }
            }
        }
        return instance;
    }

    private OnlineVideoPlayerProxy() {
    }

    @Override
    public void onSessionAttached(CastSession session) {
        super.onSessionAttached(session);
        // Does nothing while no session is stored.
        if (listener != null && this.session != null) {
            this.session.addMessageListener(listener);
        }
    }

    @Override
    public void onSessionDetached(CastSession session) {
        super.onSessionDetached(session);
        // Removes the same listener object added on attach, so the field must stay unchanged
        // between the two calls.
        if (this.session != null && listener != null) {
            this.session.removeMessageListener(listener);
        }
    }

    public boolean isConnected() {
        return this.session != null && this.session.isConnected();
    }

    public void castVideo(String fileName, String fileUrl, String fileSize) {
        CastRequest castRequest = new CastRequest();
        castRequest.setType("13");
        castRequest.setAppName("WPS");
        castRequest.setType("1");
        castRequest.setPackageName("cn.wps.moffice_i18n_TV");
        castRequest.setActivityName("cn.wps.moffice.documentmanager.PreStartActivity2");
        // Stays empty if building the JSON throws, and the request is still sent with an empty
        // payload.
        String extra = "";
        try {
            JSONObject object = new JSONObject();
            object.put("fileName", fileName);
            object.put("fileUrl", fileUrl);
            object.put("fileSize", fileSize);
            extra = object.toString();
        } catch (Exception e) {
            Log2.error("TCLOnlineVideoPlayerProxy", e.getMessage());
        }
        sendCastRequest(castRequest, extra);
    }

    public void sendCastRequest(CastRequest request, String extra) {
        // If the session or the CastManager is unavailable, the request is dropped without any
        // report.
        if ((this.session != null && this.session.isAvailable()) && CastManager.getInstance().isAvailable()) {
            // Each request field is copied one to one into the message, and extra becomes its
            // payload.
            CastMessage msg = new CastMessage();
            msg.type = request.getType();
            msg.appName = request.getAppName();
            msg.packageName = request.getPackageName();
            msg.activityName = request.getActivityName();
            msg.category = request.getCategory();
            msg.tag = request.getTag();
            msg.payload = extra;
            msg.flags = request.getFlags();
            this.session.sendMessage(msg);
        }
    }
}
