/*
 * Handles back clicks on the add-schedule and schedule-home screens. On the add screen, the view
 * model is asked whether the form was edited. Create mode checks the binding, and detail mode also
 * passes both time pickers. An edit shows the leave-notice dialog, and no edit finishes the
 * activity. The home listener always finishes. Both lock the clicked view and re-enable it after
 * delay.
 */
package com.ralsadex.schedule.ui

import android.view.View

class BackClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        if (!activity.isDetail()) {
            if (activity.mScheduleAddVM.isCreateInfoChanged(activity.binding)) {
                activity.showDetailBackNoticeDialog()
            } else {
                activity.finish()
            }
        } else if (activity.isDetail() && activity.mScheduleAddVM.isDetailInfoChanged(
                activity.binding,
                activity.mTimePickerOpen,
                activity.mTimePickerClose
            )
        ) {
            activity.showDetailBackNoticeDialog()
        } else {
            activity.finish()
        }
        // This runs whether a dialog was shown or the activity finished, so the view never stays
        // locked.
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}

/** The back button of the schedule home. */
internal class HomeBackClickListener(
    private val target: View,
    private val delay: Long,
    private val activity: ScheduleHomeActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.finish()
        // This is posted even after finish(), and BackEnableRunnable receives the target view.
        target.postDelayed(BackEnableRunnable(target), delay)
    }
}
