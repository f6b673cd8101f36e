package logcore;

import app.logging2.LogSink;
import ld.Logger;

/**
 * The logger of a log task: between {@link #start} and {@link #stop} it hands every record to its
 * sink; otherwise records are dropped.
 */
public class TaskLogger extends Logger {

    private LogSink sink;

    public synchronized void start(LogSink sink) {
        this.sink = sink;
    }

    /** Writes out what is buffered and releases the sink. */
    public synchronized void stop() {
        if (sink != null) {
            sink.flush();
            sink.release();
            sink = null;
        }
    }

    @Override
    public synchronized void println(int level, String tag, String message) {
        if (sink != null) {
            sink.println(level, tag, message);
        }
    }

    @Override
    public synchronized void flush() {
        if (sink != null) {
            sink.flush();
        }
    }
}
