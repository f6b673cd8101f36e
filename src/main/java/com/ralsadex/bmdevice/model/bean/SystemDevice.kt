package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 系统下的设备
 */
class SystemDevice(
    var deviceId: String? = null,
    var deviceName: String? = null,
    var category: String? = null
) : Bean()
