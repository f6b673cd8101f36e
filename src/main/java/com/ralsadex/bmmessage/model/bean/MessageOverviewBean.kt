/*
 * Groups a mutable notice count with a nullable device-message list and a timestamp.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

data class MessageOverviewBean(
    var notice: Int = 0,
    val devices: MutableList<DeviceMessageBean>?,
    val timestamp: Long = 0
) : Bean()
