/*
 * Writes messages to the Android log under one fixed tag at error, verbose or warning level. A
 * throwable is logged at error level as text holding its stack trace followed by the trace of each
 * cause in turn.
 */
package app.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class LogUtils {
    public static void logError(String message) {
        Log.e("miio-bluetooth", message);
    }

    public static void logVerbose(String message) {
        Log.v("miio-bluetooth", message);
    }

    public static void logWarning(String message) {
        Log.w("miio-bluetooth", message);
    }

    public static void logThrowable(Throwable th) {
        logError(stackTraceOf(th));
    }

    private static String stackTraceOf(Throwable th) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Walks the cause chain and prints a full trace for each link; a null throwable leaves the
        // loop unrun and yields an empty string.
        while (th != null) {
            th.printStackTrace(printWriter);
            th = th.getCause();
        }
        String result = writer.toString();
        printWriter.close();
        return result;
    }
}
