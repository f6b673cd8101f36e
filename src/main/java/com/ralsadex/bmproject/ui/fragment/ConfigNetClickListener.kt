/*
 * Routes to the network configuration page using the fragment's context, then posts a runnable
 * that restores clicks on the target after delayMs, so taps on it are ignored meanwhile.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 配置网络点击跳转
internal class ConfigNetClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        RouteNavigator
            .route("/config/configNet")
            .navigate(fragment.requireContext())
        target.postDelayed(ConfigNetReenableRunnable(target), delayMs)
    }
}
