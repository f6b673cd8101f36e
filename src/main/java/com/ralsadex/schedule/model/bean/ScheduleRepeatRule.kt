/*
 * Describes one repeat option: a type code, display text, a custom flag and a mutable selection
 * state.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ScheduleRepeatRule(
    val type: Int,
    val contentText: String,
    val isCustom: Boolean,
    var isSelected: Boolean = false
) : Bean() {
    /**
     * Six distinct type codes, 1 to 6; holidays is numbered last, after custom.
     */
    companion object {
        const val TYPE_ONCE = 1
        const val TYPE_EVERYDAY = 2
        const val TYPE_WORKDAY = 3
        const val TYPE_WEEKEND = 4
        const val TYPE_CUSTOM = 5
        const val TYPE_HOLIDAYS = 6
    }
}
