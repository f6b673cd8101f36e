package logger;

import app.logging2.LogSink;

/**
 * One output of a {@link app.logging2.CompositeLogSink}: Logcat, a file, ...
 */
public interface LogPrinter extends LogSink {
}
