/*
 * Turns raw MQTT messages into typed beans for IotMqttManager. Property topics become a map from
 * device id to PropertyBean, covering a parent device and its sub-devices. User topics
 * (pushnotice, push notify and OTA notify) become a pair of bean class and bean. Both parse
 * methods first go through msgIdIsRepeat, which keeps the 20 most recent msgId-plus-topic keys in
 * one shared LinkedList. Pushnotice types are resolved through NOTICE_TOPIC_MAP, and anything
 * unmatched yields null.
 */
package com.ralsadex.bmmqtt.utils

import android.util.ArrayMap
import com.google.gson.Gson
import com.sdk.mqtt.utils.BaseTopicParser
import com.ralsadex.raltavel.utils.UuidUtils
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.bmmqtt.bean.DeviceGroupChanged
import com.ralsadex.bmmqtt.bean.DeviceHasBound
import com.ralsadex.bmmqtt.bean.DeviceOffline
import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.bmmqtt.bean.DeviceOtaFinish
import com.ralsadex.bmmqtt.bean.DeviceReset
import com.ralsadex.bmmqtt.bean.DeviceShared
import com.ralsadex.bmmqtt.bean.DeviceTimerExecute
import com.ralsadex.bmmqtt.bean.DeviceUnBind
import com.ralsadex.bmmqtt.bean.DeviceUnShared
import com.ralsadex.bmmqtt.bean.MqttPropertyBean
import com.ralsadex.bmmqtt.bean.NewFirmwareAvailable
import com.ralsadex.bmmqtt.bean.NotificationPush
import com.ralsadex.bmmqtt.bean.OtaMessageBean
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmmqtt.bean.PropertyTopic
import com.ralsadex.bmmqtt.bean.RefreshDevices
import com.ralsadex.bmmqtt.bean.UserOffline
import com.ralsadex.bmmqtt.bean.UserTopic
import com.ralsadex.bmmqtt.bean.UserUpdateGroupName
import com.ralsadex.liblog.TLog
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList

/**
 * Splits property topics into per-device maps and user topics into (bean class, bean) pairs. Both
 * paths first drop repeats by msgId and topic.
 */
class MqttTopicParser : BaseTopicParser() {

    // 判断是否是设备上报属性Topic
    override fun isDevicePropertyTopic(topic: String?): Boolean {
        // Matching is by substring, so any topic containing either the property-post path or the
        // set-reply path counts.
        return topic?.contains("/thing/event/property/post") == true ||
                topic?.contains("/thing/service/property/set_reply") == true
    }

    //重写进行拆包，分别返回逻辑
    override fun propertyTopicMsgParse(
        topic: String?,
        payload: String?
    ): Map<String, PropertyTopic>? {
        //去除重复Topic
        val isMsgReoeat = msgIdIsRepeat(topic, payload)
        TLog.i(TAG, "propertyTopicMsgParse : isMsgReoeat : $isMsgReoeat")
        // msgIdIsRepeat has already recorded the key, so the message counts as seen even if
        // parsing below fails.
        if (isMsgReoeat) {
            return null
        }
        val retMap = ArrayMap<String, PropertyTopic>()
        // The device serial is the fourth slash-separated segment: for
        // a/b/c/d/thing/event/property/post it is d. A topic with fewer segments returns null.
        val sn = topic?.split("/")?.getOrNull(3) ?: return null
        try {
            val mqttPropertyBean: MqttPropertyBean? =
                Gson().fromJson(payload, MqttPropertyBean::class.java)
            TLog.i(TAG, "propertyTopicMsgParse : mqttPropertyBean : $mqttPropertyBean")
            if (mqttPropertyBean == null) {
                return null
            }
            // 父设备属性
            mqttPropertyBean.parentParams?.let { parentParam ->
                retMap.put(
                    sn,
                    PropertyBean(sn, parentParam, mqttPropertyBean.msgId, mqttPropertyBean.version)
                )
            }

            // Each sub-device group shares one params map. Its time is copied onto every property,
            // and every deviceId in the group gets a PropertyBean pointing at that same map. A
            // repeated id overwrites the earlier entry, including the parent's entry if the ids
            // match.
            mqttPropertyBean.subDevice?.forEach {
                it.devices?.forEach { subDevices ->
                    // 将子设备的时间赋给各属性
                    it.params?.values?.forEach { propertyItem ->
                        propertyItem.time = it.time
                    }
                    retMap.put(
                        subDevices.deviceId,
                        PropertyBean(subDevices.deviceId, it.params, it.msgId, it.version)
                    )
                }
            }
        } catch (e: Exception) {
            // A failure partway through still returns whatever entries were added, which may be an
            // empty map rather than null.
            e.printStackTrace()
            TLog.d(TAG, e.toString())
        }
        TLog.i(TAG, "propertyTopicMsgParse : retMap : $retMap")
        return retMap
    }

