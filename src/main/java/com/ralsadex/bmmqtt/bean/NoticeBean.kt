package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 通知实体类
 */
@Keep
class NoticeBean(
    val deviceType: String? = null,
    val deviceId: String? = null,
    val gatewayId: String? = null,
    val productKey: String? = null,
    val method: String? = null,
    val mac: String? = null,
    val ssid: String? = null,
    val version: String? = null,
    val noticeType: String? = null,
    val subModuleModify: List<Any>? = null,
    val locationName: String? = null,
    val iconUrl: String? = null,
    val cookingIsFinishedTime: String? = null,
    val otaResult: String? = null,
    @SerializedName("isSubDevice2")
    val isSubDevice2: Boolean?,
    val deviceName: String?
) : MqttBean()
