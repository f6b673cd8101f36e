/*
 * Wraps a nullable list of per-day schedule groups, each held as a ScheduleDayBean.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ScheduleListBean(
    val scheduleDTOList: List<ScheduleDayBean>?
): Bean()
