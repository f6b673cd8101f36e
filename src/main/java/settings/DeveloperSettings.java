package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The developer switches of the developer page (shake to show the layout bounds, MQTT on or
 * off), kept in the app's preferences.
 */
public final class DeveloperSettings {
    public static final DeveloperSettings INSTANCE = new DeveloperSettings();

    private static final String PREFS = "developer_settings";
    private static final String KEY_SHAKE_LAYOUT = "shake_layout";
    private static final String KEY_MQTT = "mqtt_enabled";

    private DeveloperSettings() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isShakeLayoutEnabled() {
        return prefs().getBoolean(KEY_SHAKE_LAYOUT, false);
    }

    public void setShakeLayoutEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_SHAKE_LAYOUT, enabled).apply();
    }

    public boolean isMqttEnabled() {
        return prefs().getBoolean(KEY_MQTT, true);
    }

    public void setMqttEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_MQTT, enabled).apply();
    }
}
