/*
 * Unwraps the context through getBaseContext until it meets a FragmentActivity and returns that
 * activity's support fragment manager. A null context, or a chain that reaches a context that is
 * not a ContextWrapper without finding one, gives null.
 */
package com.ralsadex.tsmart.confignet.util;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager of the activity behind a context, or null.
 */
public final class FragmentManagerUtil {
    private FragmentManagerUtil() {
    }

    public static FragmentManager getFragmentManager(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return ((FragmentActivity) c).getSupportFragmentManager();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
