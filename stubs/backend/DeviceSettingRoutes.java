// Part of the cloud backend stand-in (Backend): the IoT service's device settings paths of the Me
// tab (bmdevicesetting DeviceSettingService and service.DeviceUnbindService): the user's projects,
// moving the user's devices of the older app (State.migratable) into a project, and unbinding
// devices (a gateway goes with its sub-devices). What the app sends changes State.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceSettingRoutes {
    private static final String BASE = "/ac-commerce/app";

    private final Backend backend;

    DeviceSettingRoutes(Backend backend) {
        this.backend = backend;
        backend.on("POST", BASE + "/project/list", this::projects);
        backend.on("GET", BASE + "/migration/t-plus/device/load", this::migratable);
        backend.on("POST", BASE + "/migration/t-plus/device/migrate", this::migrate);
        backend.on("GET", BASE + "/device/unbind/list", this::gateways);
        backend.on("POST", BASE + "/device/unbind/device-list", this::unbindList);
        backend.on("POST", BASE + "/device/unbind", this::unbind);
        backend.on("POST", BASE + "/device/multiUnbind", this::multiUnbind);
    }

    private List<State.Device> children(State.Device gateway) {
        return backend.state.children(gateway);
    }

    /**
     * ProjectPageData: a page ({page, pageSize}) of the user's projects whose name or number holds
     * the keyword, if one is given, with their device counts.
     */
    private Object projects(Backend.Call call) {
        JsonObject body = call.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int size = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        String keyword = body.has("keyword") ? body.get("keyword").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
        List<State.Project> all = new ArrayList<>();
        for (State.Project project : backend.state.projects) {
            if ((project.name + " P" + project.projectId).toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                all.add(project);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            State.Project project = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", project.projectId);
            item.put("projectName", project.name);
            item.put("projectNumber", "P" + project.projectId);
            item.put("address", project.address);
            Map<String, List<String>> overview = DeviceRoutes.overviewOf(backend.state, project);
            item.put("normalDeviceCount", overview.get("normal").size());
            item.put("offlineDeviceCount", overview.get("offline").size());
            item.put("faultDeviceCount", overview.get("fault").size());
            item.put("isProjectEnable", project.enabled ? 1 : 0);
            item.put("isUserProjectEnable", 1);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", all.size());
        data.put("limit", size);
        data.put("page", page);
        data.put("list", list);
        return Backend.iotOk(data);
    }

    /** MigrateResultBean: the user's devices that are in no project. */
    private Object migratable(Backend.Call call) {
        List<Object> devices = new ArrayList<>();
        for (State.Device device : backend.state.migratable) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", device.deviceId);
            item.put("parentDeviceId", device.parentDeviceId);
            item.put("deviceName", device.name);
            item.put("deviceModel", device.productKey);
            devices.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        return Backend.iotOk(data);
    }

    /** {deviceIds} with the target project in the projectId header. */
    private Object migrate(Backend.Call call) {
        String projectId = call.request.header("projectId");
        boolean known = false;
        for (State.Project project : backend.state.projects) {
            known |= project.projectId.equals(projectId);
        }
        List<String> ids = Backend.strings(call.json().get("deviceIds"));
        if (!known || ids.isEmpty()) {
            return Backend.iotError("400", "no project or no devices");
        }
        List<State.Device> moved = new ArrayList<>();
        for (State.Device device : backend.state.migratable) {
            if (ids.contains(device.deviceId)) {
                device.projectId = projectId;
                moved.add(device);
            }
        }
        backend.state.migratable.removeAll(moved);
        backend.state.devices.addAll(moved);
        return Backend.iotOk(null);
    }

    /** UnbindDeviceBean: the project's gateways and devices of their own. */
    private Object gateways(Backend.Call call) {
        String projectId = call.request.header("projectId");
        List<Object> devices = new ArrayList<>();
        for (State.Device device : new ArrayList<>(backend.state.devices)) {
            if (device.projectId.equals(projectId) && device.parentDeviceId == null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("deviceId", device.deviceId);
                item.put("productKey", device.productKey);
                item.put("deviceName", device.name);
                item.put("subDeviceCount", children(device).size());
                devices.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        return Backend.iotOk(data);
    }

    /**
     * DeviceUnbindListItem per device of the project ({projectId, userId}) that hangs under no
     * gateway, with its sub-devices by system (virtualSystemList) or direct (subDeviceList).
     */
    private Object unbindList(Backend.Call call) {
        JsonObject body = call.json();
        String projectId = body.has("projectId") && !body.get("projectId").isJsonNull() ? body.get("projectId").getAsString() : null;
        List<Object> list = new ArrayList<>();
        for (State.Device device : new ArrayList<>(backend.state.devices)) {
            if (device.parentDeviceId != null || projectId != null && !projectId.equals(device.projectId)) {
                continue;
            }
            Map<String, List<Object>> bySystem = new LinkedHashMap<>();
            List<Object> direct = new ArrayList<>();
            List<State.Device> children = children(device);
            for (State.Device child : children) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("deviceId", child.deviceId);
                sub.put("deviceName", child.name);
                sub.put("productKey", child.productKey);
                sub.put("online", child.online ? 1 : 0);
                sub.put("gatewayName", device.name);
                if (child.system != null) {
                    bySystem.computeIfAbsent(child.system, k -> new ArrayList<>()).add(sub);
                } else {
                    direct.add(sub);
                }
            }
            List<Object> systems = new ArrayList<>();
            for (Map.Entry<String, List<Object>> entry : bySystem.entrySet()) {
                Map<String, Object> system = new LinkedHashMap<>();
                system.put("systemId", entry.getKey());
                system.put("subDeviceList", entry.getValue());
                systems.add(system);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", device.deviceId);
            item.put("deviceName", device.name);
            item.put("productKey", device.productKey);
            item.put("online", device.online ? 1 : 0);
            item.put("childDeviceCount", children.size());
            item.put("virtualSystemList", systems);
            item.put("subDeviceList", direct);
            list.add(item);
        }
        return Backend.iotOk(list);
    }

    /** {deviceIds, projectId, userId}: the devices (a gateway with its sub-devices) leave the user. */
    private Object unbind(Backend.Call call) {
        List<String> ids = Backend.strings(call.json().get("deviceIds"));
        if (ids.isEmpty()) {
            return Backend.iotError("400", "no devices");
        }
        remove(ids);
        return Backend.iotOk(null);
    }

    /** {deviceInfos: [{userId, deviceId}, ...]}: as unbind, one device per entry. */
    private Object multiUnbind(Backend.Call call) {
        List<String> ids = new ArrayList<>();
        JsonElement infos = call.json().get("deviceInfos");
        if (infos != null && infos.isJsonArray()) {
            for (JsonElement info : infos.getAsJsonArray()) {
                if (info.isJsonObject() && info.getAsJsonObject().has("deviceId")) {
                    ids.add(info.getAsJsonObject().get("deviceId").getAsString());
                }
            }
        }
        if (ids.isEmpty()) {
            return Backend.iotError("400", "no devices");
        }
        remove(ids);
        return Backend.iotOk(null);
    }

    private void remove(List<String> ids) {
        Set<String> gone = new LinkedHashSet<>(ids);
        for (State.Device device : backend.state.devices) {
            if (device.parentDeviceId != null && gone.contains(device.parentDeviceId)) {
                gone.add(device.deviceId);
            }
        }
        backend.state.devices.removeIf(device -> gone.contains(device.deviceId));
    }
}
