/*
 * Receives the temperature picked in the schedule temperature dialog. It writes formatTemp into
 * the shared device state, shows it with its unit on the open-target temperature row, and rechecks
 * whether the form can complete.
 */
package com.ralsadex.schedule.ui

import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleTemperatureDialog
import app.aircon.DeviceState

class TemperatureDialogCallback internal constructor(
    private val currentParameter: DeviceState,
    private val activity: AddScheduleActivity,
    private val dialog: ChooseScheduleTemperatureDialog
) : ChooseScheduleTemperatureDialog.TemperatureSelectListener {
    override fun onTemperatureSelected(degree: Int, formatTemp: Int) {
        // The degree argument is not used, and only formatTemp is stored and displayed.
        currentParameter.temperature = formatTemp
        activity.setValueTextAndColor(
            activity.binding.includeOpen.kvOpenTargetTemperature,
            dialog.getString(
                R.string.iot_temperature_with_unit,
                formatTemp
            )
        )
        activity.mScheduleAddVM.checkCanCompleteState(activity.binding)
    }
}
