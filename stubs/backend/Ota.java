// Part of the cloud backend stand-in (Backend): the firmware of the stand-in's devices. Each device
// has the version it runs and, when the cloud has one, a newer version waiting; an upgrade is a
// job that goes through its steps one at a time (OtaRoutes publishes each over MQTT) and, once
// done, moves the device to the new version and writes a history record. The users' automatic
// upgrade choice is kept here too.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Ota {

    /** A device's firmware. */
    public static final class Firmware {
        public String version = "1.0.0";
        /** The version the cloud offers, or null when the device is up to date. */
        public String newVersion;
        public String releaseNote;
        /** The upgrade under way, or null. */
        public Job job;
        /** The last upgrade (finished or not), for the device's latest-upgrade query. */
        public Job lastJob;
        public final List<Record> history = new ArrayList<>();
    }

    /** One upgrade of one device. */
    public static final class Job {
        public final String jobId;
        public final String deviceId;
        public final String version;
        /** An OtaStatus name: STARTED, IN_PROGRESS, SUCCEEDED, FAILED, CANCELED, ... */
        public volatile String status = "STARTED";
        public volatile int percentage;
        public final String startedAt = now();
        public volatile String lastUpdatedAt = startedAt;

        Job(String jobId, String deviceId, String version) {
            this.jobId = jobId;
            this.deviceId = deviceId;
            this.version = version;
        }
    }

    /** A finished upgrade as the history lists it. */
    public static final class Record {
        public final String version;
        public final String releaseNote;
        public final String triggerSource;
        public final String upgradeTime;

        Record(String version, String releaseNote, String triggerSource) {
            this.version = version;
            this.releaseNote = releaseNote;
            this.triggerSource = triggerSource;
            this.upgradeTime = now();
        }
    }

    private final Map<String, Firmware> firmware = new LinkedHashMap<>();
    private final AtomicLong jobs = new AtomicLong(60000);
    /** Users (by id) who let the cloud upgrade their gateways by itself. */
    public final Map<String, Boolean> autoUpgrade = new LinkedHashMap<>();
    /** Upgrade runs under way (OtaRoutes), until the end of each is told to the user. */
    public final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();
    /** Time between two steps of an upgrade job. */
    public volatile long stepMillis = 150;
    /** The progress an upgrade reports on its way, after STARTED and before its end. */
    public volatile int[] steps = {30, 60, 100};
    /** How the next upgrades end: SUCCEEDED, or FAILED as when a device fails to install. */
    public volatile String outcome = "SUCCEEDED";

    /** Back to the start: every device on 1.0.0 with nothing newer, nobody upgrading by itself. */
    public synchronized void reset() {
        firmware.clear();
        autoUpgrade.clear();
        stepMillis = 150;
        steps = new int[] {30, 60, 100};
        outcome = "SUCCEEDED";
    }

    /** The device's firmware (version 1.0.0, nothing newer) until something changes it. */
    public synchronized Firmware of(String deviceId) {
        return firmware.computeIfAbsent(deviceId, id -> new Firmware());
    }

    /** The cloud offers a new version for the device. */
    public synchronized void offer(String deviceId, String newVersion, String releaseNote) {
        Firmware f = of(deviceId);
        f.newVersion = newVersion;
        f.releaseNote = releaseNote;
    }

    /** Starts an upgrade of the device to its new version; null when there is none or one runs. */
    synchronized Job start(String deviceId) {
        Firmware f = of(deviceId);
        if (f.newVersion == null || f.job != null) {
            return null;
        }
        f.job = new Job("job-" + jobs.incrementAndGet(), deviceId, f.newVersion);
        f.lastJob = f.job;
        return f.job;
    }

    synchronized Job job(String jobId) {
        for (Firmware f : firmware.values()) {
            if (f.job != null && f.job.jobId.equals(jobId)) {
                return f.job;
            }
        }
        return null;
    }

    /** The job moves on; a final status ends it (SUCCEEDED installs the new version). */
    synchronized void step(Job job, String status, int percentage, String triggerSource) {
        job.status = status;
        job.percentage = percentage;
        job.lastUpdatedAt = now();
        Firmware f = of(job.deviceId);
        if (isFinal(status) && f.job == job) {
            f.job = null;
            if ("SUCCEEDED".equals(status)) {
                f.history.add(0, new Record(job.version, f.releaseNote, triggerSource));
                f.version = job.version;
                f.newVersion = null;
            }
        }
    }

    static boolean isFinal(String status) {
        return !"STARTED".equals(status) && !"CONFIRMED".equals(status) && !"IN_PROGRESS".equals(status);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
