/*
 * Opens the schedule device choose dialog on click; a runnable posted with the given interval then
 * makes the view clickable again, so taps in between are ignored.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class ScheduleDeviceClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Block repeated clicks until the interval has passed
        view.isClickable = false
        dialog.showScheduleDeviceChooseDialog()
        view.postDelayed(ScheduleDeviceReenableRunnable(view), interval)
    }
}
