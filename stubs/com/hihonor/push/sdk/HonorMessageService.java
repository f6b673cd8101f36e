// Stand-in for Honor's push SDK (com.hihonor.mcs:push): the service the app extends; a data message
// comes to onMessageReceived, a new token to onNewToken (vendorpush.MessagingEventService).
package com.hihonor.push.sdk;

import vendorpush.MessagingEventService;

public class HonorMessageService extends MessagingEventService {
    @Override
    protected void onData(String data) {
        onMessageReceived(new HonorPushDataMsg(data));
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
