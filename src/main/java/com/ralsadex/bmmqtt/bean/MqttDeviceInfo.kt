package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

/**
 * 设备信息
 */
@Keep
class MqttDeviceInfo(val deviceId: String? = null, val productKey: String? = null) : MqttBean()
