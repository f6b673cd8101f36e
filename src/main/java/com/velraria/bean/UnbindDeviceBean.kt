/*
 * Wraps a nullable list of gateway entries under the name devices.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

class UnbindDeviceBean(
    val devices: List<MqttGateWay>?
) : Bean()
