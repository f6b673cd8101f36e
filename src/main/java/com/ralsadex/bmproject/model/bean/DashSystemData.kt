/*
 * Carries energy dashboard figures. Every field is nullable and defaults to null, so a caller can
 * build it from whichever values it has; the readings stay as strings.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class DashSystemData(
    val supportEnergyStat: Boolean? = null, // 是否支持能耗统计
    // 能量消耗
    val todayElectric: String? = null, // 耗电量
    val monthElectric: String? = null, // 耗电量
    // 节能率
    val yestodayRate: String? = null, // 节能率
    val lastMonthRate: String? = null,
    // 是否有"近X日/月"的数据
    val havingLastDateData: Boolean? = null,
    val havingLastMonthData: Boolean? = null,
) : Bean()
