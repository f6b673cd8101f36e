/*
 * Wraps a gateway list that may itself be null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

class MqttGatewaysBean(
    val gateways: List<MqttGateWay>?
) : Bean()
