package com.sdk.mqtt.utils

import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmmqtt.bean.PropertyTopic
import com.ralsadex.bmmqtt.bean.UserTopic

/**
 * Turns the payloads of the subscribed topics into beans for [com.sdk.mqtt.listener.IotMqttMsgReceiver]:
 * device property topics into one [PropertyTopic] per device id, every other topic into its bean
 * class and bean. It also keeps the last value of each device property, to tell which properties
 * a report changed.
 */
abstract class BaseTopicParser {

    /** device id -> property -> last reported value */
    private val lastValues = mutableMapOf<String, MutableMap<String, Any?>>()

    abstract fun isDevicePropertyTopic(topic: String?): Boolean

    /** device id -> that device's properties in the message; null drops the message */
    abstract fun propertyTopicMsgParse(topic: String?, payload: String?): Map<String, PropertyTopic>?

    /** the bean class (the listeners' key) and the bean; null drops the message */
    abstract fun userTopicMsgParse(topic: String?, payload: String?): Pair<Class<*>, UserTopic<*>>?

    /**
     * The device id of a property report and the properties whose value differs from the last
     * one reported for that device (all of them the first time), as property -> new value.
     */
    open fun getPropertyChange(topic: String?, value: PropertyTopic): Pair<String, Map<String, Any?>>? {
        val bean = value as? PropertyBean ?: return null
        val deviceId = bean.deviceId ?: return null
        val changed = LinkedHashMap<String, Any?>()
        synchronized(lastValues) {
            val last = lastValues.getOrPut(deviceId) { mutableMapOf() }
            bean.params?.forEach { (identifier, data) ->
                if (!last.containsKey(identifier) || last[identifier] != data.value) {
                    last[identifier] = data.value
                    changed[identifier] = data.value
                }
            }
        }
        return Pair(deviceId, changed)
    }
}
