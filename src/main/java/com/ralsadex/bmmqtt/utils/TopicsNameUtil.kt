/*
 * Builds MQTT topic strings by filling a product key, device id or user id into fixed /sys and
 * /ota templates. Each public constant pairs a suffix with a full template that prefixes it, and
 * the suffixes are also exposed on their own. Each builder function formats exactly one template
 * with String.format.
 */
package com.ralsadex.bmmqtt.utils

import java.util.Locale

/**
 * 用来管理mqtt的topic
 */
object TopicsNameUtil {
    // 上报设备事件类
    const val DEVICE_EVENT_TOPIC_SUFFIX = "/thing/event/+/post"
    /**
     * The + is the MQTT single-level wildcard, so this filter also matches the property topic
     * below; deviceEvent("p","d") yields /sys/p/d/thing/event/+/post.
     */
    const val DEVICE_EVENT_TOPIC = "/sys/%s/%s$DEVICE_EVENT_TOPIC_SUFFIX"

    // 上报设备属性类
    const val DEVICE_PROPERTY_TOPIC_SUFFIX = "/thing/event/property/post"
    const val DEVICE_PROPERTY_TOPIC = "/sys/%s/%s$DEVICE_PROPERTY_TOPIC_SUFFIX"

    // 接收设备属性类
    // 上报设备属性到服务器后，服务器需要将结果返回给来源mqtt端;如果mqtt端没有订阅该属性，那么在控制页面就得不到服务器返回的结果
    const val DEVICE_PROPERTY_TOPIC_REPLY_SUFFIX = "/thing/service/property/set_reply"
    const val DEVICE_PROPERTY_TOPIC_REPLY = "/sys/%s/%s$DEVICE_PROPERTY_TOPIC_REPLY_SUFFIX"

    // 推送配网方式的设备发现
    const val PUSH_NOTIFY_TOPIC_SUFFIX = "/thing/push/notify"
    /**
     * These templates have a single %s, so pushNotify and pushNotice take only a user id.
     */
    const val PUSH_NOTIFY_TOPIC = "/sys/%s$PUSH_NOTIFY_TOPIC_SUFFIX"

    // 推送模型
    const val PUSH_NOTICE_TOPIC_SUFFIX = "/thing/event/pushnotice"
    const val PUSH_NOTICE_TOPIC = "/sys/%s$PUSH_NOTICE_TOPIC_SUFFIX"

    //OTA server
    const val OTA_UPGRADE_TOPIC_PREFIX = "/ota/notify/"
    /**
     * Example: otaUpgrade("pk","d1") gives /ota/notify/pk/d1.
     */
    private const val OTA_UPGRADE_TOPIC_TEMPLATE = OTA_UPGRADE_TOPIC_PREFIX + "%s/%s"

    /**
     * 上报设备事件类
     */
    fun deviceEvent(
        pk: String?,
        deviceId: String?
    ): String {
        // A null pk or deviceId is formatted as the text null, not rejected.
        return String.format(
            Locale.getDefault(),
            DEVICE_EVENT_TOPIC,
            pk,
            deviceId
        )
    }

    /**
     * 上报设备属性类
     */
    fun deviceProperty(
        pk: String?,
        deviceId: String?
    ): String {
        return String.format(
            Locale.getDefault(),
            DEVICE_PROPERTY_TOPIC,
            pk,
            deviceId
        )
    }


    /**
     * 接收设备属性类
     * 上报设备属性到服务器后，服务器需要将结果返回给来源mqtt端;如果mqtt端没有订阅该属性，那么在控制页面就得不到服务器返回的结果
     */
    fun devicePropertyReply(
        pk: String?,
        deviceId: String?
    ): String {
        return String.format(
            Locale.getDefault(),
            DEVICE_PROPERTY_TOPIC_REPLY,
            pk,
            deviceId
        )
    }

    /**
     * ota 地址
     */
    fun otaUpgrade(productKey: String, deviceId: String): String {
        // No locale is passed here, but with only %s placeholders the output does not depend on
        // it.
        return String.format(OTA_UPGRADE_TOPIC_TEMPLATE, productKey, deviceId)
    }

    /**
     * 推送模型
     */
    fun pushNotice(
        userId: String?
    ): String {
        return String.format(
            Locale.getDefault(),
            PUSH_NOTICE_TOPIC,
            userId
        )
    }

    /**
     * 推送配网方式的设备发现
     */
    fun pushNotify(
        userId: String?
    ): String {
        return String.format(
            Locale.getDefault(),
            PUSH_NOTIFY_TOPIC,
            userId
        )
    }

}
