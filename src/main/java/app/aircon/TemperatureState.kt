/*
 * Device state limited to Cold and Hot, where switching mode resets the temperature and changes
 * the range offered. Its status text is the mode label plus the temperature. isValueSet is always
 * true, because no extra value is needed.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

class TemperatureState(
    workMode: app.aircon.WorkMode = app.aircon.WorkMode.ColdWorkMode,
    temperature: Int = 17,
) : DeviceState(workMode, temperature) {
    override val workModeOptions: List<app.aircon.WorkMode>
        get() = app.aircon.ModeOptions.basicWorkModes

    // Each mode starts from its own default temperature
    override var workMode: app.aircon.WorkMode
        get() = super.workMode
        set(workMode) {
            super.workMode = workMode
            if (workMode == app.aircon.WorkMode.HotWorkMode) {
                // 35 lies inside the Hot range of 20 to 55, and 17 lies inside the Cold range of
                // 10 to 25. Any other mode leaves the temperature unchanged.
                this.temperature = 35
            } else if (workMode == app.aircon.WorkMode.ColdWorkMode) {
                this.temperature = 17
            }
        }

    override val statusText: String
        get() =
            if (power == 0) {
                super.statusText
            } else {
                workMode.label + " " + ResourceUtil.resources
                    .getString(
                        R.string.iot_temperature_with_unit,
                        this.temperature,
                    )
            }

    /**
     * Any mode other than Hot gets the 10 to 25 range, including a mode set directly that is not
     * in workModeOptions.
     */
    override val temperatureOptions: List<Int>
        get() = if (workMode == app.aircon.WorkMode.HotWorkMode) {
            app.aircon.ModeOptions.autoTemperatures
        } else {
            app.aircon.ModeOptions.coldTemperatures
        }

    fun isValueSet(): Boolean = true
}
