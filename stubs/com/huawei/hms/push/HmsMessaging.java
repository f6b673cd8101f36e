// Stand-in for Huawei's HMS push SDK (com.huawei.hms:push, served only by Huawei's own
// repository): turning auto-init on gives the app a push token, which reaches the app's
// HmsMessageService (the manifest's service for MESSAGING_EVENT) through onNewToken, as on a phone
// with HMS Core. No Huawei server is involved.
package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class HmsMessaging {
    /** The action of the app's HmsMessageService. */
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    private static HmsMessaging instance;
    private static String token;

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging(context);
        }
        return instance;
    }

    /** On: the device's token (one per process) is delivered to the app's messaging service. */
    public void setAutoInitEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        synchronized (HmsMessaging.class) {
            if (token == null) {
                token = "hms-" + UUID.randomUUID();
            }
        }
        context.startService(new Intent(ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(vendorpush.MessagingEventService.EXTRA_TOKEN, token));
    }
}
