/*
 * Runs a device's network set-up on a worker thread that start() creates, and reports back through
 * posts to the main thread. run() picks the Bluetooth, XMPP, hotspot or bind-only path, and each
 * step posts progress through status() and dispatch(). ask() hands each cloud step to the app on
 * the main thread and blocks on a one-shot Pending until the app resolves, rejects or the wait
 * times out. stop() sets the stopped flag, interrupts the worker and wakes a by-hand wait. Every
 * post checks both stopped and worker against the thread that made it, so a stopped or replaced
 * run reports nothing more.
 */
package com.ralsadex.libsoftap.api;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.libsoftap.ConfigHandler;
import com.ralsadex.libsoftap.ConfigReqFactory;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.libsoftap.ble.BleDelayManager;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.libsoftap.callback.IBleRssiDispatcher;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.libsoftap.util.WifiSupport;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One configuration run of a device, on a thread of its own. A device in hotspot mode: get a bind
 * code from the cloud, take the phone onto the device's hotspot, send the device the home Wi-Fi
 * and the bind code (a "setReq" over UDP to the hotspot's gateway), take the phone back onto the
 * home Wi-Fi, then ask the cloud until it has bound the device that came with the bind code. An
 * XMPP device needs no bind code: after the hotspot step the cloud names the device by its
 * hotspot and MAC, and the app binds it. A device over Bluetooth gets the same data over its GATT
 * link (BleClient). Status codes (ConfigStatus) and progress actions go to the listeners on the
 * main thread, the end to ConfigStateListener.onConfigFinish.
 */
public class ConfigClient {
    private static final String TAG = "ConfigClient";

    /** How long the phone may take to join a Wi-Fi before the user is asked to do it. */
    static long sJoinTimeoutMs = 20_000L;
    /** How long the user may take to join a Wi-Fi by hand. */
    static long sByHandTimeoutMs = 120_000L;
    /** How often and how long the cloud is asked whether the device has registered. */
    static long sBindPollIntervalMs = 2_000L;
    /**
     * Worst case with these values: 29 tries of up to 3s plus a 2s sleep each, then a last try of
     * up to 10s and one more sleep, about 29×5+10+2 = 157s before giving up.
     */
    static int sBindPollTries = 30;

    private final Context context;
    /**
     * Every listener callback and every cloud step runs through this handler, so the app only sees
     * them on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * joinWifi's by-hand loop waits on this lock in 500ms slices, and resume() and stop() notify
     * it.
     */
    private final Object resumeLock = new Object();

    private ConfigApiCallback apiCallback;
    private ConfigStateListener stateListener;
    private IConfigureNetProcessDispatcher processDispatcher;
    private IBleRssiDispatcher bleRssiDispatcher;
    private boolean needDelayCloseBle;
    private boolean pushFlag;
    /**
     * Set only by startConfig/retryConfig so the app can tell, through isRetry(), whether the run
     * in progress is a retry.
     */
    private volatile boolean retry;
    /**
     * Read on both the worker and the main thread, which is why both fields are volatile: the
     * worker checks them in checkStopped and the posted callbacks check them before calling a
     * listener.
     */
    private volatile boolean stopped;
    private volatile Thread worker;

    /** The last thing the cloud said (dispatchExtra), for the failure. */
    private volatile String lastExtraMessage;
    /**
     * Reset to 0 by start(). A nonzero value takes the place of the step's own code in the
     * exceptions from ask, bind and waitRegistered.
     */
    private volatile int lastExtraCode;

    public ConfigClient(Context context) {
        // Only the application context is kept, so the worker thread does not hold on to the
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    public void setConfigApiCallback(ConfigApiCallback callback) {
        apiCallback = callback;
    }

    public void setConfigStateListener(ConfigStateListener listener) {
        stateListener = listener;
    }

    public void setProgressListener(IConfigureNetProcessDispatcher dispatcher) {
        processDispatcher = dispatcher;
    }

    public void setBleRssiCallback(IBleRssiDispatcher dispatcher) {
        bleRssiDispatcher = dispatcher;
    }

    public void setNeedDelayCloseBle(boolean needDelay) {
        needDelayCloseBle = needDelay;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }

    public boolean getPushFlag() {
        return pushFlag;
    }

    public boolean isRetry() {
        return retry;
    }

    public void startConfig(ConfigRequest request) {
        // A fresh run reports isRetry() false. retryConfig below differs only in setting it true.
        retry = false;
        start(request);
    }

    /** Runs the whole set-up again (with the home Wi-Fi the user gave now). */
    public void retryConfig(ConfigRequest request) {
        retry = true;
        start(request);
    }

    /** The user has done what the run waits for (joined a Wi-Fi by hand): check again. */
    public void resume() {
        synchronized (resumeLock) {
            // Wakes the by-hand loop in joinWifi at once. Without this call the loop would still
            // look at the SSID again within 500ms.
            resumeLock.notifyAll();
        }
    }

    /** Stops the run; nothing more is reported. */
    public void stop() {
        // Set before the interrupt so that checkStopped and every queued post see the stop even if
        // the worker is not blocked at that moment.
        stopped = true;
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
        // Also wakes a worker that sits in resumeLock.wait, in addition to the interrupt.
        resume();
    }

    public void abandonConfig() {
        stop();
    }

    /**
     * Synchronized so two calls cannot each launch a worker. The old worker is interrupted but not
     * joined; once worker points to the new thread, its posts and its final report are dropped.
     */
    private synchronized void start(ConfigRequest request) {
        Thread old = worker;
        if (old != null) {
            old.interrupt();
        }
        // Because stopped goes back to false here, a replaced thread is silenced by the interrupt
        // and the worker-identity checks rather than by this flag.
        stopped = false;
        lastExtraMessage = null;
        lastExtraCode = 0;
        // If another ConfigClient was the current run, ConfigHandler stops it first.
        ConfigHandler.setCurrent(this);
        Thread t = new Thread(() -> run(request), "softap-config");
        worker = t;
        t.start();
    }

    private void run(ConfigRequest request) {
        TLogUtils.dTag(TAG, "start " + request);
        ConfigResult result;
        try {
            status(ConfigStatus.START, request.apSsid);
            // The order of checks decides the path. A request with only deviceId is bound
            // directly. A Bluetooth protocolParam wins over an XMPP protocolType. Anything else is
            // the hotspot run.
            if (TextUtils.isEmpty(request.apSsid) && TextUtils.isEmpty(request.mac) && !TextUtils.isEmpty(request.deviceId)) {
                result = ConfigResult.ok(bind(request.deviceId));
            } else if (ProtocolParam.isBle(request.protocolParam) || ProtocolParam.isNewBle(request.protocolParam)) {
                result = ConfigResult.ok(runBle(request));
            } else if (ProtocolParam.isXmpp(request.protocolType)) {
                result = ConfigResult.ok(runXmpp(request));
            } else {
                result = ConfigResult.ok(runHotspot(request));
            }
        } catch (ConfigException e) {
            TLogUtils.wTag(TAG, "config failed: " + e.getCode() + " " + e.getMessage());
            result = ConfigResult.fail(e);
        } catch (InterruptedException e) {
            TLogUtils.dTag(TAG, "config stopped");
            return;
        }
        // The result is thrown away if the run was stopped or replaced while it was finishing.
        if (stopped || worker != Thread.currentThread()) {
            return;
        }
        final ConfigResult end = result;
        final Thread self = Thread.currentThread();
        // BleDelayManager's delayed close is used only for Bluetooth runs, and only when
        // setNeedDelayCloseBle(true) was called.
        if (needDelayCloseBle && (ProtocolParam.isBle(request.protocolParam) || ProtocolParam.isNewBle(request.protocolParam))) {
            BleDelayManager.getInstance().delayClose();
        }
        mainHandler.post(() -> {
            // Checked again on the main thread, because stop() or a new start() may come between
            // posting and running.
            if (!stopped && worker == self && stateListener != null) {
                stateListener.onConfigFinish(end);
            }
        });
    }

    // ---------------------------------------------------------------- the hotspot run

    private BindResult runHotspot(ConfigRequest request) throws ConfigException, InterruptedException {
        // The bind code comes first because it goes into the setReq payload. waitRegistered polls
        // only after the phone is back on the home Wi-Fi.
        String bindCode = getBindCode();
        connectDevice(request);
        sendWifi(request, bindCode);
        backToHomeWifi(request);
        return waitRegistered(bindCode);
    }

    private BindResult runXmpp(ConfigRequest request) throws ConfigException, InterruptedException {
        connectDevice(request);
        // An XMPP device gets an empty bind code, and the cloud is asked afterwards for its id by
        // hotspot name and MAC.
        sendWifi(request, "");
        backToHomeWifi(request);
        dispatch(15);
        status(ConfigStatus.REGISTERING, request.routeSsid);
        String deviceId;
        try {
            deviceId = (String) ask(c -> apiCallback.onGetXmppDeviceId(c, request.apSsid, request.mac), 30_000L);
        } catch (ConfigException e) {
            // Reports the failed registration action, then passes the same exception up to run().
            dispatch(21);
            throw e;
        }
        return bind(deviceId);
    }

    private String getBindCode() throws ConfigException, InterruptedException {
        try {
            Object code = ask(c -> apiCallback.onGetBindCode(c), 30_000L);
            // A resolve with a non-String or an empty string counts as a failure and is caught
            // just below.
            if (!(code instanceof String) || TextUtils.isEmpty((String) code)) {
                throw new ConfigException("no bind code", ConfigException.CODE_BIND_CODE, true);
            }
            return (String) code;
        } catch (ConfigException e) {
            status(ConfigStatus.GET_BIND_CODE_FAIL, null);
            throw new ConfigException(e.getMessage(), ConfigException.CODE_BIND_CODE, true);
        }
    }

    private void connectDevice(ConfigRequest request) throws ConfigException, InterruptedException {
        dispatch(4);
        status(ConfigStatus.CONNECTING_DEVICE, request.apSsid);
        // joinWifi has already waited for the user. Here the by-hand status also becomes the
        // failure code.
        if (!joinWifi(request.apSsid, request.apPwd, ConfigStatus.CONNECT_DEVICE_BY_HAND)) {
            dispatch(6);
            throw new ConfigException("could not join the device hotspot " + request.apSsid, ConfigStatus.CONNECT_DEVICE_BY_HAND);
        }
        status(ConfigStatus.DEVICE_CONNECTED, request.apSsid);
        dispatch(5);
    }

    /**
     * Sends the "setReq" to the hotspot's gateway and waits for the device's "setResp"; three
     * tries of three seconds.
     */
    private void sendWifi(ConfigRequest request, String bindCode) throws ConfigException, InterruptedException {
        dispatch(101);
        status(ConfigStatus.SENDING_WIFI, request.routeSsid);
        // The gateway of the device's hotspot is the device itself, and the setReq goes to it.
        String gateway = WifiSupport.getGatewayAddress(context);
        if (gateway == null) {
            dispatch(23);
            dispatch(3002);
            throw new ConfigException("the device hotspot gave no address", ConfigStatus.DEVICE_WIFI_ERROR);
        }
        String payload = ConfigReqFactory.buildUdpConfigReq(request.routeSsid, request.routePwd, bindCode, null, null, null);
        String answer = null;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(3000);
            InetAddress address = InetAddress.getByName(gateway);
            byte[] out = payload.getBytes(StandardCharsets.UTF_8);
            // Up to three sends, each followed by a receive that waits up to 3s, about 9s in all.
            // The loop ends at the first datagram that arrives.
            for (int i = 0; i < 3 && answer == null; i++) {
                // Between tries, so a stop() takes effect within about one receive timeout.
                checkStopped();
                socket.send(new DatagramPacket(out, out.length, address, SoftApSdk.getDevicePort()));
                byte[] in = new byte[2048];
                DatagramPacket reply = new DatagramPacket(in, in.length);
                try {
                    socket.receive(reply);
                    answer = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
                } catch (SocketTimeoutException timeout) {
                    TLogUtils.dTag(TAG, "no answer from the device, try " + (i + 1));
                }
            }
        } catch (java.io.IOException e) {
            TLogUtils.wTag(TAG, "send wifi: " + e);
        }
        // For example, {"params":{"result":0}} gives 0 and the step succeeds;
        // {"params":{"result":2}} gives 2 and fails as refused; no answer gives -1.
        int result = answer == null ? -1 : parseResult(answer);
        if (result != 0) {
            dispatch(23);
            dispatch(3002);
            throw new ConfigException(answer == null ? "the device did not answer" : "the device refused the Wi-Fi: " + answer,
                    ConfigStatus.DEVICE_WIFI_ERROR);
        }
        dispatch(8);
        dispatch(3001);
    }

    /**
     * Returns -1 when the text is not JSON, has no "params" object, or has no "result" in it.
     */
    private static int parseResult(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            JSONObject params = json.optJSONObject("params");
            return params == null ? -1 : params.optInt("result", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    private void backToHomeWifi(ConfigRequest request) throws ConfigException, InterruptedException {
        dispatch(11);
        status(ConfigStatus.CONNECTING_HOME_WIFI, request.routeSsid);
        // Fails with the by-hand status as its code when neither the automatic join nor the user
        // got the phone back onto the home Wi-Fi.
        if (!joinWifi(request.routeSsid, request.routePwd, ConfigStatus.CONNECT_HOME_BY_HAND)) {
            throw new ConfigException("could not go back to " + request.routeSsid, ConfigStatus.CONNECT_HOME_BY_HAND);
        }
        dispatch(12);
    }

    /** Asks the cloud until it has bound the device that came with the bind code. */
    private BindResult waitRegistered(String bindCode) throws ConfigException, InterruptedException {
        dispatch(15);
        status(ConfigStatus.REGISTERING, null);
        for (int i = 0; i < sBindPollTries; i++) {
            // The last try is flagged to the app and gets 10s instead of 3s.
            boolean last = i == sBindPollTries - 1;
            try {
                Object value = ask(c -> apiCallback.onGetBindInfo(c, bindCode, last), last ? 10_000L : 3_000L);
                // Only a BindResult ends the polling. Any other resolved value, null included,
                // counts as not registered yet and leads to a sleep and another try.
                if (value instanceof BindResult) {
                    dispatch(20);
                    return (BindResult) value;
                }
            } catch (ConfigException e) {
                // Failures before the last try are swallowed and polling goes on. The exception is
                // the cloud's bound-to-another-account code, which ends the polling at once.
                if (last || lastExtraCode == ConfigException.CODE_BIND_BY_ELSE) {
                    dispatch(21);
                    throw new ConfigException(e.getMessage(), lastExtraCode != 0 ? lastExtraCode : e.getCode());
                }
            }
            // Interruptible, so stop() cuts the wait short through InterruptedException.
            Thread.sleep(sBindPollIntervalMs);
        }
        // Reached only when the last try resolved without a BindResult.
        dispatch(21);
        throw new ConfigException("the device did not register", ConfigStatus.REGISTERING);
    }

    private BindResult bind(String deviceId) throws ConfigException, InterruptedException {
        try {
            Object value = ask(c -> apiCallback.onBindDevice(c, deviceId), 30_000L);
            if (value instanceof BindResult) {
                dispatch(20);
                return (BindResult) value;
            }
            // Thrown inside the try, so the catch below also reports action 21 for it and replaces
            // the code with lastExtraCode when the cloud gave one.
            throw new ConfigException("bind gave no device", -1);
        } catch (ConfigException e) {
            dispatch(21);
            throw new ConfigException(e.getMessage(), lastExtraCode != 0 ? lastExtraCode : e.getCode());
        }
    }

    // ---------------------------------------------------------------- the Bluetooth run

    private BindResult runBle(ConfigRequest request) throws ConfigException, InterruptedException {
        // As in the hotspot run, the bind code is fetched first because it is part of the payload
        // written to the device.
        String bindCode = getBindCode();
        dispatch(102);
        status(ConfigStatus.CONNECTING_DEVICE, request.apSsid);
        BleClient ble = BleClient.getInstance();
        if (!ble.blueToothEnabled()) {
            dispatch(103);
            throw new ConfigException("Bluetooth is off", ConfigStatus.CONNECT_DEVICE_BY_HAND);
        }
        String payload = ConfigReqFactory.buildUdpConfigReq(request.routeSsid, request.routePwd, bindCode, null, null, null);
        // a device picked on the add-device page comes without its address (the app sends it empty
        // then): it is the one that advertises the name the request gives
        String mac = TextUtils.isEmpty(request.mac) ? ble.find(request.apSsid, sJoinTimeoutMs) : request.mac;
        // The RSSI callback reads bleRssiDispatcher each time it fires, so a dispatcher set later
        // still gets the values, posted to the main thread.
        BleClient.Session session = ble.open(mac, rssi -> {
            IBleRssiDispatcher d = bleRssiDispatcher;
            if (d != null) {
                mainHandler.post(() -> d.onRssi(rssi));
            }
        });
        try {
            // Waits up to the same 20s as a Wi-Fi join. A failure takes the by-hand status as its
            // code.
            if (!session.awaitConnected(sJoinTimeoutMs)) {
                dispatch(103);
                throw new ConfigException("could not connect the device over Bluetooth", ConfigStatus.CONNECT_DEVICE_BY_HAND);
            }
            status(ConfigStatus.DEVICE_CONNECTED, request.apSsid);
            dispatch(201);
            dispatch(202);
            // The same setReq payload the hotspot run sends over UDP goes to the device over GATT,
            // with 10s for the write.
            if (!session.write(payload.getBytes(StandardCharsets.UTF_8), 10_000L)) {
                dispatch(204);
                throw new ConfigException("the device did not take the Wi-Fi", ConfigStatus.DEVICE_WIFI_ERROR);
            }
            dispatch(203);
            dispatch(205);
        } finally {
            // In finally, so the session is closed on success, on failure and on interrupt alike.
            session.close();
        }
        dispatch(206);
        dispatch(208);
        return waitRegistered(bindCode);
    }

    // ---------------------------------------------------------------- Wi-Fi

    /**
     * Takes the phone onto the Wi-Fi: a saved network of that name, or a new one with the
     * password; when the phone is not on it in time, asks the user (byHandStatus) to join it and
     * waits for resume().
     */
    private boolean joinWifi(String ssid, String pwd, int byHandStatus) throws InterruptedException {
        // An empty SSID fails at once, and the caller then throws its by-hand code.
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        if (TextUtils.equals(ssid, WifiSupport.getCurrentSsid(context))) {
            return true;
        }
        WifiManager manager = WifiSupport.wifiManager(context);
        int netId = -1;
        List<WifiConfiguration> saved = null;
        // A SecurityException here is treated as having no saved networks, so a new configuration
        // is added instead.
        try {
            saved = manager.getConfiguredNetworks();
        } catch (SecurityException ignored) {
        }
        if (saved != null) {
            for (WifiConfiguration c : saved) {
                // Saved SSIDs are stored in quotes and compared with the quotes removed. If
                // several match, the last one in the list is used.
                if (c.SSID != null && TextUtils.equals(c.SSID.replace("\"", ""), ssid)) {
                    netId = c.networkId;
                }
            }
        }
        if (netId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration expects a plain-text SSID and passphrase wrapped in double quotes.
            config.SSID = "\"" + ssid + "\"";
            if (TextUtils.isEmpty(pwd)) {
                // With no password the network is added as open.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
            }
            // addNetwork gives -1 on failure. Then no network is enabled, but the wait below still
            // runs in case the phone gets there some other way.
            netId = manager.addNetwork(config);
        }
        if (netId != -1) {
            manager.enableNetwork(netId, true);
            manager.reconnect();
        }
        if (waitOnWifi(ssid, sJoinTimeoutMs)) {
            return true;
        }
        // The automatic join gets 20s. After that the user is asked, and the total can reach about
        // 20s + 120s.
        status(byHandStatus, ssid);
        long end = System.currentTimeMillis() + sByHandTimeoutMs;
        while (System.currentTimeMillis() < end) {
            synchronized (resumeLock) {
                resumeLock.wait(500);
            }
            // Runs after every wake-up, whether it came from resume(), stop() or the 500ms
            // timeout, so a stop ends the wait promptly.
            checkStopped();
            if (TextUtils.equals(ssid, WifiSupport.getCurrentSsid(context))) {
                return true;
            }
        }
        return false;
    }

    private boolean waitOnWifi(String ssid, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            checkStopped();
            if (TextUtils.equals(ssid, WifiSupport.getCurrentSsid(context))) {
                return true;
            }
            // Checks the current SSID every 100ms until the deadline.
            Thread.sleep(100);
        }
        return false;
    }

    // ---------------------------------------------------------------- plumbing

    private void checkStopped() throws InterruptedException {
        // isInterrupted does not clear the flag, so later blocking calls on this thread still see
        // the interrupt.
        if (stopped || Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
        }
    }

    private void status(int status, String ssid) {
        // The calling thread is captured so the post can be dropped if a newer run has replaced
        // this one by the time it runs.
        final Thread caller = Thread.currentThread();
        mainHandler.post(() -> {
            if (!stopped && worker == caller && stateListener != null) {
                stateListener.onConfigStatusChanged(status, ssid);
            }
        });
    }

    private void dispatch(int action) {
        final Thread caller = Thread.currentThread();
        mainHandler.post(() -> {
            if (!stopped && worker == caller && processDispatcher != null) {
                processDispatcher.onProcessDispatch(null, action);
            }
        });
    }

    private interface Ask {
        void ask(ConfigController controller);
    }

    /** Has the app do one cloud step on the main thread and waits for its answer. */
    private Object ask(Ask ask, long timeoutMs) throws ConfigException, InterruptedException {
        // Checked before posting so a stopped run does not start another cloud step.
        checkStopped();
        Pending pending = new Pending();
        mainHandler.post(() -> {
            // With no callback set, the step is rejected at once instead of waiting out the
            // timeout.
            if (apiCallback == null) {
                pending.reject("no api callback");
            } else {
                ask.ask(pending);
            }
        });
        // On timeout the Pending is abandoned, so a late resolve or reject from the app changes
        // nothing the run reads.
        if (!pending.latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            throw new ConfigException("no answer from the cloud", -1);
        }
        // Checked again because stop() may have come during the wait, and then any answer is
        // ignored.
        checkStopped();
        if (pending.rejected != null) {
            throw new ConfigException(pending.rejected, lastExtraCode != 0 ? lastExtraCode : -1);
        }
        // May be null when the app resolved with null. Callers check the type.
        return pending.value;
    }

    /**
     * One Pending per ask call. Its latch opens once, and whichever of resolve or reject comes
     * first decides the answer.
     */
    private class Pending implements ConfigController {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile Object value;
        volatile String rejected;

        @Override
        public void resolve(Object v) {
            if (latch.getCount() > 0) {
                value = v;
                latch.countDown();
            }
        }

        @Override
        public void reject(String reason) {
            if (latch.getCount() > 0) {
                // A null reason is stored as "" so that ask() still sees a non-null rejected and
                // treats the step as failed.
                rejected = reason == null ? "" : reason;
                latch.countDown();
            }
        }

        @Override
        public void dispatchExtra(String message, int code, boolean success) {
            // Only unsuccessful messages are kept, and a later success does not clear them, so the
            // last cloud error code lasts until the next start().
            if (!success) {
                lastExtraMessage = message;
                lastExtraCode = code;
            }
            TLogUtils.dTag(TAG, "cloud said " + code + " " + message + " ok=" + success);
        }
    }
}
