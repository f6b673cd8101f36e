/*
 * Opens the quick control home page through the router without a context, keeping the target
 * unclickable until the posted reenable runnable runs after delayMs.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 快捷控制点击跳转
/**
 * 快捷操作点击监听器
 *
 * @property target 目标View
 * @property delayMs 多少时间后可再响应点击
 */
internal class QuickControlClickListener(
    private val target: View,
    private val delayMs: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        RouteNavigator
            .route("/quickControl/home")
            .navigate()
        target.postDelayed(QuickControlReenableRunnable(target), delayMs)
    }
}
