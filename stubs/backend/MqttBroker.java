// Part of the cloud backend stand-in (Backend): the cloud's MQTT side. A real MQTT broker
// (Moquette, from Maven Central) runs in this JVM on a loopback port; GET
// /ac-commerce/app/index/service/loadBalance (DeviceRoutes) hands its address to the app. The
// app logs in with its user id and its token. The stand-in's devices speak through a Paho
// client of its own: property reports on /sys/<product key>/<device id>/thing/event/property/post
// and the user's notices on /sys/<user id>/thing/event/pushnotice.
package backend;

import com.google.gson.Gson;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class MqttBroker {
    /** Loopback port of the broker. */
    public static final int PORT = 18583;
    private static final String SERVICE_USER = "backend-stand-in";

    private static MqttBroker running;

    private final State state;
    private final Gson gson = new Gson();
    private final String servicePassword = UUID.randomUUID().toString();
    private final AtomicLong messages = new AtomicLong();
    private Server server;
    private MqttClient publisher;

    private MqttBroker(State state) {
        this.state = state;
    }

    /** Starts the broker for the backend's state, or returns the one running. */
    public static synchronized MqttBroker start(State state) {
        if (running == null) {
            MqttBroker broker = new MqttBroker(state);
            broker.listen();
            running = broker;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The running broker, or null. */
    public static synchronized MqttBroker get() {
        return running;
    }

    /** The broker's address as the app's Paho client takes it. */
    public static String url() {
        return "tcp://127.0.0.1:" + PORT;
    }

    /** Stops the broker, dropping every client's connection, and starts it again. */
    public synchronized void restart() {
        close();
        listen();
    }

    private void listen() {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(PORT));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("netty.so_reuseaddr", "true");
        server = new Server();
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                server.startServer(new MemoryConfig(properties), Collections.emptyList(), null,
                        this::checkValid, new AllowAll());
                break;
            } catch (IOException | RuntimeException e) {
                // the port is still held (another test JVM, or the last run): wait for it
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("MQTT port " + PORT + " stays busy", e);
                }
                server.stopServer();
                server = new Server();
                sleep(500);
            }
        }
        try {
            publisher = new MqttClient(url(), SERVICE_USER + "-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(SERVICE_USER);
            options.setPassword(servicePassword.toCharArray());
            options.setCleanSession(true);
            publisher.connect(options);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close() {
        try {
            if (publisher != null && publisher.isConnected()) {
                publisher.disconnect();
            }
            if (publisher != null) {
                publisher.close();
            }
        } catch (MqttException ignored) {
            // the broker goes down next anyway
        }
        server.stopServer();
    }

    /** The stand-in itself, or a user with a token the account service issued to them. */
    private boolean checkValid(String clientId, String username, byte[] password) {
        if (username == null || password == null) {
            return false;
        }
        String secret = new String(password, StandardCharsets.UTF_8);
        if (SERVICE_USER.equals(username)) {
            return servicePassword.equals(secret);
        }
        // China's accounts log in with the account token, the other regions with the IoT service token
        return state.users.stream().anyMatch(user -> username.equals(user.userId)
                && (secret.equals(user.accessToken) || secret.equals(user.serviceToken)));
    }

    private static final class AllowAll implements IAuthorizatorPolicy {
        @Override
        public boolean canWrite(Topic topic, String user, String client) {
            return true;
        }

        @Override
        public boolean canRead(Topic topic, String user, String client) {
            return true;
        }
    }

    // region what the cloud and its devices publish

    /** Publishes a payload as it is (QoS 1, not retained). */
    public synchronized void publish(String topic, String payload) {
        try {
            publisher.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String propertyTopic(State.Device device) {
        return "/sys/" + device.productKey + "/" + device.deviceId + "/thing/event/property/post";
    }

    public static String noticeTopic(String userId) {
        return "/sys/" + userId + "/thing/event/pushnotice";
    }

    /**
     * The device takes the given property values and reports them, each with the time it took
     * it: {"deviceId", "params": {name: {"value", "time"}}, "msgId", "version"}.
     */
    public void report(State.Device device, Map<String, Object> values) {
        long now = System.currentTimeMillis();
        Map<String, Object> params = new LinkedHashMap<>();
        synchronized (state) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                device.properties.put(entry.getKey(), entry.getValue());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("value", entry.getValue());
                item.put("time", now);
                params.put(entry.getKey(), item);
            }
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("deviceId", device.deviceId);
        payload.put("params", params);
        payload.put("msgId", nextMsgId());
        payload.put("version", "2.0");
        publish(propertyTopic(device), gson.toJson(payload));
    }

    /**
     * A notice to the user about a device (type "online", "offline", "bindDevice", ...):
     * {"type", "msgId", "notice": {"deviceId", "productKey", "deviceName"}}.
     */
    public void notice(String userId, String type, State.Device device) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("deviceId", device.deviceId);
        notice.put("productKey", device.productKey);
        notice.put("deviceName", device.name);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("type", type);
        payload.put("msgId", nextMsgId());
        payload.put("notice", notice);
        publish(noticeTopic(userId), gson.toJson(payload));
    }

    private String nextMsgId() {
        return "cloud_" + messages.incrementAndGet();
    }

    // endregion

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
