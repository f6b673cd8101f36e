/*
 * Holds one device's message entry: device and project identifiers, title and time, and a mutable
 * redPoint that defaults to zero.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceMessageBean(
    val productKey: String?,
    val deviceId: String?,
    val deviceName: String?,
    var redPoint: Int = 0,
    val msgTime: Long = 0,
    val messageTitle: String?,
    val projectName: String?,
    val parentDeviceId: String?,
    val msgId: String?,
    val projectId: String?,
    val category: String?
) : Bean()
