package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 一天的计划列表
 */
data class ScheduleDayBean(
    val date: String?,
    val prioritySchedules: List<ScheduleBean>?,
    val commonSchedules: List<ScheduleBean>?
): Bean()
