package lottie.util;

import com.airbnb.lottie.j0_2;

public abstract class LottieLog {
    /**
     * Every helper forwards to this one shared instance, so warnOnce de-duplicates across all
     * callers.
     */
    private static j0_2 logger = new LottieLogger();

    public static void warnOnce(String message, Throwable ex)
    {
        logger.c(message,ex);
    }

    public static void warnOnce(String message)
    {
        logger.d(message);
    }

    public static void debug(String message)
    {
        logger.b(message);
    }

    public static void debugWithThrowable(String message, Throwable ex)
    {
        logger.a(message,ex);
    }
}
