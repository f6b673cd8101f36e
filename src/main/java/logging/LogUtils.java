package logging;

import android.util.Log;

/**
 * Logs exceptions that the caller recovers from.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
