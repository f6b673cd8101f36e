/*
 * Debounces clicks by comparing System.currentTimeMillis() with remembered click times, or by
 * making a view unclickable for a while. The view-id check keeps one time per id in a static map.
 * The interval and View checks share one static last-click time, so a click accepted by either one
 * restarts the window for both.
 */
package dallatec.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 防双击控制类
 */
public class DoubleClickUtil {
    private static final SparseArray<Long> tangramClickMap = new SparseArray<>();

    public final static long DOUBLE_CLICK_INTERVAL = 600;
    public final static long DOUBLE_CLICK_INTERVAL_500MS = 500;

    /**
     * @param viewId viewId
     * @return true:重复点击
     */
    public static boolean isDoubleClick(int viewId) {
        // Blocked clicks don't refresh the stored time, so the 2000 ms window runs from the last
        // accepted click: accepted at 0, blocked at 1500, accepted at 2100.
        Long lastClickMills = tangramClickMap.get(viewId);
        if (lastClickMills != null) {
            if ((System.currentTimeMillis() - lastClickMills) <= DOUBLE_CLICK_INTERVAL_TANGRAM) {
                return true;
            }
        }
        tangramClickMap.put(viewId, System.currentTimeMillis());
        return false;
    }
    /**
     * 默认600ms内连续点击无响应
     */
    public static void shakeClick(View view) {
        shakeClick(view, DOUBLE_CLICK_INTERVAL);
    }

    public static void shakeClick(View v, long millis) {
        // Clicks are ignored until the posted runnable runs, millis later, and restores
        // clickability.
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, millis);
    }

    private final static int DOUBLE_CLICK_INTERVAL_TANGRAM = 2000; // tangram模块防重复点击处理2s钟
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * 防双击,默认600ms屏蔽
     */
    public static boolean isDoubleClick() {
        return isDoubleClick(600L);
    }

    public static boolean isDoubleClick(long interval) {
        // While mLastClickTime is 0 the call passes, and here the bound is inclusive.
        if (mLastClickTime > 0 && System.currentTimeMillis() - mLastClickTime <= interval) {
            return true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * 同一View防双击
     */
    public static boolean isDoubleClick(View view) {
        return isDoubleClick(view, 600);
    }

    public static boolean isDoubleClick(View view, long interval) {
        int viewId = view.getId();
        long currentTime = System.currentTimeMillis();
        // Only a repeat on the same id inside the strict window is blocked. A click on another id
        // is accepted and takes over the shared time and id.
        if (Math.abs(currentTime - mLastClickTime) < interval && viewId == mLastClickViewId) {
            return true;
        } else {
            mLastClickTime = currentTime;
            mLastClickViewId = viewId;
        }

        return false;
    }
}
