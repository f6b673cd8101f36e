package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 快捷控制点击跳转
internal class QuickControlClickListener(
    private val target: View,
    private val delayMs: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Locks target so repeated taps within delayMs route to quick control home only once.
        target.isClickable = false
        RouteNavigator
            .route("/quickControl/home")
            .navigate()
        target.postDelayed(QuickControlReenableRunnable(target), delayMs)
    }
}
