// Part of the cloud backend stand-in (Backend): the IoT service's schedule paths (list by month or
// all, add, update, detail, delete, switch on/off, switch one day on/off) and the project's device
// tree (group/device-list) that the schedule and quick-control editors pick devices from.
// Schedules are kept in State.saved under SCHEDULES as the JSON the app sends (with the id the
// stand-in gives), seeded with two schedules for the seeded project. A month's list lays each
// schedule on the days its period and repeat rule give; the stand-in knows no public holidays, so
// the holiday rule matches no day and "exclude holidays" excludes none.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScheduleRoutes {
    /** State.saved key of the schedules: a List of JsonObject, as ScheduleDetailBean reads them. */
    public static final String SCHEDULES = "schedules";
    /** State.saved key of the days switched off one by one: schedule id -> set of "yyyy-MM-dd". */
    public static final String DAYS_OFF = "scheduleDaysOff";

    /** Repeat rules (ScheduleRepeatRule): once, every day, working days, weekend, custom, holidays. */
    static final int ONCE = 1;
    static final int EVERYDAY = 2;
    static final int WORKDAY = 3;
    static final int WEEKEND = 4;
    static final int CUSTOM = 5;

    private final Backend backend;
    private int nextId = 50001;

    ScheduleRoutes(Backend backend) {
        this.backend = backend;
        backend.state.saved.put(SCHEDULES, new ArrayList<JsonObject>());
        backend.state.saved.put(DAYS_OFF, new LinkedHashMap<String, Set<String>>());
        seed();
        backend.on("POST", "/ac-commerce/app/schedule/list", this::list);
        backend.on("POST", "/ac-commerce/app/schedule/add", this::add);
        backend.on("PUT", "/ac-commerce/app/schedule/update", this::update);
        backend.on("GET", "/ac-commerce/app/schedule/detail/{scheduleId}", this::detail);
        backend.on("DELETE", "/ac-commerce/app/schedule/delete/{scheduleId}", this::delete);
        backend.on("PUT", "/ac-commerce/app/schedule/enable/{scheduleId}", this::enable);
        backend.on("PUT", "/ac-commerce/app/schedule/date-enable", this::dateEnable);
        backend.on("GET", "/ac-commerce/app/group/device-list", this::groupDeviceList);
    }

    /** The schedules the stand-in keeps (what the app sent, with ids). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> schedules(State state) {
        return (List<JsonObject>) state.saved.get(SCHEDULES);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Set<String>> daysOff() {
        return (Map<String, Set<String>>) backend.state.saved.get(DAYS_OFF);
    }

    /**
     * The category code the app's editors use for a device (DeviceTypeUtils): indoor units of a
     * multi-split system "MCCIN", split air conditioners "AC", heat pumps "HA", modules "MOD",
     * gateways "MCC".
     */
    static String appCategory(State.Device device) {
        switch (device.category) {
            case "VRF":
                return "MCCIN";
            case "SPLIT":
                return "AC";
            case "GATEWAY":
                return "MCC";
            default:
                return device.category;
        }
    }

    private void seed() {
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        JsonObject office = JsonParser.parseString("{\"scheduleName\":\"Office hours\",\"scheduleType\":2,"
                + "\"devices\":[{\"deviceId\":\"40001\",\"deviceName\":\"Meeting Room AC\"},{\"deviceId\":\"40002\",\"deviceName\":\"Lobby AC\"}],"
                + "\"repeatRule\":3,\"repeatValue\":\"\",\"isEnable\":1,"
                + "\"turnOnJob\":{\"isEnable\":1,\"scheduleHour\":8,\"scheduleMinute\":0,\"categoryCommands\":"
                + "[{\"category\":\"MCCIN\",\"actionCommand\":{\"powerSwitch\":1,\"workMode\":1,\"targetTemperature\":24,\"windSpeed\":4}}]},"
                + "\"turnOffJob\":{\"actionCommand\":{\"powerSwitch\":0},\"isEnable\":1,\"scheduleHour\":18,\"scheduleMinute\":0}}").getAsJsonObject();
        office.addProperty("startTime", firstOfMonth.toString());
        office.addProperty("endTime", firstOfMonth.plusMonths(3).minusDays(1).toString());
        store(office);
        JsonObject weekend = JsonParser.parseString("{\"scheduleName\":\"Weekend warm-up\",\"scheduleType\":1,"
                + "\"devices\":[{\"deviceId\":\"40003\",\"deviceName\":\"Office AC\"}],"
                + "\"repeatRule\":4,\"repeatValue\":\"\",\"isEnable\":1,"
                + "\"turnOnJob\":{\"isEnable\":1,\"scheduleHour\":10,\"scheduleMinute\":0,\"categoryCommands\":"
                + "[{\"category\":\"AC\",\"actionCommand\":{\"powerSwitch\":1,\"workMode\":4,\"targetTemperature\":26,\"windSpeedAutoSwitch\":1}}]},"
                + "\"turnOffJob\":{\"actionCommand\":{\"powerSwitch\":0},\"isEnable\":1,\"scheduleHour\":16,\"scheduleMinute\":0}}").getAsJsonObject();
        weekend.addProperty("startTime", firstOfMonth.toString());
        weekend.addProperty("endTime", firstOfMonth.plusMonths(3).minusDays(1).toString());
        store(weekend);
    }

    private String store(JsonObject schedule) {
        String id = String.valueOf(nextId++);
        schedule.addProperty("id", id);
        schedules(backend.state).add(schedule);
        return id;
    }

    private JsonObject find(String id) {
        for (JsonObject schedule : schedules(backend.state)) {
            if (schedule.get("id").getAsString().equals(id)) {
                return schedule;
            }
        }
        return null;
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An add or update needs a name, at least one device, a period and a turn-on or turn-off job. */
    private static String invalid(JsonObject body) {
        String name = stringOf(body, "scheduleName");
        if (name == null || name.trim().isEmpty()) {
            return "schedule name is empty";
        }
        JsonElement devices = body.get("devices");
        if (devices == null || !devices.isJsonArray() || devices.getAsJsonArray().size() == 0) {
            return "no device chosen";
        }
        if (stringOf(body, "startTime") == null || stringOf(body, "endTime") == null) {
            return "no period";
        }
        if (!body.has("turnOnJob") && !body.has("turnOffJob")) {
            return "no turn-on or turn-off time";
        }
        return null;
    }

    private Object add(Backend.Call call) {
        JsonObject body = call.json();
        String problem = invalid(body);
        if (problem != null) {
            return Backend.iotError("400", problem);
        }
        body.remove("id");
        return Backend.iotOk(store(body));
    }

    private Object update(Backend.Call call) {
        JsonObject body = call.json();
        String id = stringOf(body, "id");
        JsonObject old = id == null ? null : find(id);
        if (old == null) {
            return Backend.iotError("404", "no such schedule: " + id);
        }
        String problem = invalid(body);
        if (problem != null) {
            return Backend.iotError("400", problem);
        }
        List<JsonObject> all = schedules(backend.state);
        all.set(all.indexOf(old), body);
        return Backend.iotOk(id);
    }

    private Object delete(Backend.Call call) {
        JsonObject schedule = find(call.pathParam("scheduleId"));
        if (schedule == null) {
            return Backend.iotError("404", "no such schedule");
        }
        schedules(backend.state).remove(schedule);
        daysOff().remove(schedule.get("id").getAsString());
        return Backend.iotOk(null);
    }

    private Object enable(Backend.Call call) {
        JsonObject schedule = find(call.pathParam("scheduleId"));
        String enable = call.query("enable");
        if (schedule == null || enable == null) {
            return Backend.iotError("404", "no such schedule");
        }
        schedule.addProperty("isEnable", Integer.parseInt(enable) == 1 ? 1 : 0);
        return Backend.iotOk(true);
    }

    /** Body {id, isEnable, date}: that one day of the schedule is switched off or back on. */
    private Object dateEnable(Backend.Call call) {
        JsonObject body = call.json();
        String id = stringOf(body, "id");
        String date = stringOf(body, "date");
        if (id == null || find(id) == null || date == null) {
            return Backend.iotError("404", "no such schedule");
        }
        Set<String> off = daysOff().computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (intOf(body, "isEnable", 1) == 1) {
            off.remove(date);
        } else {
            off.add(date);
        }
        return Backend.iotOk(true);
    }

    /** ScheduleDetailBean, its devices as the device tree shows them. */
    private Object detail(Backend.Call call) {
        JsonObject schedule = find(call.pathParam("scheduleId"));
        if (schedule == null) {
            return Backend.iotError("404", "no such schedule");
        }
        JsonObject detail = schedule.deepCopy();
        JsonArray devices = new JsonArray();
        for (JsonElement element : schedule.getAsJsonArray("devices")) {
            String deviceId = stringOf(element.getAsJsonObject(), "deviceId");
            State.Device device = device(backend.state, deviceId);
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", deviceId);
            item.addProperty("deviceName", device != null ? device.name : stringOf(element.getAsJsonObject(), "deviceName"));
            if (device != null) {
                item.addProperty("productKey", device.productKey);
                item.addProperty("category", appCategory(device));
            }
            devices.add(item);
        }
        detail.add("devices", devices);
        if (!detail.has("excludeHoliday")) {
            detail.addProperty("excludeHoliday", 0);
        }
        return Backend.iotOk(detail);
    }

    /**
     * Body {date}: "yyyy-MM" gives one entry per day of that month with the schedules falling on
     * it; an empty date gives one entry holding every schedule once. Each entry splits them into
     * priority (scheduleType 1) and common ones (ScheduleDayBean).
     */
    private Object list(Backend.Call call) {
        String projectId = call.request.header("projectId");
        if (projectId == null || projectId.isEmpty()) {
            return Backend.iotError("400", "no project");
        }
        String date = stringOf(call.json(), "date");
        List<Map<String, Object>> days = new ArrayList<>();
        if (date == null || date.isEmpty()) {
            days.add(day(null, schedules(backend.state)));
        } else {
            YearMonth month = YearMonth.parse(date);
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                List<JsonObject> falling = new ArrayList<>();
                for (JsonObject schedule : schedules(backend.state)) {
                    if (fallsOn(schedule, day)) {
                        falling.add(schedule);
                    }
                }
                if (!falling.isEmpty()) {
                    days.add(day(day, falling));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scheduleDTOList", days);
        return Backend.iotOk(data);
    }

    private Map<String, Object> day(LocalDate date, List<JsonObject> schedules) {
        List<Map<String, Object>> priority = new ArrayList<>();
        List<Map<String, Object>> common = new ArrayList<>();
        for (JsonObject schedule : schedules) {
            Map<String, Object> bean = bean(schedule, date);
            if (intOf(schedule, "scheduleType", 2) == 1) {
                priority.add(bean);
            } else {
                common.add(bean);
            }
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date == null ? null : date.toString());
        day.put("prioritySchedules", priority);
        day.put("commonSchedules", common);
        return day;
    }

    /** Whether a schedule runs on a day: inside its period and matching its repeat rule. */
    static boolean fallsOn(JsonObject schedule, LocalDate day) {
        String start = stringOf(schedule, "startTime");
        String end = stringOf(schedule, "endTime");
        if (start == null || end == null) {
            return false;
        }
        LocalDate first = LocalDate.parse(start);
        if (day.isBefore(first) || day.isAfter(LocalDate.parse(end))) {
            return false;
        }
        DayOfWeek weekday = day.getDayOfWeek();
        boolean weekend = weekday == DayOfWeek.SATURDAY || weekday == DayOfWeek.SUNDAY;
        switch (intOf(schedule, "repeatRule", ONCE)) {
            case ONCE:
                return day.equals(first);
            case EVERYDAY:
                return true;
            case WORKDAY:
                return !weekend;
            case WEEKEND:
                return weekend;
            case CUSTOM: {
                // seven characters, Monday first: "1" where the schedule runs
                String value = stringOf(schedule, "repeatValue");
                int index = weekday.getValue() - 1;
                return value != null && value.length() == 7 && value.charAt(index) == '1';
            }
            default:
                return false;
        }
    }

    /** ScheduleBean of a schedule, for one day (its own switch and run state) or for the whole list. */
    private Map<String, Object> bean(JsonObject schedule, LocalDate date) {
        String id = schedule.get("id").getAsString();
        JsonObject on = schedule.has("turnOnJob") && schedule.get("turnOnJob").isJsonObject() ? schedule.getAsJsonObject("turnOnJob") : null;
        JsonObject off = schedule.has("turnOffJob") && schedule.get("turnOffJob").isJsonObject() ? schedule.getAsJsonObject("turnOffJob") : null;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("scheduleId", id);
        bean.put("scheduleName", stringOf(schedule, "scheduleName"));
        bean.put("scheduleType", intOf(schedule, "scheduleType", 2));
        bean.put("repeatRule", intOf(schedule, "repeatRule", ONCE));
        bean.put("date", date == null ? null : date.toString());
        bean.put("deviceCount", schedule.getAsJsonArray("devices").size());
        int enabled = intOf(schedule, "isEnable", 1);
        Set<String> off1 = date == null ? null : daysOff().get(id);
        bean.put("isEnable", enabled == 1 && (off1 == null || !off1.contains(date.toString())) ? 1 : 0);
        String onTime = on == null ? null : time(on);
        String offTime = off == null ? null : time(off);
        bean.put("turnOnTime", onTime);
        bean.put("turnOffTime", offTime);
        boolean executed = date != null && on != null
                && LocalDate.now().atTime(LocalTime.now()).isAfter(date.atTime(intOf(on, "scheduleHour", 0), intOf(on, "scheduleMinute", 0)));
        bean.put("executeState", executed ? 1 : 0);
        bean.put("scheduleDetail", stringOf(schedule, "startTime") + " ~ " + stringOf(schedule, "endTime")
                + (onTime != null ? "  on " + onTime : "") + (offTime != null ? "  off " + offTime : ""));
        List<Map<String, Object>> categoryCommands = new ArrayList<>();
        if (on != null && on.has("categoryCommands") && on.get("categoryCommands").isJsonArray()) {
            for (JsonElement element : on.getAsJsonArray("categoryCommands")) {
                JsonObject command = element.getAsJsonObject();
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("category", stringOf(command, "category"));
                action.put("actionCommand", commands(command.getAsJsonObject("actionCommand")));
                categoryCommands.add(action);
            }
        }
        bean.put("categoryTurnOnCommands", categoryCommands);
        bean.put("turnOnCommands", categoryCommands.isEmpty() ? null : categoryCommands.get(0).get("actionCommand"));
        bean.put("turnOffCommands", null);
        return bean;
    }

    private static String time(JsonObject job) {
        return String.format("%02d:%02d", intOf(job, "scheduleHour", 0), intOf(job, "scheduleMinute", 0));
    }

    /** Commands: the temperature as text, the mode and the wind level. */
    private static Map<String, Object> commands(JsonObject action) {
        Map<String, Object> commands = new LinkedHashMap<>();
        JsonElement temperature = action == null ? null : action.get("targetTemperature");
        commands.put("targetTemperature", temperature == null || temperature.isJsonNull() ? null : temperature.getAsString());
        commands.put("windSpeed", action == null ? 0 : intOf(action, "windSpeed", 0));
        commands.put("workMode", action == null ? 0 : intOf(action, "workMode", 0));
        return commands;
    }

    /** The stand-in's device of this id, or null. */
    static State.Device device(State state, String deviceId) {
        for (State.Device device : state.devices) {
            if (device.deviceId.equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * GroupWithDeviceBean of the project in the projectId header: one first-level group per group
     * with its devices (DeviceBean), and the devices of no group under group id 0.
     */
    private Object groupDeviceList(Backend.Call call) {
        String projectId = call.request.header("projectId");
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> ungrouped = new ArrayList<>();
        for (State.Group group : backend.state.groups) {
            if (!group.projectId.equals(projectId)) {
                continue;
            }
            List<Map<String, Object>> devices = new ArrayList<>();
            for (State.Device device : backend.state.devices) {
                if (device.projectId.equals(projectId) && group.groupId.equals(device.groupId)) {
                    devices.add(deviceBean(device));
                }
            }
            groups.add(group(Long.parseLong(group.groupId), group.name, devices));
        }
        for (State.Device device : backend.state.devices) {
            if (device.projectId.equals(projectId) && (device.groupId == null || device.groupId.isEmpty())) {
                ungrouped.add(deviceBean(device));
            }
        }
        groups.add(group(0L, "", ungrouped));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groups", groups);
        return Backend.iotOk(data);
    }

    private static Map<String, Object> group(long id, String name, List<Map<String, Object>> devices) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupId", id);
        group.put("groupName", name);
        group.put("parentId", 0L);
        group.put("levelType", 1);
        group.put("deviceCount", devices.size());
        group.put("children", new ArrayList<>());
        group.put("devices", devices);
        return group;
    }

    static Map<String, Object> deviceBean(State.Device device) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("deviceId", device.deviceId);
        bean.put("deviceName", device.name);
        bean.put("productKey", device.productKey);
        bean.put("category", appCategory(device));
        return bean;
    }
}
