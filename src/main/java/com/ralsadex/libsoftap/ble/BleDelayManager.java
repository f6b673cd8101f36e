package com.ralsadex.libsoftap.ble;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.libsoftap.util.TLogUtils;

/**
 * After a Bluetooth configuration run the device's link stays open a little while (the device
 * may still report over it); while it does, the run's reports go on. releaseNow ends that at once.
 */
public class BleDelayManager {
    private static final String TAG = "BleDelayManager";
    /** How long the link stays open after the run. */
    public static final long DELAY_MS = 10_000L;

    private static volatile BleDelayManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean needDelay;
    private final Runnable release = () -> needDelay = false;

    public static BleDelayManager getInstance() {
        if (sInstance == null) {
            synchronized (BleDelayManager.class) {
                if (sInstance == null) {
                    sInstance = new BleDelayManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNeedDelay() {
        return needDelay;
    }

    public void delayClose() {
        needDelay = true;
        handler.removeCallbacks(release);
        handler.postDelayed(release, DELAY_MS);
    }

    public void releaseNow(String tag) {
        TLogUtils.dTag(TAG, "release now from " + tag);
        handler.removeCallbacks(release);
        needDelay = false;
    }
}
