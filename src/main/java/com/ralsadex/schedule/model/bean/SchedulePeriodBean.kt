/*
 * Holds a schedule period's optional start and end dates, both null by default.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean
import java.util.Date

data class SchedulePeriodBean(
    var periodStartDate: Date? = null,
    var periodEndDate: Date? = null
) : Bean()
