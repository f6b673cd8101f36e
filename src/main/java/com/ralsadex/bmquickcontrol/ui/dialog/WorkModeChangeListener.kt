/*
 * Applies a work mode chosen in the schedule work mode dialog to the device state, then refreshes
 * the open layout: which rows are visible, the work mode label, the target temperature text and
 * finally whether completing is allowed.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View
import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWorkModeDialog
import app.aircon.DeviceState
import app.aircon.HumidityState
import app.aircon.TemperatureState
import app.aircon.WindSpeedState
import app.aircon.WorkMode

class WorkModeChangeListener(
    private val deviceState: DeviceState,
    private val dialog: CreateQuickControlDialog,
    private val chooseDialog: ChooseScheduleWorkModeDialog
) : ChooseScheduleWorkModeDialog.OnWorkModeSelectedListener {
    override fun onWorkModeSelected(index: Int, workMode: WorkMode) {
        // Keep the current temperature across the work mode change
        val temp = deviceState.temperature
        deviceState.workMode = workMode
        deviceState.temperature = temp
        
        deviceState.apply {
            // Branches are tried in order, so a state matching several types takes only the first;
            // a state matching none leaves visibility as it was.
            when (this) {
                is WindSpeedState -> {
                    // For example, WindWorkMode keeps wind velocity visible but hides target
                    // temperature; DryWorkMode hides both.
                    dialog.mBinding.layoutOpen.kvOpenWindVelocity.visibility = 
                        if (workMode == WorkMode.DryWorkMode) View.GONE else View.VISIBLE
                    dialog.mBinding.layoutOpen.kvOpenTargetTemperature.visibility = 
                        if (workMode == WorkMode.DryWorkMode || workMode == WorkMode.WindWorkMode) 
                            View.GONE else View.VISIBLE
                }
                is HumidityState -> {
                    dialog.mBinding.layoutOpen.kvOpenWindVelocity.visibility = 
                        if (workMode == WorkMode.DryWorkMode) View.GONE else View.VISIBLE
                    // For humidity states the target temperature row stays visible in every mode.
                    dialog.mBinding.layoutOpen.kvOpenTargetTemperature.visibility = View.VISIBLE
                }
                is TemperatureState -> {
                    // Temperature-only states never show the wind velocity row.
                    dialog.mBinding.layoutOpen.kvOpenWindVelocity.visibility = View.GONE
                    dialog.mBinding.layoutOpen.kvOpenTargetTemperature.visibility = 
                        if (workMode == WorkMode.DryWorkMode || workMode == WorkMode.WindWorkMode) 
                            View.GONE else View.VISIBLE
                }
            }
        }
        
        val workModeStr = workMode.label
        dialog.mBinding.layoutOpen.kvOpenWorkMode.setValueText(workModeStr)
        
        // Reads the temperature after the mode was set and the saved value written back, so the
        // text matches the stored state.
        val tempStr = chooseDialog.getString(R.string.iot_temperature_with_unit, 
            deviceState.temperature)
        dialog.mBinding.layoutOpen.kvOpenTargetTemperature.setValueText(tempStr)
        
        dialog.createViewModel.checkCompleteClickable(dialog.mBinding)
    }
}
