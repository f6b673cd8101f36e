/*
 * Builds one log line from a LogRecord, turning its numeric level into a letter and stamping the
 * time the record was created rather than the time it is formatted.
 */
package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logcore.LogRecord;

/**
 * Formats a record as one line: {@code yyyy-MM-dd HH:mm:ss.SSS [thread] L/tag: message tail}.
 */
public class NameFormatter {

    /**
     * The index is the Android Log priority, so 4 (Log.INFO) gives 'I', while 0 and 1 give '?'.
     */
    private static final String LEVELS = "??VDIWEA";

    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public String format(LogRecord record) {
        char level = record.level >= 0 && record.level < LEVELS.length()
                ? LEVELS.charAt(record.level) : '?';
        return dateFormat.format(new Date(record.time)) + " [" + record.threadName + "] "
                + level + "/" + record.tag + ":" + record.message + record.tail;
    }
}
