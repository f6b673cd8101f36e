package com.ralsadex.tsmart.confignet.util;

import android.content.Context;

/**
 * dp to pixels on the screen of the context.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
