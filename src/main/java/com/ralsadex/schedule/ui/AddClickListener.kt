/*
 * Blocks repeat taps: it disables the view, opens the add screen through the activity, and
 * re-enables clicks after the delay using AddEnableRunnable.
 */
package com.ralsadex.schedule.ui

import android.view.View

internal class AddClickListener(
    private val target: View,
    private val delay: Long,
    private val activity: ScheduleHomeActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.jumpScheduleAdd()
        target.postDelayed(AddEnableRunnable(target), delay)
    }

}
