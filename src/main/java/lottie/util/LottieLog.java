/*
 * Static entry point for Lottie logging that forwards every call to one shared
 * lottie.util.LottieLogger, so warnings are deduplicated by message and debug output depends on
 * L.DBG.
 */
package lottie.util;

import com.airbnb.lottie.LottieLogger;

public abstract class LottieLog {
    private static LottieLogger logger = new lottie.util.LottieLogger();

    public static void warnOnce(String message, Throwable ex)
    {
        logger.warning(message,ex);
    }

    public static void warnOnce(String message)
    {
        logger.warning(message);
    }

    public static void debug(String message)
    {
        logger.debug(message);
    }

    public static void debugWithThrowable(String message, Throwable ex)
    {
        logger.debug(message,ex);
    }
}
