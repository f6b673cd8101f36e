/*
 * Base state shared by the device panels: work mode, temperature and power, with subclasses
 * supplying the option lists and the status text.
 */
package app.aircon

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

abstract class DeviceState(workMode: WorkMode, temperature: Int) {
    abstract val workModeOptions: List<WorkMode>

    abstract val temperatureOptions: List<Int>

    open var workMode: WorkMode = workMode

    var temperature: Int = temperature

    var power: Int = 1

    /**
     * A power of 0 yields the shutdown text; any other value yields an empty string here.
     */
    open val statusText: String
        get() =
            if (power == 0) {
                ResourceUtil.resources
                    .getString(R.string.txt_device_shutdown)
            } else {
                ""
            }
}
