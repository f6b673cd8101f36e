/*
 * Applies a chosen wind speed by writing it into the device state and showing its label on the
 * open layout. It then rechecks whether the create dialog may be completed.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWindSpeedDialog
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolDialogCreateBinding
import app.aircon.DeviceState
import app.aircon.WindSpeed
import app.aircon.WindSpeedState

class WindSpeedSelectListener constructor(
    private val deviceState: DeviceState,
    private val dialog: CreateQuickControlDialog
) : ChooseScheduleWindSpeedDialog.OnWindSpeedSelectedListener {

    override fun onWindSpeedSelected(unit: Int, selectedWindSpeed: WindSpeed) {
        (deviceState as WindSpeedState).windSpeed = selectedWindSpeed
        val binding = dialog.mBinding as QuickcontrolDialogCreateBinding
        binding.layoutOpen.kvOpenWindVelocity.setValueText(selectedWindSpeed.label)
        // This runs after the state write, so the check sees the new speed.
        dialog.createViewModel.checkCompleteClickable(dialog.mBinding as QuickcontrolDialogCreateBinding)
    }
}
