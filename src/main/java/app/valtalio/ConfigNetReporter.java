/*
 * Keeps one process-wide reporting session for network configuration: a job id that tags every
 * reported event, plus the last event's name and time. startReport or startReportWithJobId opens a
 * session and starts the PingHelper thread. report stamps each event's properties with the job id
 * and logs them. stopReport clears the id and releases the ping thread, but lastJobId survives, so
 * resumeJob or resumeReport can bring the same id back.
 */
package app.valtalio;

import android.text.TextUtils;

import com.ralsadex.liblog.TLog;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNetReporter {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ConfigNetReporter sInstance = null;
    private long lastEventTime = 0;
    private String jobId;
    private String lastJobId;
    private String eventName;

    private ConfigNetReporter() {
    }

    private String randomDigits(int numDigits) {
        StringBuilder result = new StringBuilder(numDigits);
        Random random = new Random();
        for (int i = 0; i < numDigits; i++) {
            int nextDigit = random.nextInt(10);
            result.append(nextDigit);
        }
        return result.toString();
    }

    public static ConfigNetReporter getInstance() {
        if (sInstance == null) {
            synchronized (ConfigNetReporter.class) {
                if (sInstance == null) {
                    sInstance = new ConfigNetReporter();
                }
            }
        }
        return sInstance;
    }

    private String generateJobId() {
        // Five random digits, an underscore and the current epoch milliseconds, for example
        // "38215_" followed by the millisecond count.
        return randomDigits(5) + "_" + System.currentTimeMillis();
    }

    private void buildTrack(String eventAction, JSONObject properties) {
        try {
            JSONObject track = new JSONObject();
            track.put("trackName", eventAction);
            track.put("properties", properties);
        } catch (Exception ignored) {
        }
    }

    private void recordDuration(String eventAction, Map<String, Object> properties) {
        // Only the opt-out event gets a duration, the seconds since the last other event, and
        // every other event resets that clock; an opt-out 2500 ms after the previous event reports
        // 2.5.
        if (TextUtils.equals(eventAction, "device_bind_opt_out")) {
            float time = (System.currentTimeMillis() - lastEventTime) / 1000f;
            properties.put("duration", time);
        } else {
            lastEventTime = System.currentTimeMillis();
        }
    }

    public String getEventName() {
        return eventName;
    }

    public String getJobId() {
        return jobId;
    }

    public String getLastJobId() {
        return lastJobId;
    }

    public boolean hasJobId() {
        return !TextUtils.isEmpty(jobId);
    }

    public void report(String eventAction, Map<String, Object> properties) {
        eventName = eventAction;

        if (TextUtils.isEmpty(jobId)) {
            TLog.w("<ConfigValtaLio>ConfigureNetReporter", "jobId为空 :" + eventAction);
        } else {
            // The caller's map is changed in place, gaining jobId and possibly duration, so it
            // must be mutable.
            properties.put("jobId", jobId);
        }

        recordDuration(eventAction, properties);

        JSONObject logProperties = new JSONObject();
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            try {
                // Null values are left out of the logged JSON.
                if (property.getValue() != null) {
                    logProperties.put(property.getKey(), property.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TLog.d("<ConfigValtaLio>ConfigureNetReporter", eventAction + " : \n" + logProperties.toString());

        buildTrack(eventAction, logProperties);

    }

    public void stopReport(String error) {
        if (TextUtils.isEmpty(jobId)) {
            TLog.d("<ConfigValtaLio>ConfigureNetReporter", error + " stop report: job id is empty");
        }
        TLog.i("<ConfigValtaLio>ConfigureNetReporter", error + " <<<<<<<<<<<<<<<<<<结束配网上报");
        // Only jobId is cleared; lastJobId stays so a later resume can restore it.
        jobId = null;
        PingHelper.getInstance().release();
    }

    public void resumeJob() {
        // Restores the id without restarting the ping thread, unlike resumeReport.
        jobId = lastJobId;
    }

    public void resumeReport() {
        TLog.i("<ConfigValtaLio>ConfigureNetReporter", ">>>>>>>>>>>>>>>>>>继续配网上报,恢复jobId:" + lastJobId);
        jobId = lastJobId;
        PingHelper.getInstance().startPing();
    }

    public void startReport() {
        if (!TextUtils.isEmpty(jobId)) {
            TLog.d("<ConfigValtaLio>ConfigureNetReporter", "上一次配网未结束,重新开始");
        }
        TLog.i("<ConfigValtaLio>ConfigureNetReporter", ">>>>>>>>>>>>>>>>>>开始配网上报");
        // Any unfinished session's id is replaced here; it is only logged, not closed.
        jobId = generateJobId();
        lastJobId = jobId;
        PingHelper.getInstance().startPing();
    }

    public void startReportWithJobId(String jobId) {
        TLog.i("<ConfigValtaLio>ConfigureNetReporter", ">>>>>>>>>>>>>>>>>>开始配网上报，使用指定jobId :" + jobId);

        // An empty or null argument falls back to a freshly generated id.
        if (!TextUtils.isEmpty(jobId)) {
            this.jobId = jobId;
        } else {
            this.jobId = generateJobId();
        }
        lastJobId = this.jobId;
        PingHelper.getInstance().startPing();
    }
}
