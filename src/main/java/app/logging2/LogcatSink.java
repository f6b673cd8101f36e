/*
 * Passes each line straight to Android's Log.println with its level and tag; nothing is buffered,
 * so flush and release do nothing.
 */
package app.logging2;

import android.util.Log;

public class LogcatSink implements LogSink {
    @Override
    public void println(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    @Override
    public void flush() {
        // not necessary
    }

    @Override
    public void release() {
        // not necessary
    }
}
