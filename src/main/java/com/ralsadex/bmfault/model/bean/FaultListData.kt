package com.ralsadex.bmfault.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 故障列表
 */

data class FaultListData(
    val deviceFaults: FaultListBean?,
    val totalFaults: Int = 0,
    val indoorFaults: Int = 0,
    val outdoorFaults: Int = 0,
    val haFaults: Int = 0,
    val modFaults: Int = 0,
    val acFaults: Int = 0,
) : Bean()
