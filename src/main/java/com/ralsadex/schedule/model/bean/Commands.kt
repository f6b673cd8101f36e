/*
 * Temperatures are strings, while wind speed and work mode are required integers.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class Commands(
    val targetTemperature: String?,
    val windSpeed: Int,
    val workMode: Int,
    //空调双温
    val targetHotTemperature: String?,
    val targetCoolTemperature: String?
    ): Bean()
