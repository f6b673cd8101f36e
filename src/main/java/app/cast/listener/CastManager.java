/*
 * Keeps one process-wide manager that discovers cast devices, connects to one of them at a time
 * and reports events to registered listeners. init authenticates the app on a background thread,
 * stores the returned key in CryptoParams, and passes a MediaInfo describing this phone to
 * QuickControlApi; most other methods do nothing until that has happened. Discovery callbacks from
 * startMonitor and connection callbacks from each CastSession are re-posted to the main-thread
 * handler and then sent to a snapshot of the DeviceListener list. Connection requests are
 * delegated to the connectState object, which moves between ConnectingListener, ReleaseListener
 * and ConnectedListener as a session starts, completes and ends.
 */
package app.cast.listener;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.logging.AppVerifier;
import app.logging.AuthCallback;
import app.logging.ConfigClient2;
import app.logging.DeviceIdentity;
import app.logging.DeviceInfo;
import app.logging.HashUtil;
import app.logging.JsonMapper;
import app.logging.UuidStore;
import app.crypto.CryptoParams;
import session.CastSession;
import app.report.SessionParams;
import app.control.QuickControlApi;
import castmodel.Device2;

public class CastManager extends DeviceManagerBase {
    /************************Fields******************************************/
    private static volatile CastManager instance = null;

    /**
     * Set by init and cleared by destroy; while null, isInitialized is false and the public
     * operations return early or report failure.
     */
    private QuickControlApi connection;

    /**
     * Describes this phone to QuickControlApi; onConnected also reads its author and title to
     * build the session report.
     */
    private MediaInfo config;

    /**
     * Guarded by the manager's own monitor (the synchronized methods and synchronized
     * (CastManager.this) blocks), not by lock.
     */
    private List<DeviceListener> listeners;

    /**
     * Bound to the main looper, so every listener notification posted through it runs on the UI
     * thread regardless of which thread raised the event.
     */
    private Handler handler;

    /**
     * Zero-length array used only as a monitor for monitorListeners and for the connect/cancel
     * state transitions.
     */
    private final byte[] lock = new byte[0];

    /**
     * Current connection state object; every connect, connectWithTimeout and cancel call is
     * forwarded to whichever implementation is stored here.
     */
    private ConnectState connectState;

    /**
     * Address of the device whose session is being connected or is connected; null when idle, so
     * isConnected and getConnectedDevice look up the session by it.
     */
    private String connectingAddress;

    /**
     * Address requested while another device was connected; onDisconnected connects to it once the
     * current session has ended.
     */
    private String pendingAddress;

    private List<SessionListener> monitorListeners;

    /**
     * Generated per init call, sent with the auth request and saved alongside the returned key so
     * both describe the same exchange.
     */
    private String iv;

    private String appKey;

