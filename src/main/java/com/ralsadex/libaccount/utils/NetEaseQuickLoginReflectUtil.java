package com.ralsadex.libaccount.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * The NetEase one-pass login, reached by reflection so the SDK works without it, and the
 * activity tracking the login screens need.
 */
public final class NetEaseQuickLoginReflectUtil {
    private static final String QUICK_LOGIN_CLASS = "com.netease.nis.quicklogin.QuickLogin";
    private static Application registeredOn;

    private NetEaseQuickLoginReflectUtil() {
    }

    /** Keeps ActivityStackManager's list of open activities; registered once per application. */
    public static synchronized void registerActivityLifecycleCallbacks() {
        Context context = AccountBuilder.getInstance().getAppContext();
        if (context == null || context.getApplicationContext() == registeredOn) {
            return;
        }
        registeredOn = (Application) context.getApplicationContext();
        registeredOn.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Sets up the one-pass login with its two business ids when the NetEase SDK is in the app;
     * without it nothing happens.
     */
    public static void init(Context context, String onePassBusinessId, String mobileVerifyBusinessId) {
        try {
            Class<?> quickLogin = Class.forName(QUICK_LOGIN_CLASS);
            Object instance = quickLogin.getMethod("getInstance").invoke(null);
            quickLogin.getMethod("init", Context.class, String.class).invoke(instance, context, onePassBusinessId);
        } catch (ClassNotFoundException e) {
            LogUtil.i("one-pass login SDK not in the app");
        } catch (ReflectiveOperationException e) {
            LogUtil.e("one-pass login init failed: " + e);
        }
    }
}
