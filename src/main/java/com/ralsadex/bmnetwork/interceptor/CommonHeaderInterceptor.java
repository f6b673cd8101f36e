/*
 * Abstract OkHttp interceptor base that offers static lookups of the running Application and its
 * version name, each kept in a static field after its first non-null result. getVersionName builds
 * on getApplication and yields an empty string if either step fails.
 */
package com.ralsadex.bmnetwork.interceptor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.lang.reflect.Method;

import okhttp3.Interceptor;

public abstract class CommonHeaderInterceptor implements Interceptor {
    private static String cachedVersionName;
    private static Application application;

    public static Application getApplication() {
        if (application != null) return application;
        try {
            // Reflection reaches ActivityThread.currentApplication so no Context is needed. On
            // failure null is returned, and the next call tries again.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            application = (Application) method.invoke(null, (Object[]) null);
        } catch (Exception e) {
            Log.e("CommonHeaderInterceptor", "获取应用实例失败: " + e.getMessage());
        }
        return application;
    }

    public static String getVersionName() {
        if (cachedVersionName != null) return cachedVersionName;
        Context context = getApplication();
        // Empty results are not cached, so a later call can still succeed.
        if (context == null) return "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            );
            cachedVersionName = packageInfo.versionName;
            return cachedVersionName;
        } catch (Exception e) {
            Log.e("CommonHeaderInterceptor", "获取应用版本名称失败: " + e.getMessage());
            return "";
        }
    }
}
