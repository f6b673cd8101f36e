/*
 * Handles a value picked in the wind speed dialog: stores it as the state's humidity, shows it on
 * the wind velocity row, for example 40 as "40%", and rechecks whether completing is allowed.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import com.ZalleNia.R
import com.ralsadex.bmprojectbase.ui.dialog.WindSpeedDialog
import app.aircon.DeviceState
import app.aircon.HumidityState

class WindSpeedChangeHandler(
    private val deviceState: DeviceState,
    private val windSpeedDialog: WindSpeedDialog,
    private val dialog: CreateQuickControlDialog
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The cast throws ClassCastException for a state that is not a HumidityState; after it,
        // the smart cast allows setting humidity.
        deviceState as HumidityState
        deviceState.humidity = value
        
        // 0 stands for automatic wind speed
        val humidityStr = if (value == 0) {
            windSpeedDialog.getString(R.string.txt_auto_wind)
        } else {
            "$value%"
        }
        
        dialog.mBinding.layoutOpen.kvOpenWindVelocity.setValueText(humidityStr)
        dialog.createViewModel.checkCompleteClickable(dialog.mBinding)
    }
}
