/*
 * Chooses the wind speed dialog by the device state's type. A WindSpeedState opens the fan-speed
 * dialog, and a HumidityState opens the AC one. Null or any other state opens nothing.
 */
package com.ralsadex.schedule.ui

import android.view.View
import app.aircon.HumidityState
import app.aircon.WindSpeedState

class WindSpeedClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.mScheduleAddVM.getSingleDeviceParameter()?.let {
            if (it is WindSpeedState) {
                activity.showScheduleTurnOnWindSpeedDialog()
            } else if (it is HumidityState) {
                activity.showScheduleTurnOnAcWindSpeedDialog()
            }
        }
        // The view is locked and re-enabled even when no dialog opened.
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
