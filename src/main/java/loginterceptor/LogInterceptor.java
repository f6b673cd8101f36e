package loginterceptor;

import logcore.LogRecord;

/**
 * Sees each record before a file appender formats it; may change it.
 */
public interface LogInterceptor {

    /** @return false to drop the record */
    boolean intercept(LogRecord record);
}
