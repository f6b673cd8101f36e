/*
 * Disables the view, finishes the activity, then posts BackEnableRunnable to restore clickability
 * after the delay, so repeat taps in between are ignored.
 */
package com.ralsadex.schedule.ui

import android.view.View

internal class BackClickListener(
    private val target: View,
    private val delay: Long,
    private val activity: ScheduleHomeActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.finish()
        target.postDelayed(BackEnableRunnable(target), delay)
    }
}
