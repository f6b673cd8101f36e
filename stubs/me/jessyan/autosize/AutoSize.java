// Stand-in for AndroidAutoSize's AutoSize (me.jessyan:autosize, not served by Maven Central).
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    /** Converts the activity's and the application's density to the design width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        float designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        AutoSizeCompat.autoConvertDensity(activity.getResources(), designWidth, true);
        AutoSizeCompat.autoConvertDensity(activity.getApplication().getResources(), designWidth, true);
    }
}
