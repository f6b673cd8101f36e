/*
 * Makes the view clickable again when the add-schedule listener's posted delay ends.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 新增定时任务点击恢复
internal class AddScheduleReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
