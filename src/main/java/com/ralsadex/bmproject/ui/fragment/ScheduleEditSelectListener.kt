/*
 * Opens the schedule screen for an existing schedule through the fragment's schedule launcher,
 * passing pageType 1 and the clicked item's scheduleId; the position argument is not used.
 */
package com.ralsadex.bmproject.ui.fragment

import android.content.Intent
import com.ralsadex.bmproject.model.bean.SchedulesInfo
import com.ralsadex.bmproject.ui.adapter.ScheduleAdapter
import com.ralsadex.schedule.ui.AddScheduleActivity

/**
 * 定时任务选中（编辑）回调
 */
internal class ScheduleEditSelectListener(
    private val fragment: ProjectFragment,
) : ScheduleAdapter.OnScheduleClickListener {

    override fun onScheduleClick(data: SchedulesInfo, position: Int) {
        val intent = Intent(fragment.requireContext(), AddScheduleActivity::class.java).apply {
            putExtra("pageType", 1)
            putExtra("scheduleId", data.scheduleId)
        }
        // This is the same launcher that AddScheduleClickListener uses, but here no click blocking
        // is applied.
        fragment.mScheduleLauncher.launch(intent)
    }
}
