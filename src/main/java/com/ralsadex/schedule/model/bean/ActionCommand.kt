/*
 * Holds one device command where only the power switch is required.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ActionCommand(
    val powerSwitch: Int,
    val targetTemperature: Int?,
    val windSpeed: Int?,
    val workMode: Int?
): Bean()
