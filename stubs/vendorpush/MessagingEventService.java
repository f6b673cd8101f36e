// Part of the phone makers' push stand-ins (Huawei HMS, Honor): the service their SDKs have the app
// extend. The maker's push service starts it with a new token (EXTRA_TOKEN) or a data message
// (EXTRA_DATA); each SDK's subclass turns the data into its own message type.
package vendorpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MessagingEventService extends Service {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            }
            String data = intent.getStringExtra(EXTRA_DATA);
            if (data != null) {
                onData(data);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A data message, as the SDK hands it to the app. */
    protected abstract void onData(String data);

    public void onNewToken(String token) {
    }
}
