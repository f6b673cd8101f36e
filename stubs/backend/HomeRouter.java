// Stand-in for the home router (outside the app): the Wi-Fi networks it offers (name and
// password), which devices join with what the app handed them, and, for the router set-up, its
// own management service, an HTTP server on a loopback port. The app reaches that service only
// through the address the cloud's network info gives for the router product (manageUrl).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeRouter implements AutoCloseable {
    /** The port of the router's management service. */
    public static final int PORT = 18591;
    /** The management path the app asks for the router's state. */
    public static final String INFO_PATH = "/cgi-bin/router/goform/v1/config/router";
    /** The router's own set-up page (the hybrid page the app opens when the router has no id yet). */
    public static final String SETUP_PATH = "/router/setup.html";

    private final Map<String, String> networks = new LinkedHashMap<>();
    /** Which devices joined which network ("ssid/mac"). */
    public final List<String> joined = Collections.synchronizedList(new ArrayList<>());
    /** The requests the management service got. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The id the router has in the cloud once it registered itself, else null. */
    public volatile String deviceId;
    private HttpServer server;

    public HomeRouter(String ssid, String password) {
        networks.put(ssid, password);
    }

    /** A device (or the phone) tries to join: right name and password. */
    public synchronized boolean join(String ssid, String password, String mac) {
        String expected = networks.get(ssid);
        boolean ok = expected != null && expected.equals(password == null ? "" : password);
        if (ok) {
            joined.add(ssid + "/" + mac);
        }
        return ok;
    }

    public boolean offers(String ssid) {
        return networks.containsKey(ssid);
    }

    /** Starts the management service and gives its address to the cloud's router product. */
    public HomeRouter serve() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body;
            String type = "application/json";
            if (INFO_PATH.equals(path)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", url() + SETUP_PATH);
                data.put("deviceId", deviceId == null ? "" : deviceId);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("code", "0");
                reply.put("data", data);
                body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (SETUP_PATH.equals(path)) {
                type = "text/html";
                body = "<html><head><title>Router set-up</title></head><body>Router set-up</body></html>"
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ConfigNetRoutes routes = ConfigNetRoutes.get();
        if (routes != null) {
            routes.product("pk-router").manageUrl = url() + INFO_PATH;
        }
        return this;
    }

    /** The router registers itself with the cloud (after its owner set it up): it gets an id. */
    public String register() {
        deviceId = ConfigNetRoutes.get().arriveById("pk-router", "ROUTER-MAC");
        return deviceId;
    }

    public static String url() {
        return "http://127.0.0.1:" + PORT;
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
