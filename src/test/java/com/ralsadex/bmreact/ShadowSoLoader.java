package com.ralsadex.bmreact;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's native libraries (the bridge, the JavaScript engines) cannot be loaded on the JVM:
 * under this shadow SoLoader reports them loaded. The bridge's native methods then do nothing (its
 * package is instrumented, see ReactNativeHost), and the JavaScript engine fails when the page's
 * React instance creates it: the panel's JavaScript does not run.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static boolean loadLibrary(String name) {
        return true;
    }

    @Implementation
    protected static boolean loadLibrary(String name, int flags) {
        return true;
    }
}
