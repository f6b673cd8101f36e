/*
 * Carries a schedule together with its reqSuccess and isEnable flags as one value.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ScheduleEnableWrapper(
    val reqSuccess: Boolean,
    val schedule: ScheduleBean,
    val isEnable: Boolean
): Bean()
