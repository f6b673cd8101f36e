/*
 * Processes each incoming MQTT message in intercept. Push-notify topics are answered first, with a
 * reply sent on a rewritten topic. Then a key built from msgId and topic is checked against a
 * short list of recent keys, and only unseen messages are forwarded to the React Native side. The
 * list is state that this object keeps across all calls.
 */
package com.ralsadex.bmmqtt.interceptor

import android.content.Context

import com.google.gson.Gson
import com.sdk.mqtt.IotMqttManager
import com.ralsadex.raltavel.utils.UuidUtils
import com.ralsadex.bmmqtt.bean.MqttReplyBean
import com.ralsadex.liblog.TLog

import app.common.CommonLifecycleHelper

import org.json.JSONException
import org.json.JSONObject

object RNMsgInterceptor {
    private const val TAG = "RNMsgInterceptor"

    /**
     * Holds the newest key at index 0 and at most 20 entries; when the list is full, the last
     * entry is removed before the new key is inserted.
     */
    private val msgIdList = mutableListOf<String>()

    // 判断msgId是否重复
    private fun msgIdIsRepeat(topic: String?, payLoad: String?): Boolean {
        var isMsgIdRepeat = false
        try {
            var msgIdStr = ""
            val jsonObject = JSONObject(payLoad)
            val msgId = jsonObject.optString("msgId")
            // With no msgId the key becomes the current millisecond time, so such a message counts
            // as a repeat only if another one arrives on the same topic in the same millisecond.
            msgIdStr = if (msgId.isEmpty()) "" + System.currentTimeMillis() else msgId
            // 有些消息没有msgId，只能用topic拼上来判断重复
            msgIdStr = "${msgIdStr}_$topic"
            val isContainMsgid = msgIdList.contains(msgIdStr)
            TLog.i(TAG, "msgIdIsRepeat: isContainMsgid : $isContainMsgid")
            if (!isContainMsgid) {
                if (msgIdList.size == 20) {
                    msgIdList.removeAt(19)
                }
                msgIdList.add(0, msgIdStr)
            } else {
                isMsgIdRepeat = true
            }
        } catch (e: JSONException) {
            TLog.e(TAG, "msgIdIsRepeat: exception : ", e)
        }
        return isMsgIdRepeat
    }

    //主动回复接收到的mqtt消息
    private fun replyMsg(topic: String?, message: String?) {
        try {
            topic?.let {
                if (it.contains("/thing/push/notify")) {
                    // Each replace changes every match in the topic, e.g.
                    // /sys/a/b/thing/push/notify becomes /up/a/b/notice/notify_reply.
                    val topicSend = it.replace("thing/", "")
                            .replace("push", "notice")
                            .replace("notify", "notify_reply")
                            .replace("sys", "up")
                    val msgId = JSONObject(message).optString("msgId")
                    val mqttReplyMsg = MqttReplyBean(msgId = msgId,clientId = UuidUtils.defaultUuid)
                    val mqttReplyMsgStr = Gson().toJson(mqttReplyMsg)
                    IotMqttManager.sendMqtt(mqttReplyMsgStr, topicSend, false)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun intercept(context: Context, topic: String?, payload: String?): String? {
        // The reply is sent before the repeat check, so duplicate messages are still answered.
        replyMsg(topic,payload)
        val isMsgIdRepeat  = msgIdIsRepeat(topic, payload)
        TLog.i(TAG, "isMsgIdRepeat = $isMsgIdRepeat")
        if(!isMsgIdRepeat){
            TLog.i(TAG, "callRNMqttMsg---")
            CommonLifecycleHelper.instance.notifyRnMqttMsg(topic, payload)
        }
        // The payload is returned unchanged whether or not it was forwarded.
        return payload
    }
}
