/*
 * Extension functions that add and remove listeners in IotMqttManager's shared registries, all
 * marked for main-thread use because those maps and lists are plain unsynchronized collections.
 * Device listeners go into a per-device list keyed by device id, or into the all-device list when
 * the id is null or empty, and removal scans both. User listeners are keyed by the Class of their
 * topic type, which is read through reflection from the listener's first generic interface.
 */
package com.sdk.mqtt

import androidx.annotation.MainThread
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.utils.MqttLogger
import com.ralsadex.bmmqtt.bean.PropertyTopic
import com.ralsadex.bmmqtt.bean.UserTopic
import java.lang.reflect.ParameterizedType

/**
 * 添加 device 的 监听
 */
@MainThread
@Suppress("UNCHECKED_CAST")
fun <T : PropertyTopic> IotMqttManager.addDeviceTopicListener(deviceId: String?, listener: TopicListener<T>) {
    // The cast is unchecked and erased at runtime, so listeners for any PropertyTopic subtype
    // share one list type.
    val listener = listener as TopicListener<PropertyTopic>
    // Example: "dev1" appends to deviceTopicListenners["dev1"], creating the list on first use,
    // while null or "" goes to alldeviceTopicListenners; adding the same listener twice stores it
    // twice.
    if (deviceId?.isNotEmpty() == true){
        deviceTopicListenners[deviceId]?.apply {
            add(listener)
        }?:run {
            val listeners = mutableListOf<TopicListener<PropertyTopic>>()
            listeners.add(listener)
            deviceTopicListenners[deviceId] = listeners
        }
    }else{
        alldeviceTopicListenners.add(listener)
    }
}

/**
 * 添加 device 的 监听
 */
@MainThread
fun IotMqttManager.addIncDeviceTopicListener(deviceId: String?, listener: TopicListener<Map<String, Any>>) {
    // Same routing as addDeviceTopicListener, but into the incremental registries.
    if (deviceId?.isNotEmpty() == true){
        incDeviceTopicListenners[deviceId]?.apply {
            add(listener)
        }?:run {
            val listeners = mutableListOf<TopicListener<Map<String, Any>>>()
            listeners.add(listener)
            incDeviceTopicListenners[deviceId] = listeners
        }
    }else{
        incAlldeviceTopicListenners.add(listener)
    }
}

@MainThread
inline fun IotMqttManager.removeIncDeviceTopicListener(listener: TopicListener<Map<String, Any>>?) {
    if (listener == null) return
    incAlldeviceTopicListenners.remove(listener)
    // The listener is taken out of every device's list; lists left empty stay in the map.
    incDeviceTopicListenners.entries.forEach {
        it.value.remove(listener)
    }
}

@MainThread
@Suppress("UNCHECKED_CAST")
inline fun IotMqttManager.removeDeviceTopicListener(listener: TopicListener<out PropertyTopic>? = null) {
    MqttLogger.i("IotMqttManager","removeDeviceTopicListener $listener")
    // A null listener is logged and then ignored.
    if (listener == null) return
    alldeviceTopicListenners.remove(listener as TopicListener<PropertyTopic>)
    deviceTopicListenners.entries.forEach {
        it.value.remove(listener)
    }
}


/**
 * 添加 user 的监听
 */
@MainThread
@Suppress("UNCHECKED_CAST")
fun <T : UserTopic<*>> IotMqttManager.addUserTopicListener(listener: TopicListener<T>) {
    // Takes the type argument from the first interface the listener's class implements, or from
    // its superclass's first interface when the class implements none; e.g. an object :
    // TopicListener<Foo> yields Foo.class as the key.
    val genericInterfaces = listener.javaClass.genericInterfaces
    val parameterizedType = if (genericInterfaces == null || genericInterfaces.isEmpty()) {
        listener.javaClass.superclass.genericInterfaces
    } else {
        genericInterfaces
    }[0] as? ParameterizedType

    // If that interface is not parameterized, the listener is not registered; a type argument that
    // is not a plain Class, such as a nested generic, makes the cast throw ClassCastException.
    parameterizedType?.let {
        val clazz = it.actualTypeArguments[0] as Class<*>
        userTopicListenners[clazz]?.apply {
            add(listener as TopicListener<UserTopic<*>>)
        } ?: run {
            val ktxlisteners = mutableListOf<TopicListener<UserTopic<*>>>()
            ktxlisteners.add(listener as TopicListener<UserTopic<*>>)
            userTopicListenners[clazz] = ktxlisteners
        }
    }
}

/**
 * 移除 user 的监听
 * **/
@MainThread
@Suppress("UNCHECKED_CAST")
inline fun IotMqttManager.removeUserTopicListener(listener: TopicListener<*>?) {
    if (listener == null) return
    // Uses the same reflection as addUserTopicListener to find the key, so a listener is removed
    // only from the list for the Class its own type resolves to.
    val genericInterfaces = listener.javaClass.genericInterfaces
    val parameterizedType = if (genericInterfaces == null || genericInterfaces.isEmpty()) {
        listener.javaClass.superclass.genericInterfaces
    } else {
        genericInterfaces
    }[0] as? ParameterizedType

    parameterizedType?.let {
        val clazz = it.actualTypeArguments[0] as Class<*>
        userTopicListenners[clazz]?.apply {
            remove(listener)
        }
    }
}
