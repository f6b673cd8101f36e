/*
 * Makes the view clickable again after the alternate DashSystem listener's delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — DashSystem(alt) 点击恢复
internal class DashSystemAltReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
