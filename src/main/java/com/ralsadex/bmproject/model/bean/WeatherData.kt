/*
 * Weather result returned by ProjectService.getWeatherData; every field is a nullable string.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class WeatherData(
    val condition: String?,
    val icon: String?,
    val temp: String?
) : Bean()
