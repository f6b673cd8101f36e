package ld;

import android.util.Log;

/**
 * A logger with one short method per level, all going through {@link #println}.
 */
public abstract class Logger {

    public abstract void println(int level, String tag, String message);

    /** Writes out what is buffered. */
    public abstract void flush();

    /** debug */
    public void debug(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    /** error */
    public void error(String tag, String message) {
        println(Log.ERROR, tag, message);
    }

    /** error with the throwable's stack trace on the following lines */
    public void error(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    /** flush */
    public void flushLog() {
        flush();
    }

    /** info */
    public void info(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    /** verbose */
    public void verbose(String tag, String message) {
        println(Log.VERBOSE, tag, message);
    }

    /** warning */
    public void warn(String tag, String message) {
        println(Log.WARN, tag, message);
    }
}
