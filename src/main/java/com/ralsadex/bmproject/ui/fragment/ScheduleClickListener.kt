/*
 * Debounces the schedule entry: disables the section view, navigates to the schedule home route
 * with the fragment's context, and re-enables the view after delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

/**
 * 日程点击监听器
 *
 * @property sectionView 被点击的View
 * @property delayMillis 多少时间后可再响应点击
 */
class ScheduleClickListener(
    private val sectionView: View,
    private val delayMillis: Long,
    private val project: ProjectFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        sectionView.isClickable = false
        // requireContext throws IllegalStateException if the fragment is not attached when the tap
        // arrives.
        RouteNavigator.build("/schedule/home").navigate(project.requireContext())
        sectionView.postDelayed(
            ScheduleEnableClickRunnable(sectionView),
            delayMillis
        )
    }
}
