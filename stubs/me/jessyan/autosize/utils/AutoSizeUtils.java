// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan:autosize, not served by Maven Central).
package me.jessyan.autosize.utils;

import android.app.Application;
import android.content.Context;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** dp to px with the context's current (possibly converted) density, rounded. */
    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The running Application, looked up through ActivityThread. */
    public static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("The application is not created yet");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
