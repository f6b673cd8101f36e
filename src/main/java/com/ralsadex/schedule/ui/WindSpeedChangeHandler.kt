/*
 * Function called with the speed chosen in the wind speed dialog. It stores the speed as the
 * device state's humidity, shows it on the open wind velocity row, and rechecks completion.
 */
package com.ralsadex.schedule.ui

import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.WindSpeedDialog
import app.aircon.DeviceState
import app.aircon.HumidityState

internal class WindSpeedChangeHandler(
    private val currentParameter: DeviceState,
    private val dialog: WindSpeedDialog,
    private val activity: AddScheduleActivity
): (Int)->Unit {
    /**
     * The state must be a HumidityState, and any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(speed: Int) {
        (currentParameter as HumidityState).humidity = speed
        // Speed 0 shows the auto-wind label. Any other value, for example 40, shows the percent
        // string formatted with 40.
        val kvOpenWindVelocityValue: String? = if (speed == 0)
            dialog.getString(R.string.txt_auto_wind)
        else
            dialog.getString(R.string.txt_wind_speed_percent_with_unit, speed)
        activity.setValueTextAndColor(activity.binding.includeOpen.kvOpenWindVelocity, kvOpenWindVelocityValue!!)
        activity.mScheduleAddVM.checkCanCompleteState(activity.binding)
    }
}
