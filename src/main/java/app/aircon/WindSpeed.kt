/*
 * Closed set of wind speeds, each with a numeric level, a label string resource and an icon
 * resource. The label is looked up through the application instance on every read rather than
 * being stored, so it always comes from the current resources.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.frame.BaseApplication

sealed class WindSpeed(level: Int, labelRes: Int, iconRes: Int) {
    open val label: String
        get() = BaseApplication.getInstance().getString(windSpeedLabelRes)

    private val windSpeedLabelRes = labelRes

    val iconRes = iconRes

    /**
     * The levels are 2, 4, 6 and 8 for Low, Medium, High and Automatic.
     */
    val level = level

    data object LowWindSpeed : WindSpeed(2, R.string.iot_dev_wind_speed_2, com.ralsadex.bmprojectbase.R.drawable.projectbase_wind_speed_low_selector) {
        /**
         * toString returns a fixed short name whatever the language of the label.
         */
        override fun toString() = "LowWind"
    }

    data object MediumWindSpeed : WindSpeed(4, R.string.iot_dev_wind_speed_4, com.ralsadex.bmprojectbase.R.drawable.projectbase_wind_speed_middle_selector) {
        override fun toString(): String = "MediumWind"
    }

    data object HighWindSpeed : WindSpeed(6, R.string.iot_dev_wind_speed_6, com.ralsadex.bmprojectbase.R.drawable.projectbase_wind_speed_high_selector) {
        override fun toString(): String = "HighWind"
    }

    data object AutomaticWindSpeed : WindSpeed(8, R.string.iot_dev_wind_speed_8, com.ralsadex.bmprojectbase.R.drawable.projectbase_wind_mode_auto_selector) {
        override fun toString(): String = "AutomaticWind"
    }
}
