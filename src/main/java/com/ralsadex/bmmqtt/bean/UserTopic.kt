package com.ralsadex.bmmqtt.bean

/**
 * Generic base pairing an optional payload of type T with an identifier, both null by default.
 */
open class UserTopic<T>(val data: T? = null,val identifier: String? = null):MqttBean(){


    class StateData(
        val deviceId: List<String>?=null,
        val status: List<String>?=null,
        val tenantId: List<String>?=null,
    )  : MqttBean()
}
