package ld;

import android.util.Log;

/**
 * A logger with one short method per level, all going through {@link #println}.
 */
public abstract class b_2 {

    public abstract void println(int level, String tag, String message);

    /** Writes out what is buffered. */
    public abstract void flush();

    /** debug */
    public void a(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    /** error */
    public void b(String tag, String message) {
        println(Log.ERROR, tag, message);
    }

    /** error with the throwable's stack trace on the following lines */
    public void c(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    /** flush */
    public void d() {
        flush();
    }

    /** info */
    public void f(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    /** verbose */
    public void j(String tag, String message) {
        println(Log.VERBOSE, tag, message);
    }

    /** warning */
    public void k(String tag, String message) {
        println(Log.WARN, tag, message);
    }
}
