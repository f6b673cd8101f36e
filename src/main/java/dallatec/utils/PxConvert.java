/*
 * Converts between dp and px using the screen density. The density is read once from the
 * application resources and cached in a static field, where -1 means it has not been read yet.
 */
package dallatec.utils;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 单位转换
 */

public class PxConvert {

    private static float density = -1;

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        if (Float.valueOf(density).equals(-1f)) {
            density = Utils.getApp().getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(float px) {

        if (Float.valueOf(density).equals(-1f)) {
            density = AutoSizeUtils.getApplicationByReflect().getResources().getDisplayMetrics().density;
        }
        return (int) ((px / density) + 0.5f);
    }
}
