/*
 * Closed set of work modes, each with a numeric value, a label string resource and an icon
 * resource. The label is resolved through the application instance on every read rather than being
 * stored.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.frame.BaseApplication

sealed class WorkMode(value: Int, labelRes: Int, iconRes: Int) {
    open val label: String
        get() = BaseApplication.getInstance().getString(workModelLabelRes)

    private val workModelLabelRes = labelRes

    val iconRes = iconRes

    /**
     * The values are Auto 0, Cold 1, Dry 2, Wind 3 and Hot 4. This does not match the declaration
     * order, so ordering by value differs from ordering by declaration.
     */
    val value = value

    data object AutoWorkMode : WorkMode(0, R.string.workmode_auto, com.ralsadex.bmprojectbase.R.drawable.projectbase_work_mode_auto_selector) {
        /**
         * toString returns a fixed short name whatever the language of the label.
         */
        override fun toString(): String = "Auto"
    }

    data object ColdWorkMode : WorkMode(1, R.string.workmode_cold, com.ralsadex.bmprojectbase.R.drawable.projectbase_work_mode_cold_selector) {
        override fun toString(): String = "Cold"
    }

    data object HotWorkMode : WorkMode(4, R.string.workmode_hot, com.ralsadex.bmprojectbase.R.drawable.projectbase_work_mode_hot_selector) {
        override fun toString(): String = "Hot"
    }

    data object WindWorkMode : WorkMode(3, R.string.workmode_wind, com.ralsadex.bmprojectbase.R.drawable.projectbase_work_mode_wind_selector) {
        override fun toString(): String = "Wind"
    }

    data object DryWorkMode : WorkMode(2, R.string.workmode_dry, com.ralsadex.bmprojectbase.R.drawable.projectbase_work_mode_dry_selector) {
        override fun toString(): String = "Dry"
    }
}
