// Stand-in for the TV cast SDK (not served by Maven Central): where the SDK keeps the key its
// authorisation returned (in the app's preferences). Without an authorisation there is no key.
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class CryptoParams {
    private static final CryptoParams INSTANCE = new CryptoParams();
    private SharedPreferences preferences;

    public static CryptoParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tcast_crypto", Context.MODE_PRIVATE);
    }

    public void save(String key, String iv) {
        if (preferences != null) {
            preferences.edit().putString("key", key).putString("iv", iv).apply();
        }
    }

    public String getKey() {
        return preferences == null ? null : preferences.getString("key", null);
    }

    /** The key as the authorisation handed it out (encrypted with the iv). */
    public String getEncryptedData() {
        return getKey();
    }

    public String getIv() {
        return preferences == null ? null : preferences.getString("iv", null);
    }
}
