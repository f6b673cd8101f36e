package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 点击恢复
/**
 * 重新允许点击
 *
 * @property v 目标View
 */
internal class SectionReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        // Restores clicks on v only; the enabled state is left unchanged.
        v.isClickable = true
    }
}
