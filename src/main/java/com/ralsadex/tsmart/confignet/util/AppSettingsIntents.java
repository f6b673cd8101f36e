package com.ralsadex.tsmart.confignet.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents to the system's settings pages.
 */
public final class AppSettingsIntents {
    private AppSettingsIntents() {
    }

    /** The app's own details page (its permissions). */
    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
