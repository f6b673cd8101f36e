/*
 * Provides one Handler bound to the main Looper, so anything posted to it runs on the
 * application's main thread. The instance is created lazily with double-checked locking on a
 * volatile field, so it is built once even under concurrent first calls.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    private static volatile MainThreadHandler instance;

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static MainThreadHandler getInstance() {
        MainThreadHandler mainThreadHandler;
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that passed the outer check together from each creating one.
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
                mainThreadHandler = instance;
            }
            return mainThreadHandler;
        }
        return instance;
    }
}
