/*
 * Device state that pairs the mode and temperature with an optional humidity, offering all five
 * work modes and temperatures from 16 to 31. Its status text joins the mode label, the temperature
 * and the humidity, and which parts appear depends on the mode. isValueSet tells callers whether
 * the current mode still lacks a humidity value.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

class HumidityState(
    workMode: app.aircon.WorkMode = app.aircon.WorkMode.ColdWorkMode,
    humidity: Int? = null,
    temperature: Int = 26,
) : DeviceState(workMode, temperature) {
    override val workModeOptions: List<app.aircon.WorkMode>
        get() = app.aircon.ModeOptions.allWorkModes

    override val temperatureOptions: List<Int>
        get() = app.aircon.ModeOptions.hotTemperatures

    /**
     * Null means no humidity has been chosen yet, and isValueSet treats that as unset in Cold, Hot
     * and Wind modes.
     */
    var humidity: Int? = humidity

    // Changing the mode keeps the current temperature
    override var workMode: app.aircon.WorkMode
        get() = super.workMode
        set(workMode) {
            val temperature: Int = temperature
            super.workMode = workMode
            this.temperature = temperature
        }

    override val statusText: String
        get() =
            if (power == 0) {
                // When power is 0 the base shutdown text replaces the mode and readings entirely.
                super.statusText
            } else {
                // Dry shows only the label and the temperature, so a humidity value never appears
                // in this mode.
                if (workMode == app.aircon.WorkMode.DryWorkMode) {
                    workMode.label + " " + ResourceUtil.resources
                        .getString(
                            R.string.iot_temperature_with_unit,
                            this.temperature,
                        )
                } else if (workMode == app.aircon.WorkMode.WindWorkMode) {
                    // A humidity of 0, or no humidity yet, shows the auto wind text. Any other value is
                    // shown as a percentage, e.g. 45 gives "45%".
                    workMode.label + " " + (
                        if (humidity != null && humidity != 0) {
                            "$humidity%"
                        } else {
                            ResourceUtil.resources
                                .getString(
                                    R.string.txt_auto_wind,
                                )
                        }
                    )
                } else {
                    // Cold, Hot and Auto show the label, the temperature and then the humidity.
                    // For example, temperature 26 with humidity 45 gives the label, the formatted
                    // 26, then "45%". A null or 0 humidity shows the auto wind text instead.
                    workMode.label + " " + ResourceUtil.resources
                        .getString(
                            R.string.iot_temperature_with_unit,
                            this.temperature,
                        ) + " " +
                        (
                            if (humidity != null && humidity != 0) {
                                "$humidity%"
                            } else {
                                ResourceUtil.resources
                                    .getString(
                                        R.string.txt_auto_wind,
                                    )
                            }
                        )
                }
            }

    /**
     * Dry and Auto need no humidity, so they always count as set.
     */
    fun isValueSet(): Boolean = if (workMode == app.aircon.WorkMode.ColdWorkMode || workMode == app.aircon.WorkMode.HotWorkMode || workMode == app.aircon.WorkMode.WindWorkMode) humidity != null else true
}
