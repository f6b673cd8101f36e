package app.logging;

import android.content.Context;
import android.provider.Settings;

/**
 * The phone's identity as the cast SDK announces it to TVs: its Android id, or "" without one.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String getIdentity(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
