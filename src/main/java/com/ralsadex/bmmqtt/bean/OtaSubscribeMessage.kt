package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

/**
 * ota升级状态
 */
@Keep
data class OtaSubscribeMessage(
    var msgId: String? = null,
    var percentage: Int = 0,
    var status: String? = null,
    var step: Int = 0,
    var version: String? = null,
    var errorCode: String? = null,
    var description: String? = null,

    /**
     * 总共有几步
     */
    var totalSteps: Int = 0
) : UserTopic<Any>()
