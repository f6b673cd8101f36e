package com.ralsadex.libaccount.log;

import android.util.Log;

/**
 * Writes the account SDK's log to logcat.
 */
public class DefaultLogCatLogger {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
