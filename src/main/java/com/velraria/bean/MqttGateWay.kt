/*
 * Describes a gateway, with its sub-device count defaulting to zero.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

class MqttGateWay(
    val deviceId: String? = null,
    val productKey: String? = null,
    val deviceName: String? = null,
    val subDeviceCount: Int = 0
) : Bean() {
    /**
     * Kept outside the constructor, so it always starts false.
     */
    var isSelected = false
}
