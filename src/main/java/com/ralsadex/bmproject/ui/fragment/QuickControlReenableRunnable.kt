/*
 * Makes the view clickable again after the quick-control listener's posted delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 快捷控制点击恢复
internal class QuickControlReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
