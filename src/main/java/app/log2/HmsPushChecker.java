package app.log2;

import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * Tells whether push through Huawei Mobile Services can work on this phone.
 */
public final class HmsPushChecker {

    /** HMS Core, which delivers HMS push messages. */
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private HmsPushChecker() {
    }

    /** A Huawei phone: the only kind that gets HMS push tokens. */
    public static boolean isSupported() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A Huawei phone with HMS Core installed. */
    public static boolean isHmsPushAvailable() {
        if (!isSupported()) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
