package appender;

import app.logging2.LogcatSink;
import logger.LogPrinter;

/**
 * Prints records of the given level and above to Logcat.
 */
public class LogConfig extends LogcatSink implements LogPrinter {

    private final int level;

    private LogConfig(int level) {
        this.level = level;
    }

    @Override
    public void println(int level, String tag, String message) {
        if (level >= this.level) {
            super.println(level, tag, message);
        }
    }

    public static class LogConfigBuilder {
        private int level;

        /** Lowest level printed, an android.util.Log constant; by default every level. */
        public LogConfigBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(level);
        }
    }
}
