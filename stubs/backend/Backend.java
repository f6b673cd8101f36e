// Stand-in for the cloud backend (account, multi-tenancy config, IoT API): a plain HTTP server on
// two loopback ports of this machine, one for the China region (CN_PORT) and one for every other
// region (GLOBAL_PORT), as src/main/assets/host_config.json and multi_tenancy.json name them. It
// keeps its state in memory (State, seeded at start), stores what the app sends and answers with
// it later, and records every request so tests can read what reached it.
//
// Adding a path: write a handler method in a routes class (one method per path, see
// IdentifyRoutes) and register it there with on("GET", "/some/path/{id}", this::method); add the
// class to ROUTES below. A handler gets the Call and returns the object to send as JSON (Gson),
// usually wrapped in iotOk(...) or accountOk(...), the envelopes the app's beans read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Backend {
    /** Port of the China region hosts. */
    public static final int CN_PORT = 18580;
    /** Port of every other region's hosts and of the multi-tenancy config. */
    public static final int GLOBAL_PORT = 18581;
    public static final String REGION_CN = "CN";
    public static final String REGION_GLOBAL = "GLOBAL";

    /** Routes classes, each registering its handlers on a new Backend. */
    private static final List<Consumer<Backend>> ROUTES = List.of(
            backend -> new IdentifyRoutes(backend),
            backend -> new DeviceRoutes(backend),
            backend -> new PanelRoutes(backend),
            backend -> new ScheduleRoutes(backend),
            backend -> new ShortcutRoutes(backend),
            backend -> new AccountRoutes(backend),
            backend -> new WebPageRoutes(backend),
            backend -> new UserCenterRoutes(backend),
            backend -> new MessageRoutes(backend),
            backend -> new FaultRoutes(backend),
            backend -> new BillingRoutes(backend),
            backend -> new DeviceListRoutes(backend),
            backend -> new DeviceSettingRoutes(backend),
            backend -> new PactRoutes(backend),
            backend -> new OtaRoutes(backend),
            backend -> new ProjectRoutes(backend),
            backend -> new ConfigNetRoutes(backend)
    );

    private static Backend running;
    private static final String RUNNING_KEY = "backend.stand-in.running";

    public final State state = new State();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Deque<Integer>> failures = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService executor;

    private Backend() {
        for (Consumer<Backend> routesClass : ROUTES) {
            routesClass.accept(this);
        }
    }

    /**
     * Starts the stand-in in this JVM, or returns the one already running. If another process
     * holds the ports, waits up to two minutes for them.
     */
    public static synchronized Backend start() {
        if (running == null) {
            // Each Robolectric sandbox loads its own copy of this class: the copy of another
            // sandbox (a JVM-wide handle, java.lang types being shared) gives up the ports first.
            Object other = System.getProperties().get(RUNNING_KEY);
            if (other instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) other).close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            AutoCloseable handle = Backend::stop;
            System.getProperties().put(RUNNING_KEY, handle);
            Backend backend = new Backend();
            backend.listen();
            MqttBroker.start(backend.state);
            running = backend;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer server : running.servers) {
                server.stop(0);
            }
            running.executor.shutdownNow();
            MqttBroker.stop();
            running = null;
        }
    }

    /** The running stand-in, or null. */
    public static synchronized Backend get() {
        return running;
    }

    public static String url(String region) {
        return "http://127.0.0.1:" + (REGION_CN.equals(region) ? CN_PORT : GLOBAL_PORT);
    }

    private void listen() {
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        for (int port : new int[]{CN_PORT, GLOBAL_PORT}) {
            HttpServer server = bind(port);
            server.createContext("/", this::serve);
            server.setExecutor(executor);
            server.start();
            servers.add(server);
        }
    }

    private static HttpServer bind(int port) {
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("port " + port + " stays busy", e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // region routes

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /**
     * Registers a handler, in place of one already registered for the same method and path; path
     * segments written {name} match any value (Call.pathParam).
     */
    public synchronized void on(String method, String path, Handler handler) {
        String normalized = path.startsWith("/") ? path : "/" + path;
        Route route = new Route(method.toUpperCase(Locale.ROOT), normalized, handler);
        routes.removeIf(old -> old.method.equals(route.method) && old.path.equals(route.path));
        routes.add(route);
    }

    private synchronized List<Route> routes() {
        return new ArrayList<>(routes);
    }

    /** The next request to this path is answered with the given HTTP status instead. */
    public synchronized void failNext(String method, String path, int status) {
        failures.computeIfAbsent(method.toUpperCase(Locale.ROOT) + " " + path, k -> new ArrayDeque<>()).add(status);
    }

    private synchronized Integer takeFailure(String method, String path) {
        Deque<Integer> queue = failures.get(method + " " + path);
        return queue == null ? null : queue.poll();
    }

    // endregion

    // region envelopes

    /** IoT API envelope (IotBaseBean): code "200" is success. */
    /** The strings of a JSON array; none when the element is missing or not an array. */
    static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    public static Map<String, Object> iotOk(Object data) {
        return envelope("code", "200", "success", data);
    }

    public static Map<String, Object> iotError(String code, String message) {
        return envelope("code", code, message, null);
    }

    /** Account envelope (ApiResp / AccountHttpResult): a blank errorCode is success. */
    public static Map<String, Object> accountOk(Object data) {
        return envelope("errorCode", "", "success", data);
    }

    public static Map<String, Object> accountError(String errorCode, String message) {
        return envelope("errorCode", errorCode, message, null);
    }

    private static Map<String, Object> envelope(String codeKey, String code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(codeKey, code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    /** A reply with its own HTTP status. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A reply sent as it is (a web page), not as JSON. */
    public static final class Page {
        final String contentType;
        final String text;

        public Page(String contentType, String text) {
            this.contentType = contentType;
            this.text = text;
        }
    }

    /** Raw bytes sent a chunk at a time with a pause after each (a download over a slow line). */
    public static final class Stream {
        final String contentType;
        final byte[] bytes;
        final int chunk;
        final long pauseMillis;

        public Stream(String contentType, byte[] bytes, int chunk, long pauseMillis) {
            this.contentType = contentType;
            this.bytes = bytes;
            this.chunk = chunk;
            this.pauseMillis = pauseMillis;
        }
    }

    // endregion

    // region recorded requests

    /** A request as it reached the stand-in. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String region;
        /** Header names in lower case. */
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, String query, String region, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.region = region;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to the given path, or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    // endregion

    /** One request as a handler sees it. */
    public final class Call {
        public final Request request;
        private final Map<String, String> pathParams;

        Call(Request request, Map<String, String> pathParams) {
            this.request = request;
            this.pathParams = pathParams;
        }

        /** REGION_CN or REGION_GLOBAL, by the port the request came in on. */
        public String region() {
            return request.region;
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            if (request.query == null) {
                return null;
            }
            for (String pair : request.query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (key.equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        /** The JSON body, or an empty object when there is none. */
        public JsonObject json() {
            if (request.body == null || request.body.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(request.body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public <T> T body(Class<T> type) {
            return gson.fromJson(request.body, type);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            String region = exchange.getLocalAddress().getPort() == CN_PORT ? REGION_CN : REGION_GLOBAL;
            Map<String, List<String>> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) ->
                    headers.put(name.toLowerCase(Locale.ROOT), new ArrayList<>(values)));
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), region,
                    headers, readBody(exchange.getRequestBody()));
            requests.add(request);

            Integer failure = takeFailure(method, path);
            if (failure != null) {
                send(exchange, failure, iotError(String.valueOf(failure), "failed on purpose"));
                return;
            }
            for (Route route : routes()) {
                Map<String, String> params = route.match(method, path);
                if (params != null) {
                    Object result = route.handler.handle(new Call(request, params));
                    if (result instanceof Reply) {
                        send(exchange, ((Reply) result).status, ((Reply) result).body);
                    } else {
                        send(exchange, 200, result);
                    }
                    return;
                }
            }
            send(exchange, 404, iotError("404", "no such path: " + method + " " + path));
        } catch (Exception e) {
            send(exchange, 500, iotError("500", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        if (body instanceof Stream) {
            stream(exchange, status, (Stream) body);
            return;
        }
        boolean page = body instanceof Page;
        byte[] bytes = (page ? ((Page) body).text : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (page ? ((Page) body).contentType : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Writes the stream's bytes; the app closing the connection (a paused download) ends it quietly. */
    private static void stream(HttpExchange exchange, int status, Stream stream) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", stream.contentType);
        exchange.sendResponseHeaders(status, stream.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < stream.bytes.length; i += stream.chunk) {
                out.write(stream.bytes, i, Math.min(stream.chunk, stream.bytes.length - i));
                out.flush();
                Thread.sleep(stream.pauseMillis);
            }
        } catch (IOException e) {
            // the app has gone
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static final class Route {
        final String method;
        final String path;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.segments = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] parts = path.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
