// Stand-in for vivo's push SDK: the receiver the app extends. A registration id (EXTRA_REG_ID)
// goes to onReceiveRegId, a clicked notification (EXTRA_NOTIFICATION) to
// onNotificationMessageClicked.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_NOTIFICATION = "notification";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        UPSNotificationMessage message = (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (message != null) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
