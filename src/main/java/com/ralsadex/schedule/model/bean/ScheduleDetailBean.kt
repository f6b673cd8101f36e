/*
 * Holds a schedule's full details, where several flags arrive as Int codes; excludeHoliday counts
 * as true only when it equals exactly 1.
 */
package com.ralsadex.schedule.model.bean

import com.dranelix.bean.DeviceBean
import com.ralsadex.raltavel.bean.Bean

/**
 * 计划详情
 */
data class ScheduleDetailBean(
    val id: String,
    val scheduleName: String?,
    val startTime: String?,
    val endTime: String?,
    val devices: List<DeviceBean>?,
    val excludeHoliday: Int,
    val isEnable: Int,
    val repeatRule: Int,
    val repeatValue: String?,
    val scheduleType: Int,
    val turnOffJob: TurnJob?,
    val turnOnJob: TurnJob?
): Bean() {

    /**
     * Any other value, such as 0 or an unexpected code, gives false.
     */
    fun isExcludeHoliday() = excludeHoliday == 1

}
