/*
 * Supplies a device identifier, choosing its source by the privacy-consent flag. Before consent it
 * returns a random UUID kept in the "device_prefs" SharedPreferences. After consent it uses
 * ANDROID_ID unless that is null or one rejected fixed value, and otherwise falls back to the same
 * stored UUID. Identifiers are masked before logging.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.libmmkv.MmkvCache;

import java.util.UUID;

public abstract class DeviceIdHelper {
    private static String TAG = "DeviceIdHelper";
    private static String PREF_KEY_UUID = "uuid";
    private static String PREFS_NAME = "device_prefs";

    private static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "获取ANDROID_ID时发生异常: " + e.getMessage());
        }
        return androidId;
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context不能为null");
        }
        String deviceId;
        // 1、隐私未同意，使用生成的uuid
        if (!hasAgreedPrivacy()) {
            // On this path ANDROID_ID is not read, and the stored UUID keeps the value stable
            // across calls.
            deviceId = getOrCreateUuid(context);
            Log.d(TAG, "隐私未同意，使用生成的UUID作为设备标识: " + maskDeviceId(deviceId));
            return deviceId;
        }

        // 2、获取设备 Android ID
        deviceId = getAndroidId(context);
        if (isValidAndroidId(deviceId)) {
            Log.d(TAG, "使用ANDROID_ID作为设备标识: " + maskDeviceId(deviceId));
            return deviceId;
        }

        // 3、获取不到或无效，退化到生成UUID
        deviceId = getOrCreateUuid(context);
        Log.d(TAG, "使用生成的UUID作为设备标识: " + maskDeviceId(deviceId));
        return deviceId;
    }

    private static String getOrCreateUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // 尝试读取已存在的 UUID
        String uuid = prefs.getString(PREF_KEY_UUID, null);
        // Only the first call writes. apply() updates the in-memory preferences at once, so later
        // calls see the same UUID before the disk write ends.
        if (uuid == null) {
            // 如果不存在，生成一个新的 UUID 并持久化存储
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_KEY_UUID, uuid).apply();
            Log.i(TAG, "已生成并保存新的设备UUID");
        }
        return uuid;
    }

    private static boolean hasAgreedPrivacy() {
        try {
            return MmkvCache.getMmkv("logout_protected").getBool("hasAgreePrivacyPolicy", false);
        } catch (Exception e) {
            Log.w(TAG, "读取隐私协议同意状态失败: " + e.getMessage());
            // A failed read counts as not agreed, so the UUID path is taken.
            return false;
        }
    }

    private static boolean isValidAndroidId(String androidId) {
        return androidId != null && !androidId.equals("9774d56d682e549c");
    }

    //对设备标识进行脱敏，用于日志输出
    private static String maskDeviceId(String deviceId) {
        // Keeps the first and last four characters: "abcdef123456" becomes "abcd****3456". Null or
        // eight characters or fewer give only "****".
        if (deviceId != null && deviceId.length() > 8) {
            return deviceId.substring(0, 4) + "****" + deviceId.substring(deviceId.length() - 4);
        }
        return "****";
    }
}
