/*
 * Supplies an ILoading indicator for the given activity.
 */
package com.ralsadex.libaccount.config;

import android.app.Activity;

public interface LoadingFactory {
    ILoading createLoading(Activity activity);
}
