/*
 * Builds MqttPropertySetBean requests, giving each a msgId made from a random number below 100000
 * and the current epoch milliseconds.
 */
package com.ralsadex.bmmqtt.utils

import com.ralsadex.bmmqtt.bean.MqttPropertySetBean
import java.util.Random

private fun createMsgId(): String {
    return "android_${Random().nextInt(100000)}_${System.currentTimeMillis()}"
}

fun getPropertySetBean(
    deviceId: String? = null,
    productKey: String? = null,
    params: List<Map<String, Any>>
): MqttPropertySetBean {
    return MqttPropertySetBean(
        deviceId,
        productKey,
        params,
        createMsgId()
    )
}