    /**
     * bean processing（json -> bean）
     */
    @Throws(JSONException::class)
    override fun userTopicMsgParse(topic: String?, payload: String?): Pair<Class<*>, UserTopic<*>>? {
        //去除重复Topic
        if (msgIdIsRepeat(topic, payload)) {
            return null
        }
        TLog.d("userTopicMsgParse", "topic: $topic   payload $payload")
        // 通知topic
        if (topic?.contains("/thing/event/pushnotice") == true) {
            // A malformed payload throws JSONException, as declared by @Throws. A type missing
            // from NOTICE_TOPIC_MAP, or a bean that deserializes to null, makes the method return
            // null.
            val jsonObject = JSONObject(payload)
            val type = jsonObject.optString("type")
            val beanClazz = NOTICE_TOPIC_MAP[type]
            val bean = beanClazz?.let { Gson().fromJson(payload, it) } as? UserTopic<*>
            if (beanClazz == null || bean == null) {
                TLog.d("userTopicMsgParse", "parse bean is null")
                return null
            }
            TLog.d("userTopicMsgParse", "parse bean : $bean")
            return Pair(beanClazz, bean)
        }
        // 推送通知topic
        if (topic?.contains("/thing/push/notify") == true) {
            TLog.d("userTopicMsgParse", "/thing/push/notify  topic")
            val extraAttribute = JSONObject(payload).optJSONObject("extraAttribute") ?: return null
            // Messages whose terminal is "2" are dropped before the event is inspected.
            if (extraAttribute.optString("terminal") == "2") {
                return null
            }
            val eventType = extraAttribute.optInt("eventType")
            val eventValueGson = extraAttribute.optString("eventValue")
            // An offline event whose deviceId equals UuidUtils.defaultUuid is ignored.
            if (eventType == 0 && !eventValueGson.isNullOrEmpty()) {
                if (JSONObject(eventValueGson).optString("deviceId") == UuidUtils.defaultUuid) {
                    return null
                }
            }
            var beanClazz: Class<*>? = null
            var bean: UserTopic<*>? = null
            // eventType is compared as a string here. UserOffline is the bean that the user topic
            // listener in MqttInitializer consumes. When positions is "1" for a non-offline event,
            // neither branch sets a bean and null is returned.
            if (extraAttribute.optString("eventType") == "0") { // 0-下线
                beanClazz = UserOffline::class.java
                bean = Gson().fromJson(payload, UserOffline::class.java)
            } else if (extraAttribute.optString("positions") != "1") { // 此参数不是1才回调
                beanClazz = NotificationPush::class.java
                bean = Gson().fromJson(payload, NotificationPush::class.java)
            }
            if (beanClazz == null || bean == null) {
                return null
            }
            return Pair(beanClazz, bean)
        }
        // OTA通知
        if (topic?.contains("/ota/notify/") == true) {
            TLog.i(TAG, "userTopicMsgParse: /ota/notify/ $topic")
            val otaMessageBean =
                Gson().fromJson(payload, OtaMessageBean::class.java) ?: return null
            try {
                // The device id is the last slash-separated segment, so x/ota/notify/abc gives
                // abc; a topic ending in a slash gives an empty id.
                val deviceId = topic.split("/").last()
                TLog.i(TAG, "userTopicMsgParse: device id $deviceId")
                otaMessageBean.deviceId = deviceId
            } catch (e: Exception) {
                TLog.i(TAG, "userTopicMsgParse: ota parse device id error : ${e.message}")
            }
            return Pair(OtaMessageBean::class.java, otaMessageBean)
        }
        return null
    }

    private fun msgIdIsRepeat(topic: String?, payLoad: String?): Boolean {
        try {
            // When there is no msgId, the current millisecond stands in for it, so such a message
            // counts as a repeat only if the same topic arrives again within the same millisecond.
            val msgId = JSONObject(payLoad).optString("msgId").let {
                if (it.isEmpty()) {
                    System.currentTimeMillis().toString()
                } else {
                    it
                }
            }
            // The key joins msgId and topic, so the same msgId on two topics counts as two
            // messages; for example, msgId 42 on topic T gives 42_T.
            val uniqueMsgId = "${msgId}_$topic"
            synchronized(msgIdList) {
                val isContainMsgid = msgIdList.contains(uniqueMsgId)
                TLog.i(TAG, "msgIdIsRepeat: isContainMsgid : $isContainMsgid")
                if (!isContainMsgid) {
                    // Newest keys sit at the front. At 20 entries the oldest is removed from the
                    // back before the new key is added, so the list never grows past 20.
                    if (msgIdList.size == 20) {
                        msgIdList.removeLast()
                    }
                    msgIdList.addFirst(uniqueMsgId)
                }
                return isContainMsgid
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Shared by both parse paths; every access to it is inside synchronized(msgIdList).
     */
    private val msgIdList = LinkedList<String>()

    /**
     * pushnotice的type与bean类的对应关系
     */
    val NOTICE_TOPIC_MAP: Map<String, Class<*>> = mapOf(
        IdentifierPushNotice.online to DeviceOnline::class.java, // 上线
        IdentifierPushNotice.offline to DeviceOffline::class.java, // 离线
        IdentifierPushNotice.bindDevice to DeviceBind::class.java, // 绑定
        IdentifierPushNotice.unbindDevice to DeviceUnBind::class.java, // 解绑
        IdentifierPushNotice.resetDevice to DeviceReset::class.java, // 恢复出厂设置
        IdentifierPushNotice.shareDevice to DeviceShared::class.java, // 共享设备
        IdentifierPushNotice.unshareDevice to DeviceUnShared::class.java, // 停止共享设备
        IdentifierPushNotice.deviceBound to DeviceHasBound::class.java, // 已被其他用户绑定
        IdentifierPushNotice.otaFinish to DeviceOtaFinish::class.java, // OTA 结束通知
        IdentifierPushNotice.timerExecute to DeviceTimerExecute::class.java, // 定时任务执行推送
        IdentifierPushNotice.group to DeviceGroupChanged::class.java, // 组
        IdentifierPushNotice.updateGroupName to UserUpdateGroupName::class.java, // 更新家庭名字
        IdentifierPushNotice.refreshDevices to RefreshDevices::class.java, // 刷新设备列表
        IdentifierPushNotice.newFirmwareAvailable to NewFirmwareAvailable::class.java, // 有新的固件可用
    )

    companion object {
        const val TAG = "MqttTopicParser"
    }
}
