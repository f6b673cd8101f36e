/*
 * Device-to-app property message: Gson fills parentParams from the JSON key params, mapping
 * property names to DataBean values, alongside an optional mutable list of subdevices. toString
 * prints all five fields.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设备发送消息给APP，APP收到的实体类
 */
@Keep
class MqttPropertyBean(
    var deviceId: String? = null,
    var subDevice: MutableList<SubDevicePropertyBean>? = null,
    @SerializedName("params")
    val parentParams: Map<String, DataBean>?,
    val msgId: String? = null,
    val version: String? = null
) : PropertyTopic() {
    override fun toString(): String {
        return "MqttPropertyBean(deviceId=$deviceId, subDevice=$subDevice, parentParams=$parentParams, msgId=$msgId, version=$version)"
    }
}
