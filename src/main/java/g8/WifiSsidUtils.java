package g8;

import android.content.Context;

import com.ralsadex.libsoftap.util.WifiSupport;

/**
 * The name of the Wi-Fi the phone is on.
 */
public final class WifiSsidUtils {
    private WifiSsidUtils() {
    }

    public static String getCurrentSsid(Context context) {
        return WifiSupport.getCurrentSsid(context);
    }
}
