// Stand-in for Honor's push SDK (com.hihonor.mcs:push, not served by Maven Central): init with
// auto-init gives the app a push token, which reaches the app's HonorMessageService (the
// manifest's service for MESSAGING_EVENT) through onNewToken. No Honor server is involved.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class HonorPushClient {
    /** The action of the app's HonorMessageService. */
    public static final String ACTION_MESSAGING_EVENT = "com.hihonor.push.action.MESSAGING_EVENT";

    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private String token;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean autoInit) {
        if (!autoInit) {
            return;
        }
        if (token == null) {
            token = "honor-" + UUID.randomUUID();
        }
        context.startService(new Intent(ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(vendorpush.MessagingEventService.EXTRA_TOKEN, token));
    }
}
