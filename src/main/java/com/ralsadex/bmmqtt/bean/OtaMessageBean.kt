/*
 * Carries one OTA update message with its progress and status; deviceId sits outside the
 * constructor, so equals and copy ignore it.
 */
package com.ralsadex.bmmqtt.bean

data class OtaMessageBean(
    val version: String? = null,
    val msgId: String? = null,
    val subDevice: List<OtaSubDeviceBean>? = null,
    val params: OtaParamsBean? = null,
    val percentage: Int = 0,
    val status: String? = null
) : UserTopic<Any>(){
    /**
     * 设备id
     */
    var deviceId: String? = null
}
