/*
 * Hands back ActivityUtils' topmost activity, or null when none is reported.
 */
package com.comm.utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * 当前栈顶 Activity；跟踪由 Utils.init（BaseApplication.onCreate）注册的生命周期回调完成
 */
object ActivityTracker {

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()
}
