package com.ralsadex.libsoftap.util;

import com.ralsadex.liblog.TLog;

/**
 * The configuration SDK's log: every line goes to the app log under the caller's tag, marked as
 * coming from the SDK.
 */
public final class TLogUtils {
    private static final String PREFIX = "<softap>";

    private TLogUtils() {
    }

    private static String tag(String tag) {
        return tag != null && tag.startsWith(PREFIX) ? tag : PREFIX + tag;
    }

    public static void dTag(String tag, String msg) {
        TLog.d(tag(tag), msg);
    }

    public static void iTag(String tag, String msg) {
        TLog.i(tag(tag), msg);
    }

    public static void wTag(String tag, String msg) {
        TLog.w(tag(tag), msg);
    }

    public static void eTag(String tag, String msg) {
        TLog.e(tag(tag), msg);
    }
}
