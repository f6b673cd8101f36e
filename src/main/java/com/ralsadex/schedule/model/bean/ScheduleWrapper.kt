/*
 * Pairs a month's day schedules with calendar scheme entries keyed by string; either may be null.
 */
package com.ralsadex.schedule.model.bean

import com.haibin.calendarview.b_2
import com.ralsadex.raltavel.bean.Bean

data class ScheduleWrapper(val monthSchedules: List<ScheduleDayBean>?, val schemeMap:MutableMap<String, b_2>?) : Bean()
