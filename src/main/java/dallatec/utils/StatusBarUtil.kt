package dallatec.utils

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.BarUtils

/**
 * 状态栏工具：高度，以及颜色和文字明暗
 */
object StatusBarUtil {

    /**
     * The system's status bar height in px; 0 without a context or when the system names no such
     * dimension.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Dark status bar text when [isLightMode], over the given colour; nothing without an activity.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity?, isLightMode: Boolean, color: Int) {
        activity ?: return
        BarUtils.setStatusBarLightMode(activity, isLightMode)
        BarUtils.setStatusBarColor(activity, color)
    }
}
