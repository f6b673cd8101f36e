/*
 * Huawei push service callback that logs incoming messages and forwards each new token to
 * HmsPushHolder's listener. Forwarding needs HmsPushChecker.isSupported() to be true and both the
 * holder and its listener to be present.
 */
package com.ralsadex.libpush.huawei;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.log2.HmsPushChecker;
import hmspush.HmsPushHolder;

public class TclHmsMessageService extends HmsMessageService {

    private static String tag = "TclHmsMessageService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(tag, "remoteMessage:::" + remoteMessage.toString());
    }

    @Override
    public void onNewToken(String s) {
        Log.i(tag, "onNewToken:::" + s);
        if (HmsPushChecker.isSupported()) {
            if (HmsPushHolder.getInstance() != null && HmsPushHolder.getInstance().getPushListener() != null) {
                HmsPushHolder.getInstance().getPushListener().onTokenReceived(s);
            }
        }
        // The superclass sees the token only after the listener has had it.
        super.onNewToken(s);
    }

}
