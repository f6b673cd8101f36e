/*
 * On click, opens the delete-notice dialog for the schedule detail, locking the clicked view for
 * delay milliseconds against repeated taps.
 */
package com.ralsadex.schedule.ui

import android.view.View

class DeleteClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.showDetailDeleteNoticeDialog()
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
