/*
 * Sub-device property report with time, device list, params, message id and version. Only params
 * lacks a default, so callers must always pass it.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class SubDevicePropertyBean(val time: Long? = null, val devices:List<MqttDeviceInfo>? =null,val params: Map<String, DataBean>?, val msgId: String? =null, val version: String? = null):MqttBean() {
    override fun toString(): String {
        return "SubDevicePropertyBean(time=$time, devices=$devices, params=$params, msgId=$msgId, version=$version)"
    }
}
