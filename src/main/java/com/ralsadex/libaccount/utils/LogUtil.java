/*
 * Sends log lines under one fixed tag to the logger held by AccountBuilder's config, checking the
 * config on every call. Lines are dropped silently when no config exists yet, when the log is
 * closed or when no logger is set.
 */
package com.ralsadex.libaccount.utils;

import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.log.DefaultLogCatLogger;
import com.ralsadex.libaccount.openapi.AccountBuilder;

/**
 * The account SDK's log: written through the config's logger when the config opens the log.
 */
public final class LogUtil {
    private static final String TAG = "TclAccount";

    private LogUtil() {
    }

    /**
     * Returns null to mean the line should be dropped.
     */
    private static DefaultLogCatLogger logger() {
        TclConfig config = AccountBuilder.getInstance().getConfig();
        return config != null && config.isOpenLog() ? config.getLogger() : null;
    }

    public static void i(String msg) {
        DefaultLogCatLogger logger = logger();
        if (logger != null) {
            logger.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        DefaultLogCatLogger logger = logger();
        if (logger != null) {
            logger.e(TAG, msg);
        }
    }
}
