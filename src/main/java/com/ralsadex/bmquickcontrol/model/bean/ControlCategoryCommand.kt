/*
 * Holds a category with a map from action names to integer values, and exposes the known keys as
 * nullable properties that read the map on each access.
 */
package com.ralsadex.bmquickcontrol.model.bean

import com.ralsadex.raltavel.bean.Bean
import java.io.Serializable

data class ControlCategoryCommand(
    val category: String? = null,
    val actionCommand: Map<String, Int>? = null
) : Bean(), Serializable {
    val powerSwitch get() = actionCommand?.get("powerSwitch")
    val workMode get() = actionCommand?.get("workMode")
    val windSpeed get() = actionCommand?.get("windSpeed")
    val targetTemperature get() = actionCommand?.get("targetTemperature")

    /**
     * True only when powerSwitch is exactly 1; a null map or a missing key gives false.
     */
    val isOnKeyOpen get() = actionCommand?.get("powerSwitch") == 1
}
