/*
 * Reads and writes single string values in one private preferences file named tcl_account_sdk.
 * Each call fetches that file through AccountBuilder's app context, so no method may run before
 * that context is set. Writes use apply, which returns at once and reaches disk later, while later
 * reads in the same process already see the new value.
 */
package com.ralsadex.libaccount.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.libaccount.openapi.AccountBuilder;

/**
 * What the account SDK keeps between runs (the phone last logged in, the device id, the service
 * key, the agreement links), in the app's preferences.
 */
public final class SpUtil {
    private static final SpUtil INSTANCE = new SpUtil();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached; a null app context throws here.
     */
    private SharedPreferences sp() {
        return AccountBuilder.getInstance().getAppContext().getSharedPreferences("tcl_account_sdk", Context.MODE_PRIVATE);
    }

    public void savePhone(String phone) {
        sp().edit().putString("phone", phone).apply();
    }

    public void savePublicKey(String key) {
        sp().edit().putString("public_key", key).apply();
    }

    /**
     * Returns null until a key has been saved; JWTHelper.getSecret falls back to this value.
     */
    public String getPublicKey() {
        return sp().getString("public_key", null);
    }

    public String getDeviceId() {
        return sp().getString("device_id", null);
    }

    public void saveDeviceId(String deviceId) {
        sp().edit().putString("device_id", deviceId).apply();
    }

    public void setRegistrationUrl(String url) {
        sp().edit().putString("registration_url", url).apply();
    }

    public void setPrivacyPolicyUrl(String url) {
        sp().edit().putString("privacy_policy_url", url).apply();
    }

    public void setLoginMethod(String method) {
        sp().edit().putString("login_method", method).apply();
    }
}
