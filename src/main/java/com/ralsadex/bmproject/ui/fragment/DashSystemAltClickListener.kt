/*
 * Delegates to the fragment's jumpDashSystem, and keeps the target unclickable until its own
 * reenable runnable runs after delayMs.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// OnClickListener 类 — DashSystem(alt) 点击跳转
internal class DashSystemAltClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        fragment.jumpDashSystem()
        target.postDelayed(DashSystemAltReenableRunnable(target), delayMs)
    }
}
