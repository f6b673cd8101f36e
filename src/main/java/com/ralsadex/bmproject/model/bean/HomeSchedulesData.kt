/*
 * Wraps a nullable list of SchedulesInfo entries, so null and empty are distinct states.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class HomeSchedulesData(
    val schedules: List<SchedulesInfo>?
) : Bean()
