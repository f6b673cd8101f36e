// Stand-in for a device in hotspot (SoftAP) mode (outside the app): while its hotspot is up it
// listens for the app's set-up request ("setReq" over UDP on the device's address, a loopback
// port here), answers it ("setResp"), then joins the home router with the Wi-Fi it was given and
// reports itself to the cloud (the backend stand-in) with the bind code it got, which then binds
// it. An XMPP device reports itself by its MAC and waits to be bound by id.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HotspotDevice implements AutoCloseable {
    /** The UDP port of the device's set-up service (the app's SoftApSdk.DEVICE_PORT). */
    public static final int PORT = 18590;

    public final String productKey;
    public final String mac;
    private final HomeRouter router;
    /** The set-up requests the device got, as sent. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** The id the cloud gave the device once it came, else null. */
    public volatile String deviceId;
    private final DatagramSocket socket;
    private final Thread thread;

    private HotspotDevice(String productKey, String mac, HomeRouter router) throws SocketException {
        this.productKey = productKey;
        this.mac = mac;
        this.router = router;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        thread = new Thread(this::serve, "hotspot-device-" + mac);
        thread.setDaemon(true);
        thread.start();
    }

    /** Puts the device's hotspot up (its set-up service listening). */
    public static HotspotDevice start(String productKey, String mac, HomeRouter router) {
        try {
            return new HotspotDevice(productKey, mac, router);
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            received.add(text);
            JsonObject request;
            try {
                request = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                continue;
            }
            if (!"setReq".equals(str(request, "method")) || !request.has("params")) {
                continue;
            }
            JsonObject params = request.getAsJsonObject("params");
            String ssid = str(params, "ssid");
            String password = str(params, "password");
            String bindCode = str(params, "bindCode");
            JsonObject result = new JsonObject();
            result.addProperty("result", ssid == null || ssid.isEmpty() ? 1 : 0);
            JsonObject reply = new JsonObject();
            reply.addProperty("msgId", str(request, "msgId"));
            reply.addProperty("method", "setResp");
            reply.add("params", result);
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            try {
                socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
            // the device leaves its hotspot for the home Wi-Fi, then reaches the cloud
            deviceId = joinHome(productKey, mac, router, ssid, password, bindCode);
        }
    }

    /**
     * A device given the home Wi-Fi (over its hotspot, or over Bluetooth) joins the router with it and
     * reaches the cloud, with its bind code or, without one, by its MAC. Returns the id the cloud gave
     * it, or null when it could not join.
     */
    public static String joinHome(String productKey, String mac, HomeRouter router, String ssid, String password, String bindCode) {
        if (router == null || !router.join(ssid, password, mac)) {
            return null;
        }
        ConfigNetRoutes routes = ConfigNetRoutes.get();
        return bindCode == null || bindCode.isEmpty()
                ? routes.arriveById(productKey, mac)
                : routes.arrive(bindCode, productKey, mac);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    @Override
    public void close() {
        socket.close();
        try {
            thread.join(2000);
        } catch (InterruptedException ignored) {
        }
    }
}
