/*
 * Delegates to the fragment's jumpDashSystem, and keeps the target unclickable until the posted
 * reenable runnable runs after delayMs.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// OnClickListener 类 — DashSystem 头部点击跳转
internal class DashSystemClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        fragment.jumpDashSystem()
        target.postDelayed(DashSystemReenableRunnable(target), delayMs)
    }
}
