package com.ralsadex.bmdevicesetting.ui.otagroup

import com.ralsadex.bmdevicesetting.model.bean.DeviceOtaDetailBean

/**
 * 二级设备和更下层的父类Bean
 */
open class BaseMCCOtaDeviceLevelBean<T>(
    var children: List<T>? = null
) : DeviceOtaDetailBean()
