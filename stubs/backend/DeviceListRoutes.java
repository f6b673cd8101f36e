// Part of the cloud backend stand-in (Backend): the IoT service's device list and device group
// paths (bmdevice DeviceListService and GroupDialogService, the group paths of
// DeviceSettingService). The list is the project's devices of State with the live values the
// devices last reported (properties), filtered as the app asks: state tab, groups, locks,
// categories, gateway systems and keyword, a page at a time. Groups are State.groups (three levels
// under the project); what the app adds, renames, copies or removes is kept there.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Registers its handlers on the given Backend when constructed; each handler reads the call's JSON
 * body and then answers from, or changes, the shared backend.state. The facade, list, group list
 * and add-group paths first resolve the call's project, and the first three answer "404" when
 * there is none. The device list runs each project device through the filters, then cuts a 1-based
 * page (page 1 and limit 20 by default), so a page past the end is empty while totalCount still
 * counts every match. New group ids come from a counter starting at 31001, and a group's level is
 * found by walking its parentId chain.
 */
public final class DeviceListRoutes {
    private static final String BASE = "/ac-commerce/app";
    /** The IoT service's answer to a group name its siblings already have. */
    static final String GROUP_NAME_TAKEN = "10051";
    /** Device states of the list's tabs (deviceStatus). */
    static final int STATUS_ALL = 1;
    static final int STATUS_OFFLINE = 3;
    static final int STATUS_FAULT = 4;
    static final int STATUS_RUNNING = 8;
    /** The device list's lock filters, in the order of their ids 1..8, and the modeLock item each means. */
    private static final String[] LOCKS = {"temperatureLock", "powerSwitchLock", "workModeLock", "windSpeedLock",
            "lowerLimitLock", "upperLimitLock", "remoteControlLock", "wireControllerLock"};

    private final Backend backend;
    private final AtomicLong groupIds = new AtomicLong(31000);

    DeviceListRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", BASE + "/facade/device/list/v2", this::facade);
        backend.on("POST", BASE + "/device/list", this::deviceList);
        backend.on("GET", BASE + "/group/list", this::groupList);
        backend.on("POST", BASE + "/group/addGroup", this::addGroup);
        backend.on("PUT", BASE + "/group/update-name", this::renameGroup);
        backend.on("POST", BASE + "/group/delete", this::deleteGroups);
        backend.on("PUT", BASE + "/device/group/update", this::updateDeviceGroups);
        backend.on("POST", BASE + "/device/group/list/by-device-id", this::groupsOfDevices);
        backend.on("PUT", BASE + "/device/group/delete", this::removeDevicesFromGroups);
    }

    private State.Project project(Backend.Call call) {
        return DeviceRoutes.project(backend.state, call);
    }

    private List<State.Device> devices(State.Project project) {
        return backend.state.devicesOf(project);
    }

    private State.Device device(String deviceId) {
        return backend.state.device(deviceId);
    }

    private State.Group group(String groupId) {
        for (State.Group group : backend.state.groups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    private static Integer integer(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : null;
    }

    // region the device list

    /** DeviceListAggregateFliterBean: the project's groups, device counts and gateway systems. */
    private Object facade(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        Map<String, List<String>> lists = DeviceRoutes.overviewOf(backend.state, project);
        Map<String, Object> overview = new LinkedHashMap<>(lists);
        overview.put("allDeviceCount", devices(project).size());
        overview.put("onlineRate", DeviceRoutes.onlineRate(lists, devices(project).size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupList", groupTree(project));
        data.put("deviceOverview", overview);
        data.put("systemList", systems(project));
        return Backend.iotOk(data);
    }

    /**
     * FirstLevelSystem per gateway of the project (id "system-<gateway id>"), with a child per
     * system its sub-devices belong to (id "<system>-<gateway id>").
     */
    private List<Object> systems(State.Project project) {
        List<Object> list = new ArrayList<>();
        List<State.Device> devices = devices(project);
        for (State.Device gateway : devices) {
            Map<String, List<State.Device>> bySystem = new LinkedHashMap<>();
            for (State.Device device : devices) {
                if (gateway.deviceId.equals(device.parentDeviceId) && device.system != null) {
                    bySystem.computeIfAbsent(device.system, k -> new ArrayList<>()).add(device);
                }
            }
            if (bySystem.isEmpty()) {
                continue;
            }
            List<Object> children = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, List<State.Device>> entry : bySystem.entrySet()) {
                List<Object> systemDevices = new ArrayList<>();
                for (State.Device device : entry.getValue()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("deviceId", device.deviceId);
                    item.put("deviceName", device.name);
                    item.put("category", device.category);
                    systemDevices.add(item);
                }
                all.addAll(systemDevices);
                children.add(system(entry.getKey() + "-" + gateway.deviceId, "System " + entry.getKey(), systemDevices, null));
            }
            list.add(system("system-" + gateway.deviceId, gateway.name, all, children));
        }
        return list;
    }

    private static Map<String, Object> system(String id, String name, List<Object> devices, List<Object> children) {
        Map<String, Object> system = new LinkedHashMap<>();
        system.put("id", id);
        system.put("name", name);
        system.put("deviceCount", devices.size());
        system.put("devices", devices);
        system.put("children", children);
        return system;
    }

    /**
     * DeviceWapper: a page of the project's devices that pass every filter in the body
     * (deviceStatus, groupIds with 0 for ungrouped devices, the lock filters, categories,
     * parentDeviceSystemMap {gateway id: [systems]} and keywords).
     */
    private Object deviceList(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        JsonObject body = call.json();
        Map<String, List<String>> overview = DeviceRoutes.overviewOf(backend.state, project);
        Integer status = integer(body, "deviceStatus");
        List<String> groups = Backend.strings(body.get("groupIds"));
        List<String> categories = Backend.strings(body.get("categories"));
        String keywords = body.has("keywords") ? body.get("keywords").getAsString().toLowerCase(Locale.ROOT) : null;
        JsonObject systems = body.has("parentDeviceSystemMap") && body.get("parentDeviceSystemMap").isJsonObject()
                ? body.getAsJsonObject("parentDeviceSystemMap") : null;
        List<State.Device> found = new ArrayList<>();
        for (State.Device device : devices(project)) {
            if (status != null && !inTab(status, device, overview)
                    || !groups.isEmpty() && !inGroups(device, groups)
                    || !categories.isEmpty() && !categories.contains(device.category)
                    || !locked(device, body)
                    || systems != null && systems.size() > 0 && !inSystems(device, systems)
                    || keywords != null && !keywords.isEmpty() && !matches(device, keywords)) {
                continue;
            }
            found.add(device);
        }
        int page = integer(body, "page") == null ? 1 : integer(body, "page");
        int limit = integer(body, "limit") == null ? 20 : Math.max(1, integer(body, "limit"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            list.add(deviceData(found.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("page", page);
        data.put("limit", limit);
        data.put("totalCount", found.size());
        data.put("totalPage", Math.max(1, (found.size() + limit - 1) / limit));
        return Backend.iotOk(data);
    }

    private static boolean inTab(int status, State.Device device, Map<String, List<String>> overview) {
        switch (status) {
            case STATUS_RUNNING:
                return overview.get("normal").contains(device.deviceId);
            case STATUS_OFFLINE:
                return overview.get("offline").contains(device.deviceId);
            case STATUS_FAULT:
                return overview.get("fault").contains(device.deviceId);
            default:
                return true;
        }
    }

    private static boolean inGroups(State.Device device, List<String> groups) {
        if (groups.contains("0") && device.groupIds.isEmpty()) {
            return true;
        }
        for (String groupId : device.groupIds) {
            if (groups.contains(groupId)) {
                return true;
            }
        }
        return false;
    }

    /** Every lock filter the body sets to 1 must be on in the device's modeLock list. */
    private static boolean locked(State.Device device, JsonObject body) {
        Object modeLock = device.properties.get("modeLock");
        for (int i = 0; i < LOCKS.length; i++) {
            Integer wanted = integer(body, LOCKS[i]);
            if (wanted == null || wanted != 1) {
                continue;
            }
            if (!(modeLock instanceof Collection) || !contains((Collection<?>) modeLock, i + 1)) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(Collection<?> values, int lock) {
        for (Object value : values) {
            if (value instanceof Number && ((Number) value).intValue() == lock) {
                return true;
            }
        }
        return false;
    }

    private static boolean inSystems(State.Device device, JsonObject systems) {
        if (device.parentDeviceId == null || !systems.has(device.parentDeviceId)) {
            return false;
        }
        List<String> wanted = Backend.strings(systems.get(device.parentDeviceId));
        return wanted.isEmpty() || wanted.contains(device.system);
    }

    private static boolean matches(State.Device device, String keywords) {
        return device.name != null && device.name.toLowerCase(Locale.ROOT).contains(keywords)
                || device.deviceId.contains(keywords);
    }

    /** A device as the app's Device table keeps it, its properties as identifiers. */
    private Map<String, Object> deviceData(State.Device device) {
        long time = System.currentTimeMillis() - 60_000;
        List<Object> identifiers = new ArrayList<>();
        synchronized (backend.state) {
            for (Map.Entry<String, Object> entry : device.properties.entrySet()) {
                Map<String, Object> identifier = new LinkedHashMap<>();
                identifier.put("identifier", entry.getKey());
                identifier.put("time", time);
                identifier.put("value", entry.getValue());
                identifiers.add(identifier);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceId", device.deviceId);
        data.put("productKey", device.productKey);
        data.put("parentDeviceId", device.parentDeviceId);
        data.put("deviceName", device.name);
        data.put("deviceModel", device.productKey);
        data.put("category", device.category);
        data.put("isGatewayOnline", device.online ? 1 : 0);
        data.put("isOnline", device.online ? 1 : 0);
        data.put("isPowerButton", true);
        data.put("firmwareVersion", backend.state.ota.of(device.deviceId).version);
        data.put("newFirmwareVersionAvailable", backend.state.ota.of(device.deviceId).newVersion);
        data.put("identifiers", identifiers);
        return data;
    }

    // endregion

    // region groups

    /** DeviceGroupBean: the project's first-level groups, each with its subgroups (three levels). */
    private Map<String, Object> groupTree(State.Project project) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groups", groupsUnder(project, null, 1));
        return data;
    }

    private List<Object> groupsUnder(State.Project project, String parentId, int level) {
        List<Object> list = new ArrayList<>();
        for (State.Group group : new ArrayList<>(backend.state.groups)) {
            if (!project.projectId.equals(group.projectId) || !same(parentId, group.parentId)) {
                continue;
            }
            int count = 0;
            for (State.Device device : devices(project)) {
                if (device.groupIds.contains(group.groupId)) {
                    count++;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("groupId", Long.parseLong(group.groupId));
            item.put("groupName", group.name);
            item.put("parentId", parentId == null ? 0 : Long.parseLong(parentId));
            item.put("levelType", level);
            item.put("deviceCount", count);
            // the app's group trees let the user tick groups (filter, copy to group)
            item.put("canSelected", true);
            item.put("children", level < 3 ? groupsUnder(project, group.groupId, level + 1) : null);
            list.add(item);
        }
        return list;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The group's level: 1 at the top. */
    private int level(State.Group group) {
        int level = 1;
        for (State.Group parent = group(group.parentId == null ? "" : group.parentId); parent != null;
             parent = group(parent.parentId == null ? "" : parent.parentId)) {
            level++;
        }
        return level;
    }

    /** Whether a sibling of the group (same project and parent) has the name already. */
    private boolean nameTaken(String projectId, String parentId, String name, String exceptGroupId) {
        for (State.Group group : backend.state.groups) {
            if (group.projectId.equals(projectId) && same(parentId, group.parentId)
                    && group.name.equals(name) && !group.groupId.equals(exceptGroupId)) {
                return true;
            }
        }
        return false;
    }

    private Object groupList(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        return Backend.iotOk(groupTree(project));
    }

    /** {groupName, parentId?}: a new group at the top or under the parent (at most three levels). */
    private Object addGroup(Backend.Call call) {
        State.Project project = project(call);
        JsonObject body = call.json();
        String name = body.has("groupName") ? body.get("groupName").getAsString().trim() : "";
        if (project == null || name.isEmpty()) {
            return Backend.iotError("400", "group name missing");
        }
        String parentId = body.has("parentId") && !body.get("parentId").isJsonNull() ? body.get("parentId").getAsString() : null;
        State.Group parent = parentId == null ? null : group(parentId);
        if (parentId != null && (parent == null || level(parent) >= 3)) {
            return Backend.iotError("400", "no such parent group");
        }
        if (nameTaken(project.projectId, parentId, name, null)) {
            return Backend.iotError(GROUP_NAME_TAKEN, "group name taken");
        }
        State.Group group = new State.Group(String.valueOf(groupIds.incrementAndGet()), project.projectId, name);
        group.parentId = parentId;
        backend.state.groups.add(group);
        return Backend.iotOk(null);
    }

    /** {groupName, groupId, parentId}: the group's new name. */
    private Object renameGroup(Backend.Call call) {
        JsonObject body = call.json();
        State.Group group = group(body.has("groupId") ? body.get("groupId").getAsString() : "");
        String name = body.has("groupName") ? body.get("groupName").getAsString().trim() : "";
        if (group == null || name.isEmpty()) {
            return Backend.iotError("400", "no such group or no name");
        }
        if (nameTaken(group.projectId, group.parentId, name, group.groupId)) {
            return Backend.iotError(GROUP_NAME_TAKEN, "group name taken");
        }
        group.name = name;
        return Backend.iotOk(null);
    }

    /** {groupIds}: the groups go with their subgroups; their devices stay, without them. */
    private Object deleteGroups(Backend.Call call) {
        Set<String> gone = new LinkedHashSet<>(Backend.strings(call.json().get("groupIds")));
        boolean more = true;
        while (more) {
            more = false;
            for (State.Group group : backend.state.groups) {
                if (group.parentId != null && gone.contains(group.parentId) && gone.add(group.groupId)) {
                    more = true;
                }
            }
        }
        backend.state.groups.removeIf(group -> gone.contains(group.groupId));
        for (State.Device device : backend.state.devices) {
            device.groupIds.removeAll(gone);
        }
        return Backend.iotOk(null);
    }

    /** {deviceIds, groupIds, overwrite?}: the devices join the groups (overwrite 1: only these). */
    private Object updateDeviceGroups(Backend.Call call) {
        JsonObject body = call.json();
        List<String> groups = Backend.strings(body.get("groupIds"));
        boolean overwrite = integer(body, "overwrite") != null && integer(body, "overwrite") == 1;
        for (String groupId : groups) {
            if (group(groupId) == null) {
                return Backend.iotError("400", "no such group: " + groupId);
            }
        }
        for (String deviceId : Backend.strings(body.get("deviceIds"))) {
            State.Device device = device(deviceId);
            if (device == null) {
                continue;
            }
            if (overwrite) {
                device.groupIds.clear();
            }
            device.groupIds.addAll(groups);
        }
        return Backend.iotOk(null);
    }

    /** DeviceCheckGroupBean: the groups each of the devices is in. */
    private Object groupsOfDevices(Backend.Call call) {
        List<Object> list = new ArrayList<>();
        for (String deviceId : Backend.strings(call.json().get("deviceIds"))) {
            State.Device device = device(deviceId);
            if (device == null) {
                continue;
            }
            List<Object> groups = new ArrayList<>();
            for (String groupId : device.groupIds) {
                State.Group group = group(groupId);
                if (group != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("groupId", Long.parseLong(group.groupId));
                    item.put("groupName", group.name);
                    item.put("levelType", level(group));
                    groups.add(item);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceName", device.name);
            item.put("deviceId", device.deviceId);
            item.put("groups", groups);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceGroups", list);
        return Backend.iotOk(data);
    }

    /** {deviceIds}: the devices leave every group they are in. */
    private Object removeDevicesFromGroups(Backend.Call call) {
        for (String deviceId : Backend.strings(call.json().get("deviceIds"))) {
            State.Device device = device(deviceId);
            if (device != null) {
                device.groupIds.clear();
            }
        }
        return Backend.iotOk(null);
    }

    // endregion
}
