/*
 * Feeds MqttTopicParser raw topics and JSON payloads and checks what it returns. A property report
 * comes back as a map keyed by device id, and a gateway's subDevice groups are expanded into one
 * entry per listed device. A user topic comes back as a pair of bean class and bean, or null when
 * the parser drops the message: an unmapped notice type, a login notice from this app's own uuid,
 * or a push with positions or terminal set. One parser instance serves each test, which matters
 * because repeating the same report on the same topic returns null.
 */
package com.ralsadex.bmmqtt.utils

import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.bmmqtt.bean.NotificationPush
import com.ralsadex.bmmqtt.bean.OtaMessageBean
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmmqtt.bean.UserOffline
import com.ralsadex.raltavel.utils.UuidUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MqttTopicParserTest {
    /**
     * The parser keeps what it has already seen, so the repeat check below relies on reusing this
     * instance.
     */
    private val parser = MqttTopicParser()

    @Test
    fun aGatewayReportIsSplitPerDeviceAndARepeatOnTheSameTopicIsDropped() {
        val topic = "/sys/pk-gw/gw1/thing/event/property/post"
        val payload = """{"msgId":"a","params":{"isOnline":{"value":1,"time":5}},"subDevice":[""" +
            """{"time":9,"devices":[{"deviceId":"s1"},{"deviceId":"s2"}],"params":{"powerSwitch":{"value":1}},"msgId":"b"}]}"""

        val devices = parser.propertyTopicMsgParse(topic, payload)!!

        // gw1 is the topic segment after pk-gw; s1 and s2 come from the devices list of the
        // subDevice group.
        assertEquals(setOf("gw1", "s1", "s2"), devices.keys)
        assertEquals(5L, (devices["gw1"] as PropertyBean).params!!["isOnline"]!!.time)
        // each sub-device property carries the time of its group
        assertEquals(9L, (devices["s2"] as PropertyBean).params!!["powerSwitch"]!!.time)
        // The identical report on the same topic is dropped, yet the same payload on the set-reply
        // topic is parsed, so repeats are tracked per topic.
        assertNull(parser.propertyTopicMsgParse(topic, payload))
        assertNotNull(parser.propertyTopicMsgParse("/sys/pk-gw/gw1/thing/service/property/set_reply", payload))
    }

    @Test
    fun userTopicsBecomeTheirBeansAndTheRestIsDropped() {
        val notice = "/sys/u1/thing/event/pushnotice"
        val online = parser.userTopicMsgParse(notice, """{"type":"online","msgId":"1","notice":{"deviceId":"d1"}}""")!!
        assertEquals(DeviceOnline::class.java, online.first)
        assertEquals("d1", (online.second as DeviceOnline).notice!!.deviceId)
        // A pushnotice of type changeLeaveMessage yields null.
        assertNull(parser.userTopicMsgParse(notice, """{"type":"changeLeaveMessage","msgId":"2"}"""))

        val notify = "/sys/u1/thing/push/notify"
        fun push(msgId: String, extra: String) = parser.userTopicMsgParse(notify, """{"msgId":"$msgId","extraAttribute":$extra}""")
        assertEquals(UserOffline::class.java, push("3", """{"eventType":0,"eventValue":"{\"deviceId\":\"phone-2\"}"}""")!!.first)
        // the app's own login elsewhere is not reported
        assertNull(push("4", """{"eventType":0,"eventValue":"{\"deviceId\":\"${UuidUtils.defaultUuid}\"}"}"""))
        assertEquals(NotificationPush::class.java, push("5", """{"eventType":3}""")!!.first)
        // eventType 3 is dropped when positions is "1" or terminal is "2".
        assertNull(push("6", """{"eventType":3,"positions":"1"}"""))
        assertNull(push("7", """{"eventType":3,"terminal":"2"}"""))

        // For an OTA topic the device id is the last topic segment, dev9, and percentage is read
        // from the payload.
        val ota = parser.userTopicMsgParse("/ota/notify/pk1/dev9", """{"msgId":"8","percentage":40}""")!!
        assertEquals("dev9", (ota.second as OtaMessageBean).deviceId)
        assertEquals(40, (ota.second as OtaMessageBean).percentage)
    }
}
