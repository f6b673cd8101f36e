package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 自定义重复规则，排除节假日
 */
data class ScheduleCustomRuleWrapper(
    var repeatValue: String?,
    var excludeHolidays: Boolean
): Bean() {

    /**
     * 将上面的字符串转为列表
     */
    fun covertRepeatValue2BooleanList(): List<Boolean>? = repeatValue.takeIf { !it.isNullOrEmpty() }
        ?.takeIf { it.length == 7 }
        ?.runCatching { map { it.toString().toInt() == 1 } }
        ?.getOrNull()
}
