package com.ralsadex.bmmqtt.bean

/**
 * 通知类接口对应的基类
 */
open class BaseEventBean(
    //标识消息对应的请求
    val requestId: String? = null
) : MqttBean()
