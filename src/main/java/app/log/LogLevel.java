/*
 * Three log levels, each paired with an integer rising from zero.
 */
package app.log;

public enum LogLevel {
    NONE(0), ERROR(1), DEBUG(2);

    private final int level;

    private LogLevel(int level2) {
        this.level = level2;
    }
}
