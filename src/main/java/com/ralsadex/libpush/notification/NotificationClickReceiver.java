/*
 * Broadcast receiver for notification clicks. It reads the string extra "intent_msg", which may be
 * null, and hands it with the context to NotificationClickHolder's listener. It does nothing when
 * no listener is set.
 */
package com.ralsadex.libpush.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notifyclick.NotificationClickHolder;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationClickHolder.getInstance().getPushListener() != null) {
            String msgInfo = intent.getStringExtra("intent_msg");
            NotificationClickHolder.getInstance().getPushListener().onNotificationClicked(context, msgInfo);
        }
    }

}
