/*
 * vivo push receiver: each registration id it receives is logged and forwarded as the push token
 * to VivoPushHolder's listener, as long as the holder and listener exist. Notification clicks are
 * only logged.
 */
package com.ralsadex.libpush.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import vivopush.VivoPushHolder;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {


    private static String tag = "VivoPushReceiver";


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Log.i(tag, "onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String token) {
        Log.i(tag, "onReceiveRegId::::" + token);
        if (VivoPushHolder.getInstance() != null && VivoPushHolder.getInstance().getPushListener() != null) {
            VivoPushHolder.getInstance().getPushListener().onTokenReceived(token);
        }
    }
}
