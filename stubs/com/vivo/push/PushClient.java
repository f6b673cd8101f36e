// Stand-in for vivo's push SDK (a vendor aar, not served): turning push on gives the app a
// registration id, delivered to the app's OpenClientPushMessageReceiver (the manifest's receiver
// for ACTION_RECEIVE) through onReceiveRegId. No vivo server is involved.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public final class PushClient {
    /** The action of the app's OpenClientPushMessageReceiver. */
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public synchronized void turnOnPush() {
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID();
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }
}
