// Stand-in for Xiaomi's MiPush SDK (a vendor jar, not on Maven Central): registering gives the app
// a registration id, delivered to the app's PushMessageReceiver (the manifest's receiver for
// RECEIVE_MESSAGE) as the result of the "register" command. No Xiaomi server is involved.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    /** The action of the app's PushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String COMMAND_REGISTER = "register";
    /** Result code of a register call without app id or app key. */
    public static final long ERROR_INVALID_CREDENTIALS = 70000001L;

    private static String regId;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.<String>emptyList(),
                    ERROR_INVALID_CREDENTIALS);
        } else {
            if (regId == null) {
                regId = "mi-" + UUID.randomUUID();
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0L);
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }
}
