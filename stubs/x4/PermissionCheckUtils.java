// Stand-in for an obfuscated runtime-permission library (package x4, not served): the plain check.
package x4;

import android.content.Context;

public final class PermissionCheckUtils {
    private PermissionCheckUtils() {
    }

    /** Whether every permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        return s0_2.d(context, permissions);
    }
}
