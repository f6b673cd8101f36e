/*
 * Keeps the latest ping result to the host from HostHelper.getIotHost. ConfigNetReporter starts
 * this helper with each configuration session and releases it at the session's end. Each startPing
 * replaces the HandlerThread and posts one ping, and getPingResult turns the stored text into a
 * Float.
 */
package app.valtalio;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ralsadex.libregion.HostHelper;
import com.ralsadex.liblog.TLog;

public class PingHelper {

    private static volatile PingHelper sInstance = null;
    private final PingRequest pingTask;
    private HandlerThread pingThread;
    private Handler pingHandler;
    private String pingResult;
    private int retryCount = 2;

    private PingHelper() {
        // The host is read once, when the singleton is first built, so later host changes do not
        // reach pingTask.
        String host = HostHelper.getIotHost();
        if (host.startsWith("https://")) {
            host = host.substring(8);
        }
        pingTask = new PingRequest(host, 2, 5, new StringBuffer());
    }

    public static PingHelper getInstance() {
        if (sInstance == null) {
            synchronized (PingHelper.class) {
                if (sInstance == null) {
                    sInstance = new PingHelper();
                }
            }
        }
        return sInstance;
    }

    private void updatePingResult() {
        PingReporter.ping(pingTask);
        TLog.d("<ConfigValtaLio>PingHelper", "update lasted ping =" + pingTask.getResult());
        pingResult = pingTask.getResult();
    }

    private void stopPingThread() {
        if (pingThread != null) {
            pingThread.quit();
        }
        if (pingHandler != null) {
            pingHandler.removeCallbacks(pingRunnable);
        }
        retryCount = 0;
        // Clearing pingResult makes getPingResult return null after release, and after the next
        // start until its ping finishes.
        pingResult = null;
    }

    private final Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.d("<ConfigValtaLio>PingHelper", "thread =" + Thread.currentThread().getName());

            // One ping per post; the thread then idles on its looper until stopPingThread quits
            // it.
            updatePingResult();
        }
    };

    /**
     * Get Ping value
     *
     * @return The Ping value
     */
    public Float getPingResult() {
        // Null when no result is stored or the text is not a number; "23.5" gives 23.5f.
        Float f = null;
        try {
            if (!TextUtils.isEmpty(pingResult)) {
                f = Float.parseFloat(pingResult);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return f;
    }

    public void release() {
        TLog.d("<ConfigValtaLio>PingHelper", "release");
        stopPingThread();
    }

    /**
     * Start the thread to ping, called at the configuration network entry
     */
    public void startPing() {
        // The earlier thread is quit and its pending runnable removed before a new one starts.
        stopPingThread();
        retryCount = 2;

        TLog.d("<ConfigValtaLio>PingHelper", "start ping " + pingTask.getHost());

        pingThread = new HandlerThread("pingThread");
        pingThread.start();
        pingHandler = new Handler(pingThread.getLooper());
        pingHandler.post(pingRunnable);
    }
}
