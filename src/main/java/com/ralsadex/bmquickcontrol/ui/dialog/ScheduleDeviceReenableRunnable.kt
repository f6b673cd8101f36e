/*
 * Makes the view clickable again after the schedule device click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class ScheduleDeviceReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
