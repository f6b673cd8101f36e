/*
 * On click, opens the dialog for the turn-on work mode, locking the clicked view for delay
 * milliseconds against repeated taps.
 */
package com.ralsadex.schedule.ui

import android.view.View

class TurnOnWorkModeClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.showScheduleTurnOnWorkModeDialog()
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
