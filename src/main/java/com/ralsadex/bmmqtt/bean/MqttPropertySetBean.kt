/*
 * Property-set command sent from the app: params is a required list of maps, and version becomes
 * "2.0" unless the caller passes another value.
 */
package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 属性设置指令
 */
class MqttPropertySetBean(
    var deviceId: String? = null,
    var productKey: String? = null,
    val params: List<Map<String, Any>>,
    val msgId: String? = null,
    val version: String? = "2.0"
) : Bean() {
    override fun toString(): String {
        return "MqttPropertySetBean(deviceIds=$deviceId, params=$params, msgId=$msgId, version=$version)"
    }
}
