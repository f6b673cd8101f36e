/*
 * Makes the view clickable again after the DashSystem listener's posted delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — DashSystem 点击恢复
internal class DashSystemReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
