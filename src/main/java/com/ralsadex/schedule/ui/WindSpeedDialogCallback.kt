/*
 * Applies the wind speed chosen in the schedule wind speed dialog. It stores the WindSpeed on the
 * device state, shows its label on the open wind velocity row, and rechecks completion.
 */
package com.ralsadex.schedule.ui

import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWindSpeedDialog
import app.aircon.DeviceState
import app.aircon.WindSpeedState
import app.aircon.WindSpeed

class WindSpeedDialogCallback internal constructor(
    private val currentParameter: DeviceState,
    private val activity: AddScheduleActivity
) : ChooseScheduleWindSpeedDialog.OnWindSpeedSelectedListener {
    /**
     * The state must be a WindSpeedState or the cast throws, and the index argument is not used.
     */
    override fun onWindSpeedSelected(index: Int, selectedWindSpeed: WindSpeed) {
        (currentParameter as WindSpeedState).windSpeed = selectedWindSpeed
        activity.setValueTextAndColor(
            activity.binding.includeOpen.kvOpenWindVelocity,
            selectedWindSpeed.label
        )
        activity.mScheduleAddVM.checkCanCompleteState(activity.binding)
    }
}
