/*
 * Every logging method has an empty body, so calls such as KeyedDecryptor's error reports produce
 * no output.
 */
package app.logging;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class Log2 {

    public static void info(String tag, String msg) {

    }
    public static void print(String msg) {

    }

    public static void warn(String tag, String msg) {

    }

    public static void error(String tag, String msg) {

    }

    public static void debug(String tag, String msg) {

    }

    public static void verbose(String tag, String msg) {

    }

}
