package logcore;

/**
 * One log record on its way to a file. Interceptors may change message and tail before it is
 * formatted.
 */
public class LogRecord {

    public int level;
    public String tag;
    public String message;
    /** Text written after the message; empty unless an interceptor adds to it. */
    public String tail = "";
    public final long time = System.currentTimeMillis();
    public final String threadName = Thread.currentThread().getName();

    public LogRecord(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
