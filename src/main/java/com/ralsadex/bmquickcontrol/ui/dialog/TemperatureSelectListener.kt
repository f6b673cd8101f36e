/*
 * Applies a temperature chosen in the schedule dialog by storing it in the device state. It shows
 * the value with its unit on the open layout. It then rechecks whether the create dialog may be
 * completed.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleTemperatureDialog
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolDialogCreateBinding
import app.aircon.DeviceState

class TemperatureSelectListener(
    private val deviceState: DeviceState,
    private val dialog: CreateQuickControlDialog,
    private val temperatureDialog: ChooseScheduleTemperatureDialog
) : ChooseScheduleTemperatureDialog.TemperatureSelectListener {

    override fun onTemperatureSelected(unit: Int, temperature: Int) {
        deviceState.temperature = temperature
        // The binding is cast directly, so a dialog bound to any other binding type throws
        // ClassCastException here.
        val binding = dialog.mBinding as QuickcontrolDialogCreateBinding
        binding.layoutOpen.kvOpenTargetTemperature.setValueText(
            temperatureDialog.getString(R.string.iot_temperature_with_unit, temperature)
        )
        // This runs after the state and label are updated, so the check sees the new temperature.
        dialog.createViewModel.checkCompleteClickable(dialog.mBinding as QuickcontrolDialogCreateBinding)
    }
}
