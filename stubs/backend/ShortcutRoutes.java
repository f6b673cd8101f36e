// Part of the cloud backend stand-in (Backend): the IoT service's quick-control ("shortcut") paths:
// list (paged, by name, featured only), detail, create, update, delete, sort, feature, and
// send-command, which runs a quick control: each of its devices takes the command of its category
// (its properties change in State and it reports them over MQTT, MqttBroker) and the run is recorded in
// State.saved under RUNS. Quick controls are kept in State.saved under SHORTCUTS, seeded with two
// for the seeded project.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShortcutRoutes {
    /** State.saved key of the quick controls: a List of JsonObject, as QuickControlBean reads them. */
    public static final String SHORTCUTS = "shortcuts";
    /** State.saved key of the runs: a List of Run, oldest first. */
    public static final String RUNS = "shortcutRuns";

    /** One run of a quick control: the properties each device was given. */
    public static final class Run {
        public final int shortcutId;
        public final String projectId;
        public final Map<String, Map<String, Object>> commandsByDevice = new LinkedHashMap<>();

        Run(int shortcutId, String projectId) {
            this.shortcutId = shortcutId;
            this.projectId = projectId;
        }
    }

    private final Backend backend;
    private int nextId = 60001;

    ShortcutRoutes(Backend backend) {
        this.backend = backend;
        backend.state.saved.put(SHORTCUTS, new ArrayList<JsonObject>());
        backend.state.saved.put(RUNS, new ArrayList<Run>());
        store("20001", JsonParser.parseString("{\"shortcutName\":\"All on, cooling\",\"remark\":\"Morning\","
                + "\"deviceIds\":[\"40001\",\"40002\"],\"categoryCommands\":[{\"category\":\"MCCIN\","
                + "\"actionCommand\":{\"powerSwitch\":1,\"workMode\":1,\"targetTemperature\":25,\"windSpeed\":4}}]}").getAsJsonObject(), 1);
        store("20001", JsonParser.parseString("{\"shortcutName\":\"Office AC off\",\"remark\":\"\","
                + "\"deviceIds\":[\"40003\"],\"categoryCommands\":[{\"category\":\"AC\","
                + "\"actionCommand\":{\"powerSwitch\":0}}]}").getAsJsonObject(), 0);
        backend.on("POST", "/ac-commerce/app/shortcut/list", this::list);
        backend.on("GET", "/ac-commerce/app/shortcut/detail/{shortcutId}", this::detail);
        backend.on("POST", "/ac-commerce/app/shortcut/create", this::create);
        backend.on("PUT", "/ac-commerce/app/shortcut/update", this::update);
        backend.on("DELETE", "/ac-commerce/app/shortcut/delete/{shortcutId}", this::delete);
        backend.on("PUT", "/ac-commerce/app/shortcut/sort", this::sort);
        backend.on("PUT", "/ac-commerce/app/shortcut/featured/{shortcutId}", this::featured);
        backend.on("GET", "/ac-commerce/app/shortcut/send-command/{shortcutId}", this::sendCommand);
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> shortcuts(State state) {
        return (List<JsonObject>) state.saved.get(SHORTCUTS);
    }

    @SuppressWarnings("unchecked")
    public static List<Run> runs(State state) {
        return (List<Run>) state.saved.get(RUNS);
    }

    private int store(String projectId, JsonObject shortcut, int featured) {
        int id = nextId++;
        shortcut.addProperty("id", id);
        shortcut.addProperty("projectId", projectId);
        shortcut.addProperty("isFeatured", featured);
        int sort = 0;
        for (JsonObject other : shortcuts(backend.state)) {
            sort = Math.max(sort, other.get("sort").getAsInt());
        }
        shortcut.addProperty("sort", sort + 1);
        shortcuts(backend.state).add(shortcut);
        return id;
    }

    private JsonObject find(String id) {
        for (JsonObject shortcut : shortcuts(backend.state)) {
            if (String.valueOf(shortcut.get("id").getAsInt()).equals(id)) {
                return shortcut;
            }
        }
        return null;
    }


    /** A create or update needs a name and at least one device. */
    private static String invalid(JsonObject body) {
        JsonElement name = body.get("shortcutName");
        if (name == null || name.isJsonNull() || name.getAsString().trim().isEmpty()) {
            return "quick control name is empty";
        }
        JsonElement devices = body.get("deviceIds");
        if (devices == null || !devices.isJsonArray() || devices.getAsJsonArray().size() == 0) {
            return "no device chosen";
        }
        return null;
    }

    /** QuickControlBean: the stored fields, with the devices as ControlDeviceItem. */
    private Map<String, Object> bean(JsonObject shortcut) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", shortcut.get("id").getAsInt());
        bean.put("shortcutName", shortcut.get("shortcutName").getAsString());
        bean.put("remark", shortcut.has("remark") && !shortcut.get("remark").isJsonNull() ? shortcut.get("remark").getAsString() : null);
        bean.put("sort", shortcut.get("sort").getAsInt());
        bean.put("isFeatured", shortcut.get("isFeatured").getAsInt());
        List<Map<String, Object>> devices = new ArrayList<>();
        for (JsonElement id : shortcut.getAsJsonArray("deviceIds")) {
            State.Device device = ScheduleRoutes.device(backend.state, id.getAsString());
            if (device == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceName", device.name);
            item.put("deviceId", device.deviceId);
            item.put("projectOn", device.projectId);
            item.put("isOnline", device.online ? 1 : 0);
            item.put("productKey", device.productKey);
            item.put("category", ScheduleRoutes.appCategory(device));
            item.put("correlationTime", null);
            devices.add(item);
        }
        bean.put("devices", devices);
        bean.put("deviceCount", devices.size());
        bean.put("categoryCommands", shortcut.has("categoryCommands") ? shortcut.get("categoryCommands") : new JsonArray());
        return bean;
    }

    /** Body {page, limit, shortcutName?, isFeatured?}: QuickControlListResult, in sort order. */
    private Object list(Backend.Call call) {
        String projectId = call.request.header("projectId");
        JsonObject body = call.json();
        String name = body.has("shortcutName") ? body.get("shortcutName").getAsString() : null;
        Integer featured = body.has("isFeatured") ? body.get("isFeatured").getAsInt() : null;
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        int limit = Math.max(1, body.has("limit") ? body.get("limit").getAsInt() : 20);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject shortcut : shortcuts(backend.state)) {
            if (shortcut.get("projectId").getAsString().equals(projectId)
                    && (name == null || shortcut.get("shortcutName").getAsString().contains(name))
                    && (featured == null || shortcut.get("isFeatured").getAsInt() == featured)) {
                matching.add(shortcut);
            }
        }
        matching.sort(Comparator.comparingInt(s -> s.get("sort").getAsInt()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            list.add(bean(matching.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("page", page);
        data.put("limit", limit);
        data.put("totalCount", matching.size());
        data.put("totalPage", (matching.size() + limit - 1) / limit);
        return Backend.iotOk(data);
    }

    private Object detail(Backend.Call call) {
        JsonObject shortcut = find(call.pathParam("shortcutId"));
        return shortcut == null ? Backend.iotError("404", "no such quick control") : Backend.iotOk(bean(shortcut));
    }

    /** Body {shortcutName, remark, deviceIds, categoryCommands}. */
    private Object create(Backend.Call call) {
        JsonObject body = call.json();
        String problem = invalid(body);
        if (problem != null) {
            return Backend.iotError("400", problem);
        }
        String projectId = call.request.header("projectId");
        body.remove("id");
        return Backend.iotOk(String.valueOf(store(projectId, body, 0)));
    }

    /** Body {id, shortcutName, remark, deviceIds, categoryCommands}: replaces those fields. */
    private Object update(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject shortcut = body.has("id") ? find(body.get("id").getAsString()) : null;
        if (shortcut == null) {
            return Backend.iotError("404", "no such quick control");
        }
        String problem = invalid(body);
        if (problem != null) {
            return Backend.iotError("400", problem);
        }
        for (String field : new String[]{"shortcutName", "remark", "deviceIds", "categoryCommands"}) {
            if (body.has(field)) {
                shortcut.add(field, body.get(field));
            }
        }
        return Backend.iotOk(null);
    }

    private Object delete(Backend.Call call) {
        JsonObject shortcut = find(call.pathParam("shortcutId"));
        if (shortcut == null) {
            return Backend.iotError("404", "no such quick control");
        }
        shortcuts(backend.state).remove(shortcut);
        return Backend.iotOk(null);
    }

    /** Body {shortcutIds: [...], page, limit}: the listed quick controls take that order. */
    private Object sort(Backend.Call call) {
        JsonElement ids = call.json().get("shortcutIds");
        if (ids == null || !ids.isJsonArray()) {
            return Backend.iotError("400", "no order");
        }
        int sort = 1;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject shortcut = find(id.getAsString());
            if (shortcut != null) {
                shortcut.addProperty("sort", sort++);
            }
        }
        return Backend.iotOk(null);
    }

    /** Body {isFeatured}: 1 shows the quick control on the project's home page, 0 not. */
    private Object featured(Backend.Call call) {
        JsonObject shortcut = find(call.pathParam("shortcutId"));
        JsonElement featured = call.json().get("isFeatured");
        if (shortcut == null || featured == null) {
            return Backend.iotError("404", "no such quick control");
        }
        shortcut.addProperty("isFeatured", featured.getAsInt() == 1 ? 1 : 0);
        return Backend.iotOk(null);
    }

    /**
     * Runs the quick control: every device takes the command of its category (or the quick
     * control's only command when it has one for all), and the run is recorded.
     */
    private Object sendCommand(Backend.Call call) {
        JsonObject shortcut = find(call.pathParam("shortcutId"));
        if (shortcut == null) {
            return Backend.iotError("404", "no such quick control");
        }
        JsonArray categoryCommands = shortcut.has("categoryCommands") ? shortcut.getAsJsonArray("categoryCommands") : new JsonArray();
        Run run = new Run(shortcut.get("id").getAsInt(), call.request.header("projectId"));
        for (JsonElement id : shortcut.getAsJsonArray("deviceIds")) {
            State.Device device = ScheduleRoutes.device(backend.state, id.getAsString());
            if (device == null) {
                continue;
            }
            JsonObject command = null;
            for (JsonElement element : categoryCommands) {
                JsonObject categoryCommand = element.getAsJsonObject();
                if (categoryCommands.size() == 1 || ScheduleRoutes.appCategory(device).equals(categoryCommand.get("category").getAsString())) {
                    command = categoryCommand.getAsJsonObject("actionCommand");
                }
            }
            if (command == null) {
                continue;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : command.entrySet()) {
                values.put(entry.getKey(), entry.getValue().getAsInt());
            }
            MqttBroker.get().report(device, values);
            run.commandsByDevice.put(device.deviceId, values);
        }
        runs(backend.state).add(run);
        return Backend.iotOk(null);
    }
}
