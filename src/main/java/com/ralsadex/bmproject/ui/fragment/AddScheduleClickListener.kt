/*
 * Opens the add-schedule screen through the fragment's schedule launcher, then posts a runnable
 * that makes the target clickable again after delayMs, so taps on it are ignored until then.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// OnClickListener 类 — 替代 lambda
internal class AddScheduleClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        // 防抖：点击后禁用点击，延迟后恢复
        val intent = android.content.Intent(
            fragment.requireContext(),
            com.ralsadex.schedule.ui.AddScheduleActivity::class.java
        ).apply {
            // This listener sends pageType 0, while ScheduleEditSelectListener sends 1 together
            // with a scheduleId.
            putExtra("pageType", 0)
        }
        fragment.mScheduleLauncher.launch(intent)
        target.postDelayed(AddScheduleReenableRunnable(target), delayMs)
    }
}
