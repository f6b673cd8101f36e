/*
 * Honor push service callback: each new token is logged and then passed to the push listener in
 * HonorPushHolder, but only when both the holder and its listener exist. Data messages are left to
 * the superclass.
 */
package com.ralsadex.libpush.honor;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import honorpush.HonorPushHolder;

public class TclHonorMessageService extends HonorMessageService {

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("TclHonorMessageService", "onNewToken: " + token);
        if (HonorPushHolder.getInstance() != null && HonorPushHolder.getInstance().getPushListener() != null) {
            HonorPushHolder.getInstance().getPushListener().onTokenReceived(token);
        }
    }
}
