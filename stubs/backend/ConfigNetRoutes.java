// Stand-in for the cloud's device set-up service (part of the backend stand-in): the product
// catalogue and how each product joins the network (classes, network info, set-up guides), bind
// codes, the devices that came with one (reported by the device stand-ins, HotspotDevice and
// HomeRouter), binding them to the user's project, search history and keywords, the app's config,
// QR-code binding, paired scales, and the set-up analytics the app reports.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigNetRoutes {
    /** The cloud's code for a device already bound to another account. */
    public static final String BOUND_BY_OTHER = "10108";
    /** The cloud's code for a QR code whose device is bound to another account. */
    public static final String QR_BOUND_BY_OTHER = "10104";
    /** The cloud's code while the device of a bind code has not come yet. */
    public static final String NOT_YET = "10107";

    /** A product of the catalogue and how it joins the network. */
    public static final class Product {
        public final String productKey;
        public final String name;
        public final String category;
        public final String smallClass;
        public final String bigClass;
        /** Its hotspot's or Bluetooth name's beginning (the device adds "_" and its MAC). */
        public final String ssid;
        public final String pwd;
        public final String protocolType;
        public final String protocolParams;
        public String manageUrl;

        Product(String productKey, String name, String category, String smallClass, String bigClass,
                String ssid, String pwd, String protocolType, String protocolParams) {
            this.productKey = productKey;
            this.name = name;
            this.category = category;
            this.smallClass = smallClass;
            this.bigClass = bigClass;
            this.ssid = ssid;
            this.pwd = pwd;
            this.protocolType = protocolType;
            this.protocolParams = protocolParams;
        }
    }

    /** A device that came to the cloud with a bind code (or by id), waiting to be bound. */
    public static final class Arrival {
        public final String deviceId;
        public final Product product;
        public final String mac;
        public String boundTo;

        Arrival(String deviceId, Product product, String mac) {
            this.deviceId = deviceId;
            this.product = product;
            this.mac = mac;
        }
    }

    /** The H5 host's help pages of the set-up screens. */
    public static final String CONFIG_NET_HELP_PAGE = "/h5/help/confignet.html";
    public static final String SEARCH_HELP_PAGE = "/help/Help_search_v3.html";
    public static final String WIFI_HELP_PAGE = "/help/tclPlus/help_desc_cn.html";
    public static final String NETWORK_HELP_PAGE = "/h5/help/forget-wifi.html";

    public final List<Product> products = new ArrayList<>();
    /** bind code -> the user it was given to. */
    public final Map<String, String> bindCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** bind code -> the device that came with it. */
    public final Map<String, Arrival> arrivals = Collections.synchronizedMap(new LinkedHashMap<>());
    /** device id -> a device known by id (XMPP devices, devices behind the router, QR codes). */
    public final Map<String, Arrival> byId = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The product keys the user picked in searches, newest first. */
    public final List<String> searchHistory = Collections.synchronizedList(new ArrayList<>());
    /** The set-up analytics the app reported (event name and its properties). */
    public final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());

    private final Backend backend;
    private final AtomicInteger codes = new AtomicInteger(1000);
    private final AtomicInteger ids = new AtomicInteger(47000);

    ConfigNetRoutes(Backend backend) {
        this.backend = backend;
        instance = this;
        products.add(new Product("pk-split-wifi", "Split AC Wi-Fi", "SPLIT", "Split AC", "Air conditioners",
                "TCL_AC_SPLIT", "12345678", "mqtt", "softap"));
        products.add(new Product("pk-vrf-ble", "VRF controller", "VRF", "VRF", "Air conditioners",
                "TCL_BLE_VRF", "12345678", "mqtt", "ble"));
        products.add(new Product("pk-xmpp-dehum", "Dehumidifier", "DEHUM", "Dehumidifier", "Air conditioners",
                "TCL_XMPP_DEHUM", "12345678", "xmpp", "softap"));
        products.add(new Product("pk-router", "Home router", "ROUTER", "Router", "Network",
                "TCL_ROUTER", "", "mqtt", "router"));
        products.add(new Product("pk-mesh-light", "Mesh light", "LIGHT", "Light", "Lights and health",
                "TCL_MESH_LIGHT", "", "mqtt", "ble_mesh"));
        products.add(new Product("pk-scale", "Body fat scale", "SCALE", "Scale", "Lights and health",
                "TCL_SCALE", "", "mqtt", "combine"));
        backend.on("POST", "/ac-commerce/app/network/thing/get_class_info", this::classInfo);
        backend.on("POST", "/ac-commerce/app/network/thing/get_network_info", this::networkInfo);
        backend.on("POST", "/ac-commerce/app/network/thing/get_manual_network", this::manualNetwork);
        backend.on("POST", "/ac-commerce/app/network/get_bind_code", this::bindCode);
        backend.on("POST", "/ac-commerce/app/network/thing/get_bind_info", this::bindInfo);
        backend.on("POST", "/v1/thing/bind", this::bindById);
        backend.on("GET", "/v1/thing/deviceId", this::deviceId);
        backend.on("POST", "/ac-commerce/app/device/deviceBoundProject", this::boundProject);
        backend.on("POST", "/v1/thing/product_info", this::productInfo);
        backend.on("GET", "/v1/exampleplus/search_history", this::history);
        backend.on("POST", "/v1/exampleplus/search_history/add", this::addHistory);
        backend.on("POST", "/v1/exampleplus/search_history/delete", this::deleteHistory);
        backend.on("GET", "/v1/exampleplus/network/keyword", this::keywords);
        backend.on("POST", "/v1/config/get", this::config);
        backend.on("POST", "/ac-commerce/app/network/thing/bind_by_imei", this::bindByImei);
        backend.on("POST", "/v1/thing/combine", this::combine);
        backend.on("POST", "/ac-commerce/app/bi/track", this::track);
        backend.on("GET", CONFIG_NET_HELP_PAGE, call -> new Backend.Page("text/html", helpPage("Help and feedback")));
        backend.on("GET", SEARCH_HELP_PAGE, call -> new Backend.Page("text/html", helpPage("Device not found?")));
        backend.on("GET", WIFI_HELP_PAGE, call -> new Backend.Page("text/html", helpPage("Wi-Fi help")));
        backend.on("GET", NETWORK_HELP_PAGE, call -> new Backend.Page("text/html", helpPage("Forget the device Wi-Fi")));
    }

    /** A help page: its title names it; once loaded it reports a view to the app's bridge. */
    private static String helpPage(String title) {
        return String.join("\n",
                "<!DOCTYPE html>",
                "<html>",
                "<head><meta charset=\"utf-8\"><title>" + title + "</title></head>",
                "<body>",
                "<h1>" + title + "</h1>",
                "<p>Keep the phone near the device and the router, and reset the device before you try again.</p>",
                "<script>",
                "if (window.android_handler && android_handler.reportBiData) {",
                "  android_handler.reportBiData('help_view', JSON.stringify({page: document.title}));",
                "}",
                "</script>",
                "</body>",
                "</html>");
    }

    private static ConfigNetRoutes instance;

    /** The routes of the running stand-in. */
    public static ConfigNetRoutes get() {
        return instance;
    }

    public Product product(String productKey) {
        for (Product p : products) {
            if (p.productKey.equals(productKey)) {
                return p;
            }
        }
        return null;
    }

    private State.User user() {
        return backend.state.users.get(0);
    }

    private String currentProject() {
        Object id = backend.state.saved.get(DeviceRoutes.CURRENT_PROJECT + user().userId);
        return id != null ? String.valueOf(id) : backend.state.projects.get(0).projectId;
    }

    // ------------------------------------------------------------ what the devices report

    /**
     * A device reached the cloud with this bind code: it becomes known, and is bound to the user the
     * code was given to (into the user's current project). Returns its id, or null for an unknown
     * code.
     */
    public synchronized String arrive(String bindCode, String productKey, String mac) {
        if (!bindCodes.containsKey(bindCode)) {
            return null;
        }
        Arrival arrival = new Arrival("4" + ids.incrementAndGet(), product(productKey), mac);
        arrivals.put(bindCode, arrival);
        byId.put(arrival.deviceId, arrival);
        bind(arrival, bindCodes.get(bindCode), currentProject());
        return arrival.deviceId;
    }

    /** A device reached the cloud on its own (no bind code): it waits to be bound by its id. */
    public synchronized String arriveById(String productKey, String mac) {
        Arrival arrival = new Arrival("4" + ids.incrementAndGet(), product(productKey), mac);
        byId.put(arrival.deviceId, arrival);
        return arrival.deviceId;
    }

    private void bind(Arrival arrival, String userId, String projectId) {
        arrival.boundTo = userId;
        State.Device device = null;
        for (State.Device d : backend.state.devices) {
            if (d.deviceId.equals(arrival.deviceId)) {
                device = d;
            }
        }
        if (device == null) {
            device = new State.Device(arrival.deviceId, projectId, null, arrival.product.category,
                    arrival.product.productKey, arrival.product.name);
            backend.state.devices.add(device);
        }
        MqttBroker broker = MqttBroker.get();
        if (broker != null) {
            broker.notice(userId, "bindDevice", device);
        }
    }

    private Map<String, Object> bindResult(Arrival a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceId", a.deviceId);
        data.put("deviceName", a.product.name);
        data.put("deviceType", a.product.category);
        data.put("productKey", a.product.productKey);
        data.put("locationName", "Floor 1");
        return data;
    }

    // ------------------------------------------------------------ catalogue

    private Map<String, Object> productInfo(Product p) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("productName", p.name);
        info.put("productUrl", "");
        info.put("productKey", p.productKey);
        info.put("isNeedShow", "0");
        info.put("category", p.category);
        info.put("deviceType", p.category);
        info.put("categoryName", p.smallClass);
        info.put("bigCategoryName", p.bigClass);
        return info;
    }

    private Object classInfo(Backend.Call call) {
        Map<String, Map<String, List<Object>>> tree = new LinkedHashMap<>();
        for (Product p : products) {
            tree.computeIfAbsent(p.bigClass, k -> new LinkedHashMap<>())
                    .computeIfAbsent(p.smallClass, k -> new ArrayList<>()).add(productInfo(p));
        }
        List<Object> classes = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, Map<String, List<Object>>> big : tree.entrySet()) {
            List<Object> children = new ArrayList<>();
            int bigId = id++;
            for (Map.Entry<String, List<Object>> small : big.getValue().entrySet()) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("classId", id++);
                child.put("name", small.getKey());
                child.put("productInfos", small.getValue());
                children.add(child);
            }
            Map<String, Object> cls = new LinkedHashMap<>();
            cls.put("classId", bigId);
            cls.put("name", big.getKey());
            cls.put("children", children);
            classes.add(cls);
        }
        return Backend.iotOk(classes);
    }

    private Map<String, Object> autoConfigInfo(Product p) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", p.productKey);
        info.put("ssid", p.ssid);
        info.put("pwd", p.pwd);
        info.put("protocolType", p.protocolType);
        info.put("protocolParams", p.protocolParams);
        info.put("productName", p.name);
        info.put("productKey", p.productKey);
        info.put("productPattern", p.category);
        info.put("bigClassName", p.bigClass);
        info.put("smallClassName", p.smallClass);
        info.put("smallClassCode", p.category);
        info.put("manageUrl", p.manageUrl);
        return info;
    }

    private Object networkInfo(Backend.Call call) {
        List<Object> infos = new ArrayList<>();
        for (Product p : products) {
            infos.add(autoConfigInfo(p));
        }
        return Backend.iotOk(infos);
    }

    /** The set-up guide of a product (by productKey or productName): reset steps, hotspot, product. */
    private Object manualNetwork(Backend.Call call) {
        JsonObject body = call.json();
        Product product = null;
        for (Product p : products) {
            if (body.has("productKey") && p.productKey.equals(body.get("productKey").getAsString())
                    || body.has("productName") && p.name.equals(body.get("productName").getAsString())) {
                product = p;
            }
        }
        if (product == null) {
            return Backend.iotError("10400", "no such product");
        }
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("title", "Reset the " + product.name);
        step.put("content", "Hold the Wi-Fi button for 5 seconds until the light flashes.");
        step.put("buttonText", "The light is flashing");
        step.put("confirmText", "I have reset the device");
        step.put("color", "2B7AF7");
        step.put("manageUrl", product.manageUrl);
        step.put("networkHelp", NETWORK_HELP_PAGE);
        step.put("pageTitle", "Reset device");
        Map<String, Object> ap = new LinkedHashMap<>();
        ap.put("ssid", product.ssid);
        ap.put("pwd", product.pwd);
        ap.put("protocolType", product.protocolType);
        ap.put("protocolParams", product.protocolParams);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infoArray", List.of(step));
        data.put("apArray", List.of(ap));
        data.put("productInfo", List.of(productInfo(product)));
        return Backend.iotOk(data);
    }

    // ------------------------------------------------------------ binding

    private Object bindCode(Backend.Call call) {
        String code = "BC" + codes.incrementAndGet();
        bindCodes.put(code, user().userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bindCode", code);
        return Backend.iotOk(data);
    }

    private Object bindInfo(Backend.Call call) {
        JsonElement code = call.json().get("bindCode");
        Arrival arrival = code == null ? null : arrivals.get(code.getAsString());
        if (arrival == null) {
            return Backend.iotError(NOT_YET, "the device has not registered yet");
        }
        if (arrival.boundTo != null && !arrival.boundTo.equals(user().userId)) {
            return Backend.iotError(BOUND_BY_OTHER, "the device is bound to another account");
        }
        return Backend.iotOk(bindResult(arrival));
    }

    /** Binds a device the cloud knows by id (form or JSON body with deviceId). */
    private Object bindById(Backend.Call call) {
        String deviceId = param(call, "deviceId");
        Arrival arrival = deviceId == null ? null : byId.get(deviceId);
        if (arrival == null) {
            return Backend.iotError("10400", "no such device");
        }
        if (arrival.boundTo != null && !arrival.boundTo.equals(user().userId)) {
            return Backend.iotError(BOUND_BY_OTHER, "the device is bound to another account");
        }
        bind(arrival, user().userId, currentProject());
        return Backend.iotOk(bindResult(arrival));
    }

    /** An XMPP device's id by its hotspot name and MAC. */
    private Object deviceId(Backend.Call call) {
        String mac = call.query("mac");
        for (Arrival a : byId.values()) {
            if (mac != null && mac.equalsIgnoreCase(a.mac)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("deviceId", a.deviceId);
                return Backend.iotOk(data);
            }
        }
        return Backend.iotError("10400", "no device with that hotspot");
    }

    /** Moves a bound device into a project (headers projectId, deviceId). */
    private Object boundProject(Backend.Call call) {
        String projectId = call.request.header("projectId");
        String deviceId = call.request.header("deviceId");
        for (State.Device d : backend.state.devices) {
            if (d.deviceId.equals(deviceId)) {
                if (projectId != null && !projectId.isEmpty()) {
                    d.projectId = projectId;
                }
                return Backend.iotOk(null);
            }
        }
        return Backend.iotError("10400", "no such device");
    }

    private Object productInfo(Backend.Call call) {
        List<Object> infos = new ArrayList<>();
        JsonElement asked = call.json().get("productInfos");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Product p = o.has("productKey") ? product(o.get("productKey").getAsString()) : null;
                if (p == null) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("productKey", p.productKey);
                info.put("deviceId", o.has("deviceId") ? o.get("deviceId").getAsString() : null);
                info.put("category", p.category);
                info.put("deviceType", p.category);
                info.put("productName", p.name);
                infos.add(info);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productInfos", infos);
        return Backend.iotOk(data);
    }

    // ------------------------------------------------------------ search

    private Object history(Backend.Call call) {
        List<Object> records = new ArrayList<>();
        synchronized (searchHistory) {
            for (String key : searchHistory) {
                Product p = product(key);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", key);
                r.put("productKey", key);
                r.put("productName", p == null ? null : p.name);
                records.add(r);
            }
        }
        return Backend.iotOk(records);
    }

    private Object addHistory(Backend.Call call) {
        String key = param(call, "productKey");
        if (key != null && !key.isEmpty()) {
            searchHistory.remove(key);
            searchHistory.add(0, key);
        }
        return Backend.iotOk("ok");
    }

    private Object deleteHistory(Backend.Call call) {
        searchHistory.clear();
        return Backend.iotOk("ok");
    }

    private Object keywords(Backend.Call call) {
        Map<String, Object> ac = new LinkedHashMap<>();
        ac.put("category", "SPLIT");
        ac.put("keywords", List.of("AC", "AIRCON", "COOLER"));
        Map<String, Object> light = new LinkedHashMap<>();
        light.put("category", "LIGHT");
        light.put("keywords", List.of("LAMP", "BULB"));
        return Backend.iotOk(List.of(ac, light));
    }

    /** The app's shared config: the help page of the add-device screen. */
    private Object config(Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("configVersion", param(call, "configVersion"));
        data.put("tclPlusHelpPageUrl2", Backend.url(call.region()) + CONFIG_NET_HELP_PAGE);
        return Backend.iotOk(data);
    }

    // ------------------------------------------------------------ QR codes, scales, analytics

    /** The device a QR code named by its IMEI: bound to the user's project, unless someone else has it. */
    private Object bindByImei(Backend.Call call) {
        String imei = param(call, "IMEI");
        Arrival arrival = imei == null ? null : byId.get("imei:" + imei);
        if (arrival == null) {
            return Backend.iotError("10400", "no device with that IMEI");
        }
        if (arrival.boundTo != null && !arrival.boundTo.equals(user().userId)) {
            Map<String, Object> reply = Backend.iotError(QR_BOUND_BY_OTHER, "the device is bound to another account");
            reply.put("data", bindResult(arrival));
            return reply;
        }
        bind(arrival, user().userId, currentProject());
        return Backend.iotOk(bindResult(arrival));
    }

    /** A device with a QR code (its IMEI) that the cloud knows; boundTo another user makes it taken. */
    public synchronized Arrival addQrDevice(String imei, String productKey, String boundTo) {
        Arrival arrival = new Arrival("4" + ids.incrementAndGet(), product(productKey), imei);
        arrival.boundTo = boundTo;
        byId.put("imei:" + imei, arrival);
        return arrival;
    }

    /** A device paired through the phone (a scale): it becomes known and bound. */
    private Object combine(Backend.Call call) {
        String mac = param(call, "mac");
        Product product = null;
        for (Product p : products) {
            if (p.category.equals(param(call, "category")) || p.smallClass.equals(param(call, "deviceType"))) {
                product = p;
            }
        }
        if (mac == null || product == null) {
            return Backend.iotError("10400", "unknown scale");
        }
        Arrival arrival = new Arrival("4" + ids.incrementAndGet(), product, mac);
        byId.put(arrival.deviceId, arrival);
        bind(arrival, user().userId, currentProject());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceId", arrival.deviceId);
        data.put("productKey", product.productKey);
        return Backend.iotOk(data);
    }

    /** An analytics event of the set-up flow: {trackName, properties}. */
    private Object track(Backend.Call call) {
        JsonObject body = call.json();
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("trackName", body.has("trackName") ? body.get("trackName").getAsString() : null);
        event.put("properties", body.has("properties") ? body.get("properties").toString() : null);
        events.add(event);
        return Backend.iotOk(null);
    }

    /** A value of the JSON body or, for form posts, of the form. */
    private static String param(Backend.Call call, String name) {
        String body = call.request.body;
        if (body != null && body.trim().startsWith("{")) {
            JsonElement e = call.json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        if (body != null) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return call.query(name);
    }
}
