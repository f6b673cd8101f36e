/*
 * On click, opens the dialog for choosing the schedule period, locking the clicked view for delay
 * milliseconds against repeated taps.
 */
package com.ralsadex.schedule.ui

import android.view.View

class PeriodClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.showSchedulePeriodChooseDialog()
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
