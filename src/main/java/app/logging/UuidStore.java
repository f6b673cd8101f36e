/*
 * Returns a random UUID string kept in a private SharedPreferences file named "uuid", under the
 * key of the same name. It creates and saves the UUID on the first call, so later calls return the
 * same value.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public abstract class UuidStore {


    private static final String kUUID = "uuid";


    public static String getOrCreateUuid(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(kUUID, Context.MODE_PRIVATE);
        String uuid = prefs != null ? prefs.getString(kUUID, "") : null;

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();

            assert prefs != null;
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value, so a later call in the same process reads it back.
            prefs.edit().putString(kUUID, uuid).apply();
        }

        return uuid;
    }

}
