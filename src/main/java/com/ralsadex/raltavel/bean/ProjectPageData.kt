/*
 * Holds a nullable ProjectInfo list together with page, limit and total counts.
 */
package com.ralsadex.raltavel.bean

data class ProjectPageData(
    val totalCount: Int = 0,
    val limit: Int = 0,
    val page: Int = 0,
    val list: List<ProjectInfo>?
) : Bean()
