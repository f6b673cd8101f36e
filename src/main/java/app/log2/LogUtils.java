/*
 * Sends log messages to Android's Log at a chosen priority, behind a static switch that silences
 * all output. debug is the only public entry and passes Log.DEBUG.
 */
package app.log2;

import android.util.Log;

public abstract class LogUtils {

    private static boolean enabled = true;

    /**
     * debug
     * @param tag String
     * @param msg String
     */
    public static void debug(String tag, String msg) {
        printLog(tag, Log.DEBUG, msg);
    }

    /**
     * Any priority other than INFO, DEBUG, WARN or ERROR, such as Log.VERBOSE, falls through to
     * Log.v.
     */
    private static void printLog(String tag, int type, String msg) {
        if (!enabled) {
            return;
        }

        switch (type) {
            case Log.INFO:
                Log.i(tag, msg);
                break;

            case Log.DEBUG:
                Log.d(tag, msg);
                break;

            case Log.WARN:
                Log.w(tag, msg);
                break;

            case Log.ERROR:
                Log.e(tag, msg);
                break;

            default:
                Log.v(tag, msg);
                break;
        }
    }

}
