package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 计划分类结果
 */
data class ScheduleListWrapper(
    val allSchedules: List<ScheduleBean>?,
    val prioritySchedules: List<ScheduleBean>?,
    val commonSchedules: List<ScheduleBean>?
): Bean()
