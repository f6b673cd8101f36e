// Part of the cloud backend stand-in (Backend): the paths of the home page of a project
// (bmproject ProjectService) that no other routes class answers: the first page's faults and
// today's schedules, the energy figures, the weather of the project's city and setting properties
// of every device of a project at once. The project comes in the "projectId" header. Energy figures
// are kept per project in State.saved under ENERGY and the weather per city under WEATHER, both
// seeded for the seeded project; a batch set changes each online device of the project, which
// reports its new state over MQTT (MqttBroker) as the device would.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProjectRoutes {
    /** State.saved key of the energy figures: project id -> Energy. */
    public static final String ENERGY = "energy";
    /** State.saved key of the weather: city -> {condition, icon, temp}. */
    public static final String WEATHER = "weather";

    /** A project's electricity use in kWh; a null figure is one the meters have no data for. */
    public static final class Energy {
        public Double today;
        /** Yesterday up to the same time of day. */
        public Double yesterday;
        public Double month;
        /** Last month up to the same day. */
        public Double lastMonth;

        public Energy(Double today, Double yesterday, Double month, Double lastMonth) {
            this.today = today;
            this.yesterday = yesterday;
            this.month = month;
            this.lastMonth = lastMonth;
        }
    }

    private final Backend backend;

    ProjectRoutes(Backend backend) {
        this.backend = backend;
        Map<String, Energy> energy = new LinkedHashMap<>();
        energy.put("20001", new Energy(128.6, 140.2, 2350.4, 2210.0));
        backend.state.saved.put(ENERGY, energy);
        Map<String, Map<String, Object>> weather = new LinkedHashMap<>();
        weather.put("Singapore", weather("Cloudy", "04", "31"));
        backend.state.saved.put(WEATHER, weather);
        backend.on("GET", "/ac-commerce/app/fault/first-page/list", this::faults);
        backend.on("GET", "/ac-commerce/app/schedule/first-page/list", this::schedules);
        backend.on("POST", "/ac-commerce/app/energy/statistics/dash/system", this::loadEnergy);
        backend.on("GET", "/ac-commerce/app/index/weather", this::loadWeather);
        backend.on("POST", "/ac-commerce/app/device/property/batch-set/by-project-id", this::batchSet);
    }

    public static Map<String, Object> weather(String condition, String icon, String temp) {
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("condition", condition);
        weather.put("icon", icon);
        weather.put("temp", temp);
        return weather;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Energy> energy(State state) {
        return (Map<String, Energy>) state.saved.get(ENERGY);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> weather(State state) {
        return (Map<String, Map<String, Object>>) state.saved.get(WEATHER);
    }

    /** A project of the stand-in's user (the seeded one is made by State). */
    public static State.Project addProject(State state, String projectId, String name, String address, String city) {
        State.Project project = new State.Project(projectId, name, address);
        project.city = city;
        state.projects.add(project);
        return project;
    }

    private State.Project project(Backend.Call call) {
        return DeviceRoutes.project(backend.state, call);
    }

    /** HomeDeviceFaults: the project's faults still going on, newest first. */
    private Object faults(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        List<Map<String, Object>> faults = new ArrayList<>();
        synchronized (backend.state.faults) {
            for (Faults.Fault fault : backend.state.faults.list) {
                if (!fault.projectId.equals(project.projectId) || fault.isRealTime != 1) {
                    continue;
                }
                State.Device device = ScheduleRoutes.device(backend.state, fault.deviceId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", fault.id);
                item.put("deviceId", fault.deviceId);
                item.put("deviceName", fault.deviceName);
                item.put("productKey", device == null ? null : device.productKey);
                item.put("errorNum", fault.errorCode);
                item.put("errorCode", fault.errorCode);
                item.put("errorDesc", fault.errorDesc);
                item.put("alarmLevel", fault.alarmLevel);
                faults.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceFaults", faults);
        return Backend.iotOk(data);
    }

    /**
     * HomeSchedulesData: the schedules that run today on the project's devices and are switched
     * on for today, by the time they switch on; executed once that time has passed.
     */
    @SuppressWarnings("unchecked")
    private Object schedules(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        LocalDate today = LocalDate.now();
        Map<String, Set<String>> daysOff = (Map<String, Set<String>>) backend.state.saved.get(ScheduleRoutes.DAYS_OFF);
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject schedule : ScheduleRoutes.schedules(backend.state)) {
            Set<String> off = daysOff.get(schedule.get("id").getAsString());
            if (ScheduleRoutes.fallsOn(schedule, today) && intOf(schedule, "isEnable", 1) == 1
                    && (off == null || !off.contains(today.toString())) && inProject(schedule, project)) {
                running.add(schedule);
            }
        }
        running.sort(Comparator.comparing(schedule -> time(job(schedule, "turnOnJob"), "99:99")));
        List<Map<String, Object>> schedules = new ArrayList<>();
        for (JsonObject schedule : running) {
            JsonObject on = job(schedule, "turnOnJob");
            JsonObject off = job(schedule, "turnOffJob");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("scheduleId", schedule.get("id").getAsString());
            item.put("scheduleName", schedule.get("scheduleName").getAsString());
            item.put("deviceCount", String.valueOf(schedule.getAsJsonArray("devices").size()));
            item.put("isEnable", 1);
            item.put("repeatRule", intOf(schedule, "repeatRule", 1));
            item.put("scheduleDetail", (on != null ? "on " + time(on, "") : "") + (on != null && off != null ? "  " : "")
                    + (off != null ? "off " + time(off, "") : ""));
            boolean executed = on != null && LocalTime.now().isAfter(LocalTime.parse(time(on, "")));
            item.put("executeState", executed ? 1 : 0);
            schedules.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("schedules", schedules);
        return Backend.iotOk(data);
    }

    private boolean inProject(JsonObject schedule, State.Project project) {
        for (JsonElement element : schedule.getAsJsonArray("devices")) {
            State.Device device = ScheduleRoutes.device(backend.state, element.getAsJsonObject().get("deviceId").getAsString());
            if (device != null && project.projectId.equals(device.projectId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject job(JsonObject schedule, String name) {
        JsonElement job = schedule.get(name);
        return job != null && job.isJsonObject() && intOf(job.getAsJsonObject(), "isEnable", 1) == 1 ? job.getAsJsonObject() : null;
    }

    private static String time(JsonObject job, String none) {
        return job == null ? none : String.format(Locale.US, "%02d:%02d", intOf(job, "scheduleHour", 0), intOf(job, "scheduleMinute", 0));
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    /**
     * DashSystemData for the day and month the app names ({today, thisMonth}): the use so far and
     * its change against yesterday and last month ("+5.2%", "-8.3%", "0"); a project without meters
     * has no energy statistics.
     */
    private Object loadEnergy(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        JsonObject body = call.json();
        if (!body.has("today") || !body.has("thisMonth")) {
            return Backend.iotError("400", "no day or month");
        }
        Energy energy = energy(backend.state).get(project.projectId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("supportEnergyStat", energy != null);
        if (energy != null) {
            data.put("todayElectric", kwh(energy.today));
            data.put("monthElectric", kwh(energy.month));
            data.put("yestodayRate", rate(energy.today, energy.yesterday));
            data.put("lastMonthRate", rate(energy.month, energy.lastMonth));
            data.put("havingLastDateData", energy.yesterday != null);
            data.put("havingLastMonthData", energy.lastMonth != null);
        }
        return Backend.iotOk(data);
    }

    private static String kwh(Double value) {
        return value == null ? null : String.format(Locale.US, "%.1f", value);
    }

    private static String rate(Double now, Double before) {
        if (now == null || before == null || before == 0) {
            return null;
        }
        double percent = Math.round((now - before) / before * 1000) / 10.0;
        return percent == 0 ? "0" : String.format(Locale.US, "%+.1f%%", percent);
    }

    /** WeatherData of the city in the query; no data for a city the stand-in has no weather of. */
    private Object loadWeather(Backend.Call call) {
        String city = call.query("city");
        return Backend.iotOk(city == null ? null : weather(backend.state).get(city));
    }

    /**
     * MqttPropertySetBean {params: [{name: value}, ...]}: every online device of the project takes
     * the values and reports them; offline devices are left as they are.
     */
    private Object batchSet(Backend.Call call) {
        State.Project project = project(call);
        if (project == null) {
            return Backend.iotError("404", "no such project");
        }
        Map<String, Object> values = new LinkedHashMap<>();
        JsonElement params = call.json().get("params");
        if (params != null && params.isJsonArray()) {
            for (JsonElement item : params.getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                    values.put(entry.getKey(), entry.getValue().getAsJsonPrimitive().isNumber()
                            ? entry.getValue().getAsNumber() : entry.getValue().getAsString());
                }
            }
        }
        if (values.isEmpty()) {
            return Backend.iotError("400", "no properties to set");
        }
        for (State.Device device : new ArrayList<>(backend.state.devices)) {
            if (project.projectId.equals(device.projectId) && device.online) {
                MqttBroker.get().report(device, values);
            }
        }
        return Backend.iotOk(null);
    }
}
