/*
 * Wraps a category and a loose map of command values. Typed getters read fixed keys and return
 * null when the map or the key is absent.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean
import java.io.Serializable

data class CategoryCommand(
    val category: String? = null,
    val actionCommand: Map<String, Int?>? = null): Bean(),Serializable {
    val targetTemperature: Int?
        get() = actionCommand?.get("targetTemperature")

    val windSpeed: Int?
        get() = actionCommand?.get("windSpeed")

    val windSpeedAutoSwitch: Int?
        get() = actionCommand?.get("windSpeedAutoSwitch")

    val windSpeedPercentage: Int?
        get() = actionCommand?.get("windSpeedPercentage")

    val workMode : Int?
        get() = actionCommand?.get("workMode")
}
