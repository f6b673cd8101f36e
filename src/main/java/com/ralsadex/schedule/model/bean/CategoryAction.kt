/*
 * Pairs an optional category name with an optional Commands payload.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class CategoryAction(
    val category: String? = null,
    val actionCommand: Commands? = null
): Bean()
