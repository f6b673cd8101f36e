package com.ralsadex.bmfault.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 故障详情
 */

data class FaultResultData(
    val deviceFault: FaultDetailBean?,
    val deviceDetail: FaultDeviceInfo?,
) : Bean()
