/*
 * Holds one weekday number, its display text and a checked flag that can be changed after
 * creation.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ScheduleCustomRule(
    val weekday: Int,
    val weekdayTxt: String,
    var isChecked: Boolean
): Bean()
