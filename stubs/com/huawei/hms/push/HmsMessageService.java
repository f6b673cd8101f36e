// Stand-in for Huawei's HMS push SDK (com.huawei.hms:push): the service the app extends; a data
// message comes to onMessageReceived, a new token to onNewToken (vendorpush.MessagingEventService).
package com.huawei.hms.push;

import vendorpush.MessagingEventService;

public class HmsMessageService extends MessagingEventService {
    @Override
    protected void onData(String data) {
        onMessageReceived(new RemoteMessage(data));
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
