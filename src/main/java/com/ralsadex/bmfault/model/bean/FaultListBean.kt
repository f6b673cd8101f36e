package com.ralsadex.bmfault.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 故障设备信息
 */
data class FaultListBean(
    val page: Int = 1,
    val limit: Int = 1,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val list: MutableList<FaultDetailBean>? = null
) : Bean()
