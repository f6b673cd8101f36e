/*
 * Applies a work mode picked in the dialog. It stores the mode on the shared DeviceState, then
 * shows or hides the wind speed and target temperature rows of AddScheduleActivity according to
 * the state's type. Finally it writes the mode label and, only when the temperature row is
 * visible, the temperature formatted with its unit.
 */
package com.ralsadex.schedule.ui

import app.aircon.DeviceState
import app.aircon.WindSpeedState
import app.aircon.HumidityState
import app.aircon.WorkMode
import android.view.View
import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWorkModeDialog

class WorkModeSelectListener(
    private val deviceState: DeviceState,
    private val activity: AddScheduleActivity,
    private val dialog: ChooseScheduleWorkModeDialog
) : ChooseScheduleWorkModeDialog.OnWorkModeSelectedListener {
    override fun onWorkModeSelected(
        position: Int,
        workMode: WorkMode
    ) {
        deviceState.workMode = workMode
        // WindSpeedState hides the wind row only in DryWorkMode and hides temperature in
        // DryWorkMode or WindWorkMode. HumidityState hides the wind row only in DryWorkMode and
        // always shows temperature. Any other state has no wind row and shows temperature.
        when (deviceState) {
            is WindSpeedState -> {
                activity.binding.includeOpen.kvOpenWindVelocity.visibility =
                    if (workMode != WorkMode.DryWorkMode) View.VISIBLE else View.GONE
                activity.binding.includeOpen.kvOpenTargetTemperature.visibility =
                    if (workMode != WorkMode.DryWorkMode && workMode != WorkMode.WindWorkMode) View.VISIBLE else View.GONE
            }

            is HumidityState -> {
                activity.binding.includeOpen.kvOpenWindVelocity.visibility =
                    if (workMode != WorkMode.DryWorkMode) View.VISIBLE else View.GONE
                activity.binding.includeOpen.kvOpenTargetTemperature.visibility = View.VISIBLE
            }

            else -> {
                activity.binding.includeOpen.kvOpenWindVelocity.visibility = View.GONE
                activity.binding.includeOpen.kvOpenTargetTemperature.visibility = View.VISIBLE
            }
        }
        activity.setValueTextAndColor(
            activity.binding.includeOpen.kvOpenWorkMode, workMode.label
        )
        // Reads the visibility set just above, so the when must run first. For example, a
        // WindSpeedState in WindWorkMode hides the row and skips the temperature text.
        if (activity.binding.includeOpen.kvOpenTargetTemperature.visibility == View.VISIBLE) {
            activity.setValueTextAndColor(
                activity.binding.includeOpen.kvOpenTargetTemperature, dialog.getString(
                    R.string.iot_temperature_with_unit,
                    deviceState.temperature
                )
            )
        }
    }
}