    private CastManager() {
        listeners = new ArrayList<DeviceListener>();

        handler = new Handler(Looper.getMainLooper());

        connectState = null;

        connectingAddress = null;

        pendingAddress = null;

        monitorListeners = new ArrayList<SessionListener>();

        // The manager starts idle: ConnectingListener is the only state that actually starts a
        // connection.
        connectState = new ConnectingListener();
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the class lock once the
     * instance exists, and the second check stops two racing threads from both constructing one.
     */
    public static CastManager getInstance() {
        if (instance == null) {
            synchronized (CastManager.class) {
                if (instance == null) {
                    instance = new CastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the thread started by init because ConfigClient2.post blocks on the request.
     * Response keys are copied into an AppVerifier (data to payload, errorcode to status, errormsg
     * to session key); null values become empty strings and any other keys are ignored. The result
     * is handed to the main thread for notifyAuthResult.
     */
    private void requestAuth(final String appId, final String packageName, final AuthCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("packageName", packageName);
        map.put("versionCode", "1.0.39");
        map.put("algorithm", "AES/GCM/NoPadding");
        map.put("iv", iv);
        String json = ConfigClient2.post(map, "utf-8");
        JsonMapper mapper = new JsonMapper();
        Map jsonMap = mapper.parseJsonToMap(json);
        final AppVerifier verifier = new AppVerifier();
        if (jsonMap != null) {
            Set entrySet = jsonMap.entrySet();
            for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
                String value = "";
                if (entry.getValue() != null) {
                    value = (String) entry.getValue();
                }
                String name = (String) entry.getKey();
                if (name.equals("data")) {
                    verifier.setPayload(value);
                } else if (name.equals("errorcode")) {
                    verifier.setStatus(value);
                } else if (name.equals("errormsg")) {
                    verifier.setSessionKey(value);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyAuthResult(callback, verifier);
            }
        });
    }

    /**
     * Does nothing, not even saving the key, when callback is null. On success the payload is
     * saved as the key together with this manager's iv field (the local iv shadows it). The
     * callback then receives true only if CryptoParams holds a non-empty key, which can also be
     * one saved by an earlier successful call.
     */
    private void notifyAuthResult(AuthCallback callback, AppVerifier verifier) {
        if (callback != null) {
            if (verifier.isSuccess()) {
                String secretKey = "";
                if (!DeviceInfo.isEmpty(verifier.getPayload())) {
                    secretKey = verifier.getPayload();
                }
                String iv = "";
                if (!DeviceInfo.isEmpty(verifier.getPayload())) {
                    iv = this.iv;
                }
                CryptoParams.getInstance().save(secretKey, iv);
            }
            callback.onResult(!DeviceInfo.isEmpty(CryptoParams.getInstance().getKey()));
        }
    }

    /**
     * Both the local device description and the QuickControlApi instance must exist before any
     * session lookup or device operation.
     */
    private boolean isInitialized() {
        return (config != null && connection != null);
    }

    /**
     * Returns true unconditionally, so the isAvailable checks elsewhere never reject a call.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Returns null when not initialized, when no connection has been started, or when
     * QuickControlApi no longer has a session for the address.
     */
    public Device2 getConnectedDevice() {
        if (!isInitialized()) {
            return null;
        }

        if (connectingAddress == null || "".equals(connectingAddress)) {
            return null;
        }

        CastSession session = connection.findSession(connectingAddress);
        if (session == null) {
            return null;
        }

        return session.getDevice();
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns -1 before init or after destroy; otherwise whatever state QuickControlApi reports.
     */
    public int getConnectionState() {
        if (!isInitialized()) {
            return -1;
        }

        if (!CastManager.getInstance().isAvailable()) {
            return -1;
        }

        return connection.getState();
    }

    /**
     * Always returns true once the context is non-null. The iv field is assigned before the auth
     * thread starts, so requestAuth reads the new value; the auth result may arrive after this
     * method has already returned.
     */
    public boolean init(Context context, String appId, AuthCallback callback) {
        if (context == null) {
            throw new RuntimeException("context must not be null");
        }

        CryptoParams.getInstance().init(context);

        String packageName = context.getPackageName();

        setAppKey(packageName + "tcast1.0.39");

        iv = HashUtil.generateIv();

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestAuth(appId, packageName, callback);
            }
        }).start();

        MediaInfo settings = new MediaInfo();
        String id = DeviceIdentity.getIdentity(context);

        // The Bluetooth name is preferred as the visible title; with no adapter or no name, the
        // device model is used instead.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String v = defaultAdapter == null ? null : defaultAdapter.getName();
        String title;
        if (v != null) {
            // Colons are replaced by the literal text "&#058", for example "Living:Room" becomes
            // "Living&#058Room".
            title = v.replaceAll(":", "&#058");
        } else {
            title = Build.MODEL;
        }
        settings.setTitle(title);
        settings.setUrl("PHONE");
        settings.setAuthor(UuidStore.getOrCreateUuid(context));
        settings.setDescription("0");
        settings.setCover(TextUtils.isEmpty(id) ? "" : id);
        settings.setCategory("255.255.255.255");
        settings.setTag("192.168.43.255");
        settings.setStatus(6537);
        settings.setRank(6537);
        this.config = settings;

        connection = QuickControlApi.getInstance();
        if (connection != null) {
            // Only a non-null QuickControlApi is initialized; if getInstance returned null,
            // connection stays null and isInitialized stays false.
            connection.init(config);
        }

        return true;
    }

    /**
     * True only when the session for connectingAddress exists and reports isReady, so a connection
     * that is still in progress counts as not connected.
     */
    public boolean isConnected() {
        if (!isInitialized()) {
            return false;
        }

        if (connectingAddress == null) {
            return false;
        }

        CastSession session = connection.findSession(connectingAddress);
        return session != null && session.isReady();
    }

    public Device2 queryDevice(Device2 device) {
        if (!isInitialized()) {
            return null;
        }

        return connection.matchDevice(device);
    }

    /**
     * Ignores null and any listener equal to one already registered, so each listener is notified
     * once per event.
     */
    public synchronized void addListener(DeviceListener listener) {
        if (listener == null) {
            return;
        }

        int size = listeners.size();
        for (int i = 0; i < size; ++i) {
            if (listener.equals(listeners.get(i))) {
                return;
            }
        }

        listeners.add(listener);
    }

    /**
     * Cancels a ready connection first, then stops discovery and drops the connection, which makes
     * every later call behave as uninitialized until init runs again. Removing all handler
     * messages discards notifications that were posted but have not yet been delivered.
     */
    public void destroy() {
        if (isConnected()) {
            cancelConnect();
        }
        if (connection != null) {
            connection.stopMonitor();
            connection = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void removeMonitorListener(SessionListener listener) {
        synchronized (lock) {
            monitorListeners.remove(listener);
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Return codes: 1002 when AppVerifier.verify returns true or the manager is unavailable, 1001
     * before init, 1 when QuickControlApi accepted the request and 1003 when it refused.
     */
    public int startMonitor(int timeout) {
        if (AppVerifier.verify("TCLDeviceManager->startMonitorDevice")) {
            return 1002;
        }

        if (!isInitialized()) {
            return 1001;
        }

        if (!CastManager.getInstance().isAvailable()) {
            return 1002;
        }

        // Each discovery callback only posts work to the main-thread handler, so listeners never
        // run on the thread that QuickControlApi uses to report devices.
        boolean success = connection.startMonitor(timeout, new QuickControlApi.DeviceCallback() {
            @Override
            public final void onNotice(final CastSession session) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyNotice(session);
                    }
                });
            }

            @Override
            public final void onInfoChanged(final CastSession session) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyInfoChanged(session);
                    }
                });
            }

            @Override
            public final void onLost(final CastSession session) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLost(session);
                    }
                });
            }

            @Override
            public final void onFound(final CastSession session) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFound(session);
                    }
                });
            }

            // Copies the listener list while holding the manager's monitor and iterates over the
            // copy, so a listener may add or remove listeners during the callback without
            // disturbing this loop.
            private void notifyNotice(CastSession session) {
                DeviceListener[] array = null;
                synchronized (CastManager.this) {
                    array = listeners.toArray(new DeviceListener[0]);
                }
                int count = array.length;
                for (int i = 0; i < count; ++i) {
                    array[i].onDeviceNotice(session.getDevice());
                }
            }

            private void notifyInfoChanged(CastSession session) {
                DeviceListener[] array = null;
                synchronized (CastManager.this) {
                    array = listeners.toArray(new DeviceListener[0]);
                }
                int count = array.length;
                for (int i = 0; i < count; ++i) {
                    array[i].onDeviceInfoChanged(session.getDevice());
                }
            }

            private void notifyLost(CastSession session) {
                notifyLostDevice(session);
            }

            private void notifyFound(CastSession session) {
                notifyFindDevice(session);
            }
        });
        if (success) {
            return 1;
        }

        return 1003;
    }

    /**
     * Stops discovery only; any connected session is left as it is.
     */
    public void stopScan() {
        if (!isInitialized()) {
            return;
        }
        if (connection != null) {
            connection.stopMonitor();
        }
    }

    public synchronized void removeListener(DeviceListener listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
    }

    protected final void notifyFindDevice(CastSession session) {
        DeviceListener[] array = null;
        synchronized (CastManager.this) {
            array = listeners.toArray(new DeviceListener[0]);
        }
        int count = array.length;
        for (int i = 0; i < count; ++i) {
            array[i].onFindDevice(session.getDevice());
        }
    }

    /**
     * Each listener receives both disconnect overloads, first the one with just the device and
     * then the one with the reason code and message.
     */
    protected final void notifyDisconnected(CastSession session, int what, String msg) {
        DeviceListener[] array = null;
        synchronized (CastManager.this) {
            array = listeners.toArray(new DeviceListener[0]);
        }
        int count = array.length;
        for (int i = 0; i < count; ++i) {
            DeviceListener item = array[i];
            Device2 device = session.getDevice();
            item.onDeviceDisConnect(device);
            item.onDeviceDisConnect(device, what, msg);
        }
    }

    /**
     * If a session for the current address already exists, the new listener is called with
     * onSessionDetached immediately, before it is registered. Duplicates are rejected by contains.
     */
    public void addMonitorListener(SessionListener listener) {
        if (connection != null && connectingAddress != null) {
            CastSession session = connection.findSession(connectingAddress);
            if (session != null) {
                listener.onSessionDetached(session);
            }
        }

        synchronized (lock) {
            if (!monitorListeners.contains(listener)) {
                monitorListeners.add(listener);
            }
        }
    }

    protected final void notifyLostDevice(CastSession session) {
        DeviceListener[] array = null;
        synchronized (CastManager.this) {
            array = listeners.toArray(new DeviceListener[0]);
        }
        int count = array.length;
        for (int i = 0; i < count; ++i) {
            array[i].onLostDevice(session.getDevice());
        }
    }

    protected final void notifyConnectFailed(CastSession session, int what, String msg) {
        DeviceListener[] array = null;
        synchronized (CastManager.this) {
            array = listeners.toArray(new DeviceListener[0]);
        }
        int count = array.length;
        for (int i = 0; i < count; ++i) {
            DeviceListener item = array[i];
            item.onDeviceConnectFailed(session.getDevice(), what, msg);
        }
    }

    protected final void notifyConnected(CastSession session) {
        DeviceListener[] array = null;
        synchronized (CastManager.this) {
            array = listeners.toArray(new DeviceListener[0]);
        }
        int count = array.length;
        for (int i = 0; i < count; ++i) {
            DeviceListener item = array[i];
            item.onDeviceConnected(session.getDevice());
        }
    }

    /**
     * Holds lock for the whole call so the state object cannot change between reading connectState
     * and calling it.
     */
    public void connectDevice(Device2 device) {
        synchronized (lock) {
            if (!isInitialized()) {
                return;
            }

            if (CastManager.getInstance().isAvailable()) {
                connectState.connect(device);
            }
        }
    }

    /**
     * Same as connectDevice but the request is dropped when AppVerifier.verify returns true, and
     * the timeout is passed to the current state.
     */
    public void connectDeviceWithTimeout(Device2 device, int timeout) {
        synchronized (lock) {
            if (AppVerifier.verify("TCLDeviceManager->connectDevice")) {
                return;
            }

            if (!isInitialized()) {
                return;
            }

            if (CastManager.getInstance().isAvailable()) {
                connectState.connectWithTimeout(device, timeout);
            }
        }
    }

    /**
     * Not synchronized on lock; it acts on whichever state object is current when it is read.
     */
    public void cancelConnect() {
        connectState.cancel();
    }

    /**
     * Idle state: starts a new connection attempt. Once a session is found it switches the manager
     * to ReleaseListener and registers callbacks that later move it to ConnectedListener or back
     * to a new ConnectingListener.
     */
    final class ConnectingListener implements ConnectState {
        @Override
        public final void connect(Device2 device) {
            // Uses a default timeout of 10000.
            connectInternal(device, 10000, false);
        }

        @Override
        public final void connectWithTimeout(Device2 device, int timeout) {
            connectInternal(device, timeout, false);
        }

        /**
         * Negative timeouts become 10000, for example connectWithTimeout(d, -5) connects with
         * 10000, while 0 is passed through unchanged. If QuickControlApi has no session for the
         * device's address, nothing changes and no listener is told. The state is switched before
         * session.connect so that repeated connect calls are ignored while this attempt runs.
         */
        public final void connectInternal(Device2 device, int timeout, boolean migrate) {
            if (device == null) {
                return;
            }

            if (timeout < 0) {
                timeout = 10000;
            }

            String deviceId = device.getAddress();
            CastSession session = connection.findSession(deviceId);
            if (session == null) {
                return;
            }

            connectingAddress = deviceId;
            connectState = new ReleaseListener();
            final ConnectingListener self = this;
            session.setConnectCallback(new CastSession.ConnectCallback() {
                @Override
                public final void onConnectFailed(int errorCode, Exception exception) {
                    // Resets to the idle state and asks QuickControlApi to cancel the device, so a
                    // later connectDevice can start a fresh attempt.
                    synchronized (self.getManager().lock) {
                        self.getManager().connectingAddress = null;
                        self.getManager().connectState = self.getManager().new ConnectingListener();

                        if (self.getManager().connection != null) {
                            self.getManager().connection.cancelDevice(device);
                        }

                        // A fixed default message is used when no exception is supplied.
                        String msg = "未知错误";
                        if (exception != null) {
                            msg = exception.getMessage();
                        }

                        // Codes 2, 3 and 4 are passed on as they are; anything else is reported as 1
                        int what = 1;
                        if (2 == errorCode) {
                            what = 2;
                        } else if (3 == errorCode) {
                            what = 3;
                        } else if (4 == errorCode) {
                            what = 4;
                        }

                        final int resultCode = what;
                        final String message = msg;

                        self.getManager().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyConnectFailed(session, resultCode, message);
                            }
                        });
                    }
                }

                @Override
                public final void onConnected() {
                    // Each shown caller passes migrate as false, so a report with the phone's
                    // author and title is sent on every connection made through
                    // ConnectingListener.
                    synchronized (self.getManager().lock) {
                        if (!migrate) {
                            SessionParams params = new SessionParams();
                            params.author = self.getManager().config.getAuthor();
                            params.title = self.getManager().config.getTitle();
                            session.sendReport(params);
                        }

                        self.getManager().connectState = self.getManager().new ConnectedListener(session);

                        SessionListener[] array = null;
                        int count;
                        // The nested synchronized on the same lock is reentrant, so it does not
                        // block here.
                        synchronized (self.getManager().lock) {
                            count = self.getManager().monitorListeners.size();
                            if (count > 0) {
                                array = new SessionListener[count];
                                self.getManager().monitorListeners.toArray(array);
                            }
                        }

                        if (array != null) {
                            for (int i = 0; i < count; ++i) {
                                array[i].onSessionDetached(session);
                            }
                        }

                        self.getManager().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyConnected(session);
                            }
                        });
                    }
                }

                @Override
                public final void onDisconnected(int connectionState, String msg) {
                    // Returns to the idle state first, so that the connectDevice call for a
                    // pending address below goes through a new ConnectingListener. connectDevice
                    // takes lock again, which is reentrant on this thread. pendingAddress is
                    // cleared only when its session is still known.
                    synchronized (self.getManager().lock) {
                        self.getManager().connectingAddress = null;

                        self.getManager().connectState = self.getManager().new ConnectingListener();

                        SessionListener[] array = null;
                        int count;
                        synchronized (self.getManager().lock) {
                            count = self.getManager().monitorListeners.size();
                            if (count > 0) {
                                array = new SessionListener[count];
                                self.getManager().monitorListeners.toArray(array);
                            }
                        }

                        if (array != null) {
                            for (int i = 0; i < count; ++i) {
                                array[i].onSessionAttached(session);
                            }
                        }

                        final int resultCode = connectionState;
                        final String message = msg;

                        self.getManager().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDisconnected(session, resultCode, message);
                            }
                        });

                        // Continue with the device that was requested while the previous one was connected
                        if (self.getManager().pendingAddress != null && self.getManager().connection != null) {
                            CastSession item = self.getManager().connection.findSession(self.getManager().pendingAddress);
                            if (item != null) {
                                self.getManager().connectDevice(item.getDevice());
                                self.getManager().pendingAddress = null;
                            }
                        }
                    }
                }

            });

            // Callbacks are registered before connect is called, so an immediate success or
            // failure is not missed.
            session.connect(timeout);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnecting(session);
                }
            });
        }

        /**
         * No connection is active in the idle state, so there is nothing to cancel.
         */
        @Override
        public final void cancel() {

        }

        private void notifyConnecting(CastSession session) {
            DeviceListener[] array = null;
            synchronized (CastManager.this) {
                array = listeners.toArray(new DeviceListener[0]);
            }
            int count = array.length;
            for (int i = 0; i < count; ++i) {
                array[i].onDeviceConnecting(session.getDevice());
            }
        }

        final CastManager getManager() {
            return CastManager.this;
        }
    }

    /**
     * Connected state: a request for the current device is ignored, while a request for another
     * device is remembered in pendingAddress and the current session is ended.
     */
    final class ConnectedListener implements ConnectState {
        private CastSession session;

        private CastManager manager;

        ConnectedListener(CastSession session) {
            this.manager = CastManager.this;
            this.session = session;
        }

        @Override
        public final void connect(Device2 device) {
            connectWithTimeout(device, 10000);
        }

        @Override
        public final void connectWithTimeout(Device2 device, int timeout) {
            connectInternal(device, 10000, false);
        }

        public final void connectInternal(Device2 device, int timeout, boolean migrate) {
            if (device == null) {
                return;
            }

            String address = device.getAddress();
            if (session.getDeviceAddress().equals(address)) {
                return;
            }

            manager.pendingAddress = address;

            // Ends the current session; the remembered pendingAddress is used in onDisconnected
            // when the session reports that it has disconnected.
            cancel();
        }

        @Override
        public final void cancel() {
            // Fails the session with code 1001 and a user-request message.
            session.fail(1001, "request by user");
        }
    }

    /**
     * In-progress state: connect requests are dropped, and cancel only clears connectingAddress,
     * so isConnected and getConnectedDevice report nothing until a callback resets the state.
     */
    final class ReleaseListener implements ConnectState {

        private CastManager manager;

        ReleaseListener() {
            this.manager = CastManager.this;
        }

        @Override
        public final void connect(Device2 device) {
        }

        @Override
        public final void connectWithTimeout(Device2 device, int timeout) {
        }

        @Override
        public final void cancel() {
            manager.connectingAddress = null;
        }
    }

    /**
     * Each state handles connect, connectWithTimeout and cancel in its own way; the manager only
     * ever calls the implementation stored in connectState.
     */
    interface ConnectState {
        void connect(Device2 device);

        void cancel();

        void connectWithTimeout(Device2 device, int timeout);
    }

}
