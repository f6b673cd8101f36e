// Stand-in for the TV cast SDK (not served by Maven Central): discovery of the TVs on the local
// network and the sessions to them. The network is NETWORK: the TVs a test (or a start) puts there
// with addTv. A started monitor reports each TV on it as found, on a thread of its own, and later
// additions and removals as found and lost.
package app.control;

import app.cast.listener.MediaInfo;
import castmodel.Device2;
import session.CastSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuickControlApi {
    public interface DeviceCallback {
        void onNotice(CastSession session);

        void onInfoChanged(CastSession session);

        void onLost(CastSession session);

        void onFound(CastSession session);
    }

    /** The TVs on the local network. */
    public static final List<CastSession> NETWORK = new CopyOnWriteArrayList<>();
    private static final QuickControlApi INSTANCE = new QuickControlApi();

    private volatile MediaInfo config;
    private volatile DeviceCallback monitor;

    public static QuickControlApi getInstance() {
        return INSTANCE;
    }

    /** Puts a TV on the network; a running monitor finds it. */
    public static CastSession addTv(Device2 device) {
        CastSession session = new CastSession(device);
        NETWORK.add(session);
        DeviceCallback callback = INSTANCE.monitor;
        if (callback != null) {
            callback.onFound(session);
        }
        return session;
    }

    /** Takes a TV off the network; a running monitor loses it. */
    public static void removeTv(CastSession session) {
        NETWORK.remove(session);
        DeviceCallback callback = INSTANCE.monitor;
        if (callback != null) {
            callback.onLost(session);
        }
    }

    public void init(MediaInfo config) {
        this.config = config;
    }

    /** The phone as the SDK announces it (name, id). */
    public MediaInfo config() {
        return config;
    }

    public boolean startMonitor(int timeout, DeviceCallback callback) {
        monitor = callback;
        new Thread(() -> {
            for (CastSession session : NETWORK) {
                callback.onFound(session);
            }
        }, "cast-monitor").start();
        return true;
    }

    public void stopMonitor() {
        monitor = null;
    }

    public CastSession findSession(String address) {
        if (address == null) {
            return null;
        }
        for (CastSession session : NETWORK) {
            if (address.equals(session.getDeviceAddress())) {
                return session;
            }
        }
        return null;
    }

    /** The TV on the network with the device's address, or null. */
    public Device2 matchDevice(Device2 device) {
        CastSession session = device == null ? null : findSession(device.getAddress());
        return session == null ? null : session.getDevice();
    }

    /** 2 while a TV is connected, 1 while discovering, else 0. */
    public int getState() {
        for (CastSession session : NETWORK) {
            if (session.isConnected()) {
                return 2;
            }
        }
        return monitor != null ? 1 : 0;
    }

    public void cancelDevice(Device2 device) {
    }
}
