// Part of the cloud backend stand-in (Backend): the IoT service's firmware upgrade (OTA) paths
// (bmota OtaApi and the OTA paths of DeviceSettingService), answering from State.ota and the
// project's devices. An upgrade runs as a job in the background: each step is published over MQTT
// on /ota/notify/<product key>/<device id> as the cloud does, in the shape the app reads for the
// device (a device of its own: status and percentage; a gateway: params; a gateway's sub-device:
// subDevice on its gateway's topic), and the end is told to the user as an otaFinish notice.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class OtaRoutes {
    private static final String BASE = "/ac-commerce/app/ota";
    /** The IoT service's answer when there is nothing to upgrade. */
    static final String NO_NEW_VERSION = "10061";

    private final Backend backend;
    private final Gson gson = new Gson();
    private final AtomicLong messages = new AtomicLong();
    private final ExecutorService runner = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-ota-job");
        thread.setDaemon(true);
        return thread;
    });

    OtaRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", BASE + "/ota-upgradable-devices", this::upgradableDevices);
        backend.on("GET", BASE + "/ota-info/detail", this::gatewayDetail);
        backend.on("GET", BASE + "/device/version", this::deviceVersion);
        backend.on("POST", BASE + "/device/status", this::deviceStatus);
        backend.on("POST", BASE + "/ota-info", this::otaInfo);
        backend.on("POST", BASE + "/job", this::createJob);
        backend.on("POST", BASE + "/trigger-ota-upgrade", this::trigger);
        backend.on("PUT", BASE + "/job/{jobId}/cancel", this::cancel);
        backend.on("POST", BASE + "/device/upgrade/history", this::history);
        backend.on("GET", BASE + "/user/ota/autoUpgrade", this::getAutoUpgrade);
        backend.on("POST", BASE + "/user/ota/autoUpgrade", this::setAutoUpgrade);
        backend.on("GET", BASE + "/thing/{deviceId}/firmware_version", this::firmwareVersion);
        backend.on("GET", BASE + "/device/{deviceId}/latest", this::latest);
    }

    private Ota ota() {
        return backend.state.ota;
    }

    private State.Device device(String deviceId) {
        return backend.state.device(deviceId);
    }

    private List<State.Device> children(State.Device gateway) {
        return backend.state.children(gateway);
    }

    // region what the app reads

    /** DeviceMultiOtaInfo: the version a device runs, the one waiting and the upgrade under way. */
    private Map<String, Object> otaStatus(State.Device device) {
        Ota.Firmware f = ota().of(device.deviceId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceId", device.deviceId);
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("main", f.version);
        current.put("partitions", List.of(partition(f.version)));
        info.put("firmwareVersion", current);
        if (f.newVersion != null) {
            Map<String, Object> newVersion = new LinkedHashMap<>();
            newVersion.put("versionTime", "2026-01-01 00:00:00");
            newVersion.put("releaseNote", f.releaseNote);
            newVersion.put("packageSize", "2 MB");
            newVersion.put("upgradeMode", "cloud");
            newVersion.put("upgradeType", "optional");
            newVersion.put("partitions", List.of(partition(f.newVersion)));
            info.put("newVersion", newVersion);
        }
        Ota.Job job = f.job;
        if (job != null) {
            Map<String, Object> upgrading = new LinkedHashMap<>();
            upgrading.put("productKey", device.productKey);
            upgrading.put("jobId", job.jobId);
            upgrading.put("percentage", String.valueOf(job.percentage));
            upgrading.put("versionTime", job.startedAt);
            upgrading.put("otaStatus", job.status);
            info.put("upgrading", upgrading);
        }
        return info;
    }

    private static Map<String, Object> partition(String version) {
        Map<String, Object> partition = new LinkedHashMap<>();
        partition.put("name", "main");
        partition.put("version", version);
        partition.put("partitionName", "main");
        partition.put("partitionVersion", version);
        return partition;
    }

    /**
     * UpgradeGateWayResult: the project's devices that hang under no gateway, each with its firmware
     * and the category code the app groups and tells gateways by (MCC, HA, MOD, AC).
     */
    private Object upgradableDevices(Backend.Call call) {
        String projectId = call.request.header("projectId");
        List<Map<String, Object>> devices = new ArrayList<>();
        for (State.Device device : new ArrayList<>(backend.state.devices)) {
            if (!device.projectId.equals(projectId) || device.parentDeviceId != null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", device.deviceId);
            item.put("deviceName", device.name);
            item.put("category", ScheduleRoutes.appCategory(device));
            item.put("productKey", device.productKey);
            item.put("subDeviceCount", children(device).size());
            item.put("upgradeStatus", ota().of(device.deviceId).job != null ? "2" : "1");
            item.put("otaStatus", otaStatus(device));
            devices.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        return Backend.iotOk(data);
    }

    /** DeviceParentOtaDetailBean: a gateway and its indoor (MCCIN) and other sub-devices. */
    private Object gatewayDetail(Backend.Call call) {
        State.Device gateway = device(call.request.header("deviceId"));
        if (gateway == null) {
            return Backend.iotError("404", "no such device");
        }
        List<Map<String, Object>> indoor = new ArrayList<>();
        List<Map<String, Object>> outdoor = new ArrayList<>();
        for (State.Device child : children(gateway)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceName", child.name);
            item.put("deviceId", child.deviceId);
            item.put("otaStatus", otaStatus(child));
            ("MCCIN".equals(ScheduleRoutes.appCategory(child)) ? indoor : outdoor).add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceName", gateway.name);
        data.put("deviceId", gateway.deviceId);
        data.put("otaStatus", otaStatus(gateway));
        data.put("mccInDevice", indoor);
        data.put("mccOutDevice", outdoor);
        return Backend.iotOk(data);
    }

    /** OtaUpgradeInfo of the version waiting for the device, or no data when it is up to date. */
    private Object deviceVersion(Backend.Call call) {
        Ota.Firmware f = ota().of(call.query("deviceId"));
        if (f.newVersion == null) {
            return Backend.iotOk(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", f.newVersion);
        data.put("releaseNote", f.releaseNote);
        data.put("upgradeType", "optional");
        data.put("notifyType", "day");
        return Backend.iotOk(data);
    }

    private Object deviceStatus(Backend.Call call) {
        List<Object> list = new ArrayList<>();
        for (String deviceId : Backend.strings(call.json().get("deviceIdList"))) {
            State.Device device = device(deviceId);
            if (device != null) {
                list.add(otaStatus(device));
            }
        }
        return Backend.iotOk(list);
    }

    /** The firmware of a device ("common") or of a gateway's sub-devices ("sub"). */
    private Object otaInfo(Backend.Call call) {
        JsonObject body = call.json();
        State.Device device = device(body.has("deviceId") ? body.get("deviceId").getAsString() : null);
        if (device == null) {
            return Backend.iotOk(new ArrayList<>());
        }
        boolean sub = body.has("linkType") && "sub".equals(body.get("linkType").getAsString());
        List<Object> list = new ArrayList<>();
        for (State.Device each : sub ? children(device) : List.of(device)) {
            list.add(otaStatus(each));
        }
        return Backend.iotOk(list);
    }

    private Object history(Backend.Call call) {
        List<Object> list = new ArrayList<>();
        for (String deviceId : Backend.strings(call.json().get("deviceIdList"))) {
            List<Object> records = new ArrayList<>();
            for (Ota.Record record : ota().of(deviceId).history) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("upgradeType", "optional");
                item.put("releaseNote", record.releaseNote);
                item.put("triggerSource", record.triggerSource);
                item.put("upgradeTime", record.upgradeTime);
                item.put("partitions", List.of(partition(record.version)));
                records.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", deviceId);
            item.put("upgradeRecordList", records);
            list.add(item);
        }
        return Backend.iotOk(list);
    }

    private Object getAutoUpgrade(Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("autoUpgrade", ota().autoUpgrade.getOrDefault(backend.state.users.get(0).userId, false));
        return Backend.iotOk(data);
    }

    private Object setAutoUpgrade(Backend.Call call) {
        JsonObject body = call.json();
        if (!body.has("autoUpgrade")) {
            return Backend.iotError("400", "autoUpgrade missing");
        }
        ota().autoUpgrade.put(backend.state.users.get(0).userId, body.get("autoUpgrade").getAsBoolean());
        return Backend.iotOk(null);
    }

    /** The version the device runs, as a bare JSON string. */
    private Object firmwareVersion(Backend.Call call) {
        return ota().of(call.pathParam("deviceId")).version;
    }

    /** LatestOtaUpgradeInfo of the device's last upgrade, or no data when it never had one. */
    private Object latest(Backend.Call call) {
        Ota.Job job = ota().of(call.pathParam("deviceId")).lastJob;
        if (job == null) {
            return Backend.iotOk(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jobId", job.jobId);
        data.put("status", job.status);
        data.put("percentage", job.percentage);
        data.put("version", job.version);
        data.put("startedAt", job.startedAt);
        data.put("lastUpdatedAt", job.lastUpdatedAt);
        if (Ota.isFinal(job.status)) {
            data.put("completedAt", job.lastUpdatedAt);
        }
        return Backend.iotOk(data);
    }

    // endregion

    // region upgrades

    /** The upgrade page's confirm: {deviceIds, deviceId, version} starts the device's job. */
    private Object createJob(Backend.Call call) {
        JsonObject body = call.json();
        List<String> ids = Backend.strings(body.get("deviceIds"));
        State.Device device = ids.isEmpty() ? null : device(ids.get(0));
        if (device == null) {
            return Backend.iotError("404", "no such device");
        }
        Ota.Job job = ota().start(device.deviceId);
        if (job == null) {
            return Backend.iotError(NO_NEW_VERSION, "nothing to upgrade");
        }
        run(List.of(job), "app");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jobId", job.jobId);
        return Backend.iotOk(data);
    }

    /**
     * The upgrade list: {deviceOtaList: [{deviceId, linkType}]}; a gateway ("sub") upgrades itself
     * and each of its sub-devices that has a new version, any other device itself.
     */
    private Object trigger(Backend.Call call) {
        JsonElement list = call.json().get("deviceOtaList");
        List<Ota.Job> started = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                State.Device device = device(item.get("deviceId").getAsString());
                if (device == null) {
                    continue;
                }
                List<State.Device> targets = new ArrayList<>();
                targets.add(device);
                if (item.has("linkType") && "sub".equals(item.get("linkType").getAsString())) {
                    targets.addAll(children(device));
                }
                for (State.Device target : targets) {
                    Ota.Job job = ota().start(target.deviceId);
                    if (job != null) {
                        started.add(job);
                    }
                }
            }
        }
        if (started.isEmpty()) {
            return Backend.iotError(NO_NEW_VERSION, "nothing to upgrade");
        }
        run(started, "app");
        return Backend.iotOk(null);
    }

    private Object cancel(Backend.Call call) {
        Ota.Job job = ota().job(call.pathParam("jobId"));
        if (job == null) {
            return Backend.iotError("404", "no such job");
        }
        synchronized (ota()) {
            ota().step(job, "CANCELED", job.percentage, "app");
        }
        publish(job);
        return Backend.iotOk(null);
    }

    /** Runs the jobs step by step in the background, publishing every step of every job. */
    private void run(List<Ota.Job> jobs, String triggerSource) {
        ota().running.incrementAndGet();
        runner.execute(() -> {
            try {
                steps(jobs, triggerSource);
            } finally {
                ota().running.decrementAndGet();
            }
        });
    }

    private void steps(List<Ota.Job> jobs, String triggerSource) {
        List<String> steps = new ArrayList<>();
        steps.add("STARTED:0");
        int last = 0;
        for (int percentage : ota().steps) {
            steps.add("IN_PROGRESS:" + percentage);
            last = percentage;
        }
        String outcome = ota().outcome;
        steps.add(outcome + ":" + ("SUCCEEDED".equals(outcome) ? 100 : last));
        for (String step : steps) {
            try {
                Thread.sleep(ota().stepMillis);
            } catch (InterruptedException e) {
                return;
            }
            String[] parts = step.split(":");
            for (Ota.Job job : jobs) {
                synchronized (ota()) {
                    if (Ota.isFinal(job.status)) {
                        continue; // canceled meanwhile
                    }
                    ota().step(job, parts[0], Integer.parseInt(parts[1]), triggerSource);
                }
                publish(job);
            }
        }
        MqttBroker broker = MqttBroker.get();
        for (Ota.Job job : jobs) {
            State.Device device = device(job.deviceId);
            if (broker != null && device != null && device.parentDeviceId == null) {
                broker.notice(backend.state.users.get(0).userId, "otaFinish", device);
            }
        }
    }

    /** One step of a job on the OTA topic the app listens to for the device. */
    private void publish(Ota.Job job) {
        MqttBroker broker = MqttBroker.get();
        State.Device device = device(job.deviceId);
        if (broker == null || device == null) {
            return;
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("version", "1.0");
        payload.put("msgId", "ota_" + messages.incrementAndGet());
        State.Device gateway = device.parentDeviceId == null ? null : device(device.parentDeviceId);
        if (gateway != null) {
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("params", params(job));
            sub.put("devices", List.of(Map.of("deviceId", device.deviceId)));
            payload.put("subDevice", List.of(sub));
            broker.publish(topic(gateway), gson.toJson(payload));
        } else if (!children(device).isEmpty()) {
            payload.put("params", params(job));
            broker.publish(topic(device), gson.toJson(payload));
        } else {
            payload.put("status", job.status);
            payload.put("percentage", job.percentage);
            broker.publish(topic(device), gson.toJson(payload));
        }
    }

    private static Map<String, Object> params(Ota.Job job) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("jobId", Map.of("value", job.jobId));
        params.put("status", Map.of("value", job.status));
        params.put("percentage", Map.of("value", job.percentage));
        return params;
    }

    public static String topic(State.Device device) {
        return "/ota/notify/" + device.productKey + "/" + device.deviceId;
    }

    // endregion
}
