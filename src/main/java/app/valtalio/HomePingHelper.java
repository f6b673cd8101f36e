/*
 * Pings a given host on its own HandlerThread and tells one callback whether a result arrived and
 * how long it took. startPing tears down any previous run, builds a new PingRequest and posts
 * pingRunnable. The runnable pings and reposts itself once a second while no result is in. It then
 * calls notifyCallback, which also quits the thread.
 */
package app.valtalio;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ralsadex.liblog.TLog;

public class HomePingHelper {

    private static volatile HomePingHelper sInstance = null;
    private volatile PingRequest pingTask;
    private volatile HandlerThread pingThread;
    private Handler pingHandler;
    private String pingResult;
    private long startTime;
    private int retryCount = 2;
    private PingCallback callback;

    private HomePingHelper() {
    }

    public static HomePingHelper getInstance() {
        if (sInstance == null) {
            synchronized (HomePingHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomePingHelper();
                }
            }
        }
        return sInstance;
    }

    private void createPingTask(String host) {
        if (host.startsWith("https://")) {
            host = host.substring(8);
        }
        pingTask = new PingRequest(host, 2, 1 * 1000, new StringBuffer());
    }

    private void notifyCallback() {
        long costTime = System.currentTimeMillis() - startTime;
        if (callback != null) {
            callback.onResult(hasResult(), costTime);
        }
        cleanup();
    }

    private boolean hasResult() {
        return !TextUtils.isEmpty(pingResult);
    }

    private void updateResult() {
        PingRequest task = pingTask;
        PingReporter.ping(task);
        TLog.d("<ConfigValtaLio>NetWorkPingHelper", "update lasted ping =" + task.getResult());
        // A runnable left on an older thread after startPing replaced pingThread does not
        // overwrite the current result.
        if (Thread.currentThread() == pingThread) {
            pingResult = task.getResult();
        }
    }

    private void cleanup() {
        if (pingThread != null) {
            pingThread.quit();
        }
        if (pingHandler != null) {
            pingHandler.removeCallbacks(pingRunnable);
        }
        retryCount = 0;
        pingResult = null;
    }

    private final Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.d("<ConfigValtaLio>NetWorkPingHelper", "thread =" + Thread.currentThread().getName());

            updateResult();
            if (Thread.currentThread() != pingThread) {
                return;
            }
            // Retries once a second until a result arrives or the attempts run out
            while (retryCount-- > 0) {
                // With retryCount 5 and no result, runs one to five repost and leave the count at
                // 4, 3, 2, 1, 0; the sixth run fails the loop test and notifies with hasResult
                // false, so at most six pings are made.
                if (!hasResult()) {
                    pingHandler.postDelayed(this, 1000);
                } else {
                    notifyCallback();
                }
                return;
            }
            notifyCallback();
        }
    };

    public void startPing(String host, PingCallback callback) {
        pingResult = null;

        this.callback = callback;

        // cleanup runs after the callback is set and before the new thread exists, so it quits the
        // previous thread and drops its pending runnable; it also zeroes retryCount, which is then
        // set to 5.
        cleanup();

        createPingTask(host);

        retryCount = 5;

        TLog.d("<ConfigValtaLio>NetWorkPingHelper", "start ping " + pingTask.getHost());

        pingThread = new HandlerThread("NetWorkPingThread");
        pingThread.start();
        pingHandler = new Handler(pingThread.getLooper());
        pingHandler.post(pingRunnable);

        // costTime passed to the callback is measured from here, just after the first ping is
        // posted.
        startTime = System.currentTimeMillis();
    }

    public interface PingCallback {
        void onResult(boolean hasResult, long costTime);
    }
}
