/*
 * Holds one page of quick-control entries with their paging counts.
 */
package com.ralsadex.bmquickcontrol.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * Every field defaults, so absent values become null or zero.
 */
data class QuickControlListResult(
    val list: List<QuickControlBean>? = null,
    val page: Int = 0,
    val limit: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0
) : Bean()
