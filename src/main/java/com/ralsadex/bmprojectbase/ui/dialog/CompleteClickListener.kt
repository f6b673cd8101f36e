/*
 * Builds the device state chosen in the dialog, passes it with the category to the dialog's
 * DeviceModeSetListener, and closes the dialog. When the power switch is shown and off, only power
 * 0 is written. Otherwise a work mode must be selected, and the mode, the temperature, and either
 * the wind speed or the humidity are written with power 1. The dialog's existing setParams object
 * is changed in place. A new state object is chosen by category only when setParams is null. The
 * button is re-enabled after delayMillis on every path.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.view.View
import com.ZalleNia.R
import com.velraria.utils.DeviceTypeUtils
import app.aircon.HumidityState as AcParameter
import app.aircon.TemperatureState
import app.aircon.WindSpeedState
import ui.ToastUtils

/**
 * 完成按钮
 */
class CompleteClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val dialog: DeviceModeSetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 禁用按钮防止重复点击
        button.isClickable = false
        // With a null category nothing is sent and the dialog stays open; only the re-enable below
        // still runs.
        dialog.category?.let {
            //如果是关的话，不管三七二十一就传关机参数就行了
            if (dialog.showPowerSwitch && !dialog.isPowerOn) {
                val setParams = dialog.setParams ?: when {
                    DeviceTypeUtils.isAtwhp(it) || DeviceTypeUtils.isModule(it) -> TemperatureState()
                    DeviceTypeUtils.isAirConditioner(it) -> AcParameter()
                    else -> WindSpeedState()
                }
                setParams.apply {
                    power = 0
                }
                dialog.deviceModeSetListener?.onDeviceModeSelected(it, setParams)
                dialog.dismissAllowingStateLoss()
                // Skips the normal mode path, because a powered-off device only needs power 0.
                return@let
            }
            //获取当前工作模式
            val selectWorkModel =
                dialog.workModeAdapter.selectModeSelect
            if (selectWorkModel == null) {
                ToastUtils.showToastRes(R.string.txt_work_mod_not_config)
                return@let
            }
            //获取当前风速/湿度
            val selectWindSpeed =
                dialog.windSpeedAdapter.selectWindSpeed
            // An indoor unit with no wind speed selected stops here without a toast, and the
            // dialog stays open.
            if (DeviceTypeUtils.isIndoorUnit(it) && selectWindSpeed == null) {
                return@let
            }
            val setParams = dialog.setParams ?: when {
                DeviceTypeUtils.isAtwhp(it) || DeviceTypeUtils.isModule(it) -> TemperatureState()
                DeviceTypeUtils.isAirConditioner(it) -> AcParameter()
                else -> WindSpeedState()
            }
            setParams.apply {
                workMode = selectWorkModel
                temperature = dialog.currentTemperature
                // Only one of wind speed and humidity is written, depending on the concrete state
                // type. Other DeviceState types get neither.
                if (this is WindSpeedState) {
                    windSpeed = selectWindSpeed
                } else if (this is AcParameter) {
                    // For the humidity state, the value comes from the bar widget, not from the
                    // wind-speed adapter.
                    humidity = dialog.dialogBinding.barWindSpeed.currentWindSpeed
                }
                power = 1
            }
            // 通过回调把参数返回
            dialog.deviceModeSetListener?.onDeviceModeSelected(
                it,
                setParams
            )
            dialog.dismissAllowingStateLoss()
        }

        // 延迟后重新启用按钮
        button.postDelayed(CompleteEnableRunnable(button), delayMillis)
    }
}
