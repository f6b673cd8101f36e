/*
 * Device state that pairs the mode and temperature with an optional wind speed, offering every
 * mode except Auto and temperatures from 16 to 31. isValueSet requires a wind speed in Cold, Hot
 * and Wind modes only.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

class WindSpeedState(
    workMode: app.aircon.WorkMode = app.aircon.WorkMode.ColdWorkMode,
    windSpeed: app.aircon.WindSpeed? = null,
    temperature: Int = 26,
) : DeviceState(workMode, temperature) {
    override val workModeOptions: List<app.aircon.WorkMode>
        get() = app.aircon.ModeOptions.workModesNoAuto

    override val temperatureOptions: List<Int>
        get() = app.aircon.ModeOptions.hotTemperatures

    override val statusText: String
        get() =
            if (power == 0) {
                super.statusText
            } else {
                if (workMode == app.aircon.WorkMode.DryWorkMode) {
                    // Dry shows only the mode label, with no temperature or speed.
                    workMode.label
                } else if (workMode == app.aircon.WorkMode.WindWorkMode) {
                    // A space and the speed label are added only when a speed is set. A null speed
                    // leaves just the mode label.
                    workMode.label + windSpeed?.let { " " + it.label }.orEmpty()
                } else {
                    // Cold, Hot and any other mode show the label, the temperature and then the
                    // optional speed, for example the label, the formatted 26, then the High
                    // label.
                    workMode.label + " " + ResourceUtil.resources
                        .getString(
                            R.string.iot_temperature_with_unit,
                            this.temperature,
                        ) +
                        windSpeed?.let { " " + it.label }.orEmpty()
                }
            }

    var windSpeed: app.aircon.WindSpeed? = windSpeed

    fun isValueSet(): Boolean = if (workMode == app.aircon.WorkMode.ColdWorkMode || workMode == app.aircon.WorkMode.HotWorkMode || workMode == app.aircon.WorkMode.WindWorkMode) windSpeed != null else true
}
