/*
 * Routes to the app home page with pageIndex 1 and pageSelect true, and keeps the target
 * unclickable until a reenable runnable posted after delayMs runs; it needs no fragment or
 * context.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 替代单抽象方法 lambda
internal class HomePageClickListener(
    private val target: View,
    private val delayMs: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        RouteNavigator
            .route("/app/home")
            .withInt("pageIndex", 1)
            .withBoolean("pageSelect", true)
            .navigate()
        target.postDelayed(HomePageReenableRunnable(target), delayMs)
    }
}
