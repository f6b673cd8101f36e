// Part of the cloud backend stand-in (Backend): the IoT service's MQTT, project and device paths
// that the device data layer calls (app.network.MqttApi, ProjectApi, ProductInfoApi and
// service.DeviceUnbindService). Projects and devices come from State; a property the app sets is
// kept there and reported back over MQTT (MqttBroker), as the device would.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceRoutes {
    /** State.saved key of the project the user works in, followed by the user id. */
    public static final String CURRENT_PROJECT = "currentProject:";
    /** State.saved key, followed by the user id, of a user the operator has banned (any value). */
    public static final String BANNED = "banned:";
    /** The IoT service's answer to a banned user. */
    static final String USER_BANNED = "10050";

    private final Backend backend;

    DeviceRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", "/ac-commerce/app/index/service/loadBalance", this::loadBalance);
        backend.on("POST", "/ac-commerce/app/device/property/set", this::setProperty);
        backend.on("POST", "/ac-commerce/app/user/checkUserRegister", this::checkUserRegister);
        backend.on("GET", "/ac-commerce/app/project/load", this::loadProject);
        backend.on("POST", "/ac-commerce/app/project/current/save", this::saveCurrentProject);
        backend.on("GET", "/ac-commerce/app/device/overview", this::overview);
        backend.on("GET", "/ac-commerce/app/device/topic/list", this::topicDevices);
        backend.on("POST", "/ac-commerce/app/device/thing/product_info", this::productInfo);
    }

    private State.User user() {
        return backend.state.users.get(0);
    }

    /** The user of the request's accessToken header (an account or IoT service token), or null. */
    private State.User user(Backend.Call call) {
        return backend.state.userOfToken(call.request.header("accessToken"));
    }

    private State.Project project(Backend.Call call) {
        return project(backend.state, call);
    }

    /** The project named in the request's projectId header, or null. */
    static State.Project project(State state, Backend.Call call) {
        String id = call.request.header("projectId");
        for (State.Project project : state.projects) {
            if (project.projectId.equals(id)) {
                return project;
            }
        }
        return null;
    }

    private List<State.Device> devices(State.Project project) {
        return backend.state.devicesOf(project);
    }

    private State.Device device(String deviceId) {
        return backend.state.device(deviceId);
    }

    /** MqttInfo: the broker the app connects to and the user id it logs in with. */
    private Object loadBalance(Backend.Call call) {
        State.User user = user(call);
        if (user == null) {
            return Backend.iotError("401", "token invalid");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loadBalance", MqttBroker.url());
        data.put("haveSC", "0");
        data.put("userId", user.userId);
        return Backend.iotOk(data);
    }

    /**
     * MqttPropertySetBean: {deviceId, productKey, params: [{name: value}, ...], msgId, version}.
     * The device takes the values and reports its new state.
     */
    private Object setProperty(Backend.Call call) {
        JsonObject body = call.json();
        String deviceId = body.has("deviceId") ? body.get("deviceId").getAsString() : call.request.header("deviceId");
        State.Device device = device(deviceId);
        if (device == null) {
            return Backend.iotError("404", "no such device: " + deviceId);
        }
        if (!device.online) {
            return Backend.iotError("10020", "device offline");
        }
        Map<String, Object> values = new LinkedHashMap<>();
        JsonElement params = body.get("params");
        if (params != null && params.isJsonArray()) {
            for (JsonElement item : params.getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                    values.put(entry.getKey(), plain(entry.getValue()));
                }
            }
        }
        if (values.isEmpty()) {
            return Backend.iotError("400", "no properties to set");
        }
        MqttBroker.get().report(device, values);
        return Backend.iotOk(null);
    }

    private static Object plain(JsonElement value) {
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return primitive.getAsNumber();
            }
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            return primitive.getAsString();
        }
        return value.isJsonNull() ? null : value.toString();
    }

    /** UserRegisterBean: the user and the project they work in (the first one at first). */
    private Object checkUserRegister(Backend.Call call) {
        State.User user = user();
        if (backend.state.saved.containsKey(BANNED + user.userId)) {
            return Backend.iotError(USER_BANNED, "user banned");
        }
        Object current = backend.state.saved.get(CURRENT_PROJECT + user.userId);
        if (current == null && !backend.state.projects.isEmpty()) {
            current = backend.state.projects.get(0).projectId;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authUserId", user.userId);
        data.put("currentProjectId", current);
        return Backend.iotOk(data);
    }

    /** ProjectInfo of the project in the projectId header, with its device counts. */
    private Object loadProject(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        Map<String, List<String>> overview = overviewOf(backend.state, project);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", project.projectId);
        data.put("projectName", project.name);
        data.put("projectNumber", "P" + project.projectId);
        data.put("address", project.address);
        data.put("cityName", project.city);
        data.put("normalDeviceCount", overview.get("normal").size());
        data.put("offlineDeviceCount", overview.get("offline").size());
        data.put("faultDeviceCount", overview.get("fault").size());
        data.put("powerOffDeviceCount", overview.get("powerOff").size());
        data.put("deviceCount", devices(project).size());
        data.put("isProjectEnable", project.enabled ? 1 : 0);
        data.put("isUserProjectEnable", 1);
        return Backend.iotOk(data);
    }

    private Object saveCurrentProject(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        backend.state.saved.put(CURRENT_PROJECT + user().userId, project.projectId);
        return Backend.iotOk(null);
    }

    /**
     * Device ids of the project by state: online or offline; among the online ones, with a fault
     * (errorCode other than 0), switched off (powerSwitch 0), running (powerSwitch 1), and normal
     * (no fault).
     */
    static Map<String, List<String>> overviewOf(State state, State.Project project) {
        Map<String, List<String>> lists = new LinkedHashMap<>();
        for (String name : new String[]{"normal", "online", "offline", "fault", "powerOff", "run"}) {
            lists.put(name, new ArrayList<>());
        }
        for (State.Device device : state.devices) {
            if (!project.projectId.equals(device.projectId)) {
                continue;
            }
            if (!device.online) {
                lists.get("offline").add(device.deviceId);
                continue;
            }
            lists.get("online").add(device.deviceId);
            Object error = device.properties.get("errorCode");
            boolean fault = error != null && !"0".equals(String.valueOf(error)) && !(error instanceof Number && ((Number) error).doubleValue() == 0);
            lists.get(fault ? "fault" : "normal").add(device.deviceId);
            Object power = device.properties.get("powerSwitch");
            if (power instanceof Number) {
                lists.get(((Number) power).intValue() == 0 ? "powerOff" : "run").add(device.deviceId);
            }
        }
        return lists;
    }

    /** DeviceOverViewInfo of the project in the projectId header. */
    private Object overview(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        Map<String, List<String>> lists = overviewOf(backend.state, project);
        int all = devices(project).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allDeviceCount", all);
        data.put("onlineRate", onlineRate(lists, all));
        data.putAll(lists);
        return Backend.iotOk(data);
    }

    /** The share of the project's devices online, "75%". */
    static String onlineRate(Map<String, List<String>> lists, int all) {
        return all == 0 ? "0%" : Math.round(100.0 * lists.get("online").size() / all) + "%";
    }

    /** TopicDevicesBean: every device of the project with its product key. */
    private Object topicDevices(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        List<Map<String, Object>> devices = new ArrayList<>();
        for (State.Device device : devices(project)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", device.deviceId);
            item.put("productKey", device.productKey);
            devices.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        return Backend.iotOk(data);
    }

    /**
     * AppInfoCallbackBean: the product of each {productKey, deviceId} asked for. A product key with no
     * device (a page such as the energy dashboard) gets its panel under a package named after the key.
     */
    private Object productInfo(Backend.Call call) {
        List<Map<String, Object>> infos = new ArrayList<>();
        JsonElement asked = call.json().get("productInfos");
        JsonArray list = asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray();
        for (JsonElement element : list) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject item = element.getAsJsonObject();
            String deviceId = item.has("deviceId") ? item.get("deviceId").getAsString() : "";
            State.Device device = device(deviceId);
            if (device == null && deviceId.isEmpty() && item.has("productKey")) {
                String productKey = item.get("productKey").getAsString();
                device = new State.Device("", null, null, productKey, productKey, null);
            }
            if (device == null) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("productKey", device.productKey);
            info.put("deviceId", device.deviceId);
            info.put("category", device.category);
            info.put("deviceType", device.category);
            info.put("productName", device.category + " " + device.productKey);
            info.putAll(PanelRoutes.panelInfo(call, device));
            infos.add(info);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productInfos", infos);
        return Backend.iotOk(data);
    }
}
