/*
 * Routes each raw MQTT message to listeners registered in IotMqttManager. The topic and payload
 * pass through the optional interceptor, and then the parser decides whether the topic carries
 * device properties. User topics become a key and a value, which go to listeners under that key
 * and to any pending timeout waiter. Property topics become a map, and each entry is matched
 * against per-property waiters before it reaches the keyed, all-device and incremental listeners.
 */
package com.sdk.mqtt.listener

import android.annotation.SuppressLint
import android.util.Log

import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.utils.MqttLogger
import com.sdk.mqtt.utils.removeCallBack
import com.ralsadex.bmmqtt.bean.BaseEventBean
import com.ralsadex.bmmqtt.bean.PropertyTopic
import com.ralsadex.bmmqtt.bean.UserTopic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IotMqttMsgReceiver : MessageCallback {
  companion object {
      private const val TAG = "IotMqttMsgReceiver"
  }
    @SuppressLint("LogNotTimber")
    override fun onMessageArrived(topic: String, payload: String) {
        // Each message gets its own new scope on the IO dispatcher, so listeners run off the main
        // thread, and separate messages may be handled concurrently or out of arrival order.
        CoroutineScope(Job())
            .launch(Dispatchers.IO) {
                try {
                    MqttLogger.i(TAG, "topic: $topic      payload : $payload")
                    val interceptor = IotMqttManager.interceptor
                    // The interceptor may rewrite the payload, or return null to drop the message
                    // at the check below.
                    val pub = if (interceptor != null) {
                        interceptor?.intercept(topic, payload)
                    } else payload
                    Log.i(
                        TAG,
                        "intercept  return ------- topic: $topic      payload : $payload   "
                    )
                    if (pub == null) {
                        return@launch
                    }
                    // With a null parser, null == false is false, so control enters the property
                    // branch, where the null parse result ends handling.
                    if (IotMqttManager.parser?.isDevicePropertyTopic(topic) == false) { //非设备属性topic
                        Log.i(TAG, "isDevicePropertyTopic false")
                        // A null parser or a null parse result ends handling before any listener
                        // runs.
                        val (key, value) = IotMqttManager.parser?.userTopicMsgParse(topic, pub) ?: return@launch
                        (IotMqttManager.userTopicListenners[key] as List<TopicListener<Any?>>?)?.let { list ->
                            for (i in list.indices) {
                                list[i].onMessage(value)
                            }
                        }
                        value as UserTopic<*>
                        val reqId = (value.data as? BaseEventBean)?.requestId ?: ""
                        // Timeout entries are keyed by the identifier followed by the request id.
                        // For example, setMode with request id 42 gives setMode42, and without a
                        // BaseEventBean the key is the identifier alone.
                        val id = value.identifier + reqId
                        // Removing the entry consumes it, so a later message with the same key
                        // cannot notify that waiter again.
                        val timeoutRunable = IotMqttManager.userTopicTimeOutListenners.remove(id)
                        if (timeoutRunable != null) {
                            removeCallBack(timeoutRunable.first)
                            timeoutRunable.second.onMessage(value)
                        }
                    } else { //设备属性   topic
                        val map = IotMqttManager.parser?.propertyTopicMsgParse(topic, pub)
                        if (map == null) {
                            MqttLogger.i(TAG, "PropertyTopicMsgParse is null")
                            return@launch
                        }
                        map.forEach { (key, value) ->
                            val p = IotMqttManager.parser?.getPropertyChange(topic, value)
                            val id = p?.first
                            val imap = p?.second
                            if (p != null && imap != null) {
                                for ((k, v) in imap) {
                                    // Per-property waiters are keyed by the id, then ##, then the
                                    // property key. For example, id dev1 and key power give
                                    // dev1##power, and a null id becomes the text null.
                                    val timeoutRunable = IotMqttManager.deviceTopicTimeOutListenners.remove(id + "##" + k)
                                    if (timeoutRunable != null) {
                                        removeCallBack(timeoutRunable.first)
                                        timeoutRunable.second.onMessage(k, v)
                                    }
                                }
                            }
                            (IotMqttManager.deviceTopicListenners[key] as List<TopicListener<PropertyTopic>>?)?.let { list ->
                                for (i in list.indices) {
                                    list[i].onMessage(value)
                                }
                            }
                            MqttLogger.i(TAG, "deviceTopicListenners : ${IotMqttManager.alldeviceTopicListenners?.size}")
                            for (i in 0 until IotMqttManager.alldeviceTopicListenners.size) {
                                (IotMqttManager.alldeviceTopicListenners[i] as TopicListener<PropertyTopic>).onMessage(value)
                            }
                            // Incremental listeners receive only the change map, and only when it
                            // has entries.
                            if (imap != null && imap.isEmpty().not()) {
                                (IotMqttManager.incDeviceTopicListenners[key] as List<TopicListener<Map<String, Any?>>>?)?.let { list ->
                                    for (i in list.indices) {
                                        list[i].onMessage(imap)
                                    }
                                }
                                for (i in 0 until IotMqttManager.incAlldeviceTopicListenners.size) {
                                    (IotMqttManager.incAlldeviceTopicListenners[i] as TopicListener<Map<String, Any?>>).onMessage(imap)
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
    }
}
