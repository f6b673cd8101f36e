/*
 * Makes the view clickable again after the fault-main listener's delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 故障主页点击恢复
internal class FaultMainReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
