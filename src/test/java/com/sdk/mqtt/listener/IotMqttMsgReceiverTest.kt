/*
 * Publishes unparseable, malformed, repeated and unchanged messages on device 40001's property
 * topic and checks which of them reach the app's listeners. One listener, added with a null device
 * id, receives every property report that passes; the other, an incremental listener for 40001,
 * receives only the properties whose value changed. The awaits between publishes keep the order of
 * the reports fixed, since the messages are handled side by side.
 */
package com.sdk.mqtt.listener

import backend.MqttBroker
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.addIncDeviceTopicListener
import com.velraria.startup.DeviceDataHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class IotMqttMsgReceiverTest {

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    @Test
    fun badAndRepeatedMessagesAreDroppedAndTheNextGoodOneStillArrives() {
        val backend = DeviceDataHost.start()
        val device = backend.state.devices.first { it.deviceId == "40001" }
        val topic = MqttBroker.propertyTopic(device)
        val reports = Collections.synchronizedList(mutableListOf<PropertyBean>())
        val changes = Collections.synchronizedList(mutableListOf<Map<String, Any>>())
        IotMqttManager.addDeviceTopicListener(null, object : TopicListener<PropertyBean> {
            override fun onMessage(t: PropertyBean) {
                reports.add(t)
            }
        })
        IotMqttManager.addIncDeviceTopicListener("40001", object : TopicListener<Map<String, Any>> {
            override fun onMessage(t: Map<String, Any>) {
                changes.add(t)
            }
        })
        IotMqttManager.subscribeTopic(listOf(topic))
        DeviceDataHost.await("subscribed") { DeviceDataHost.subscribed.contains(topic) }
        val broker = DeviceDataHost.broker()

        // Neither this message nor the next reaches a listener: the first wait passes only on the
        // m2 report, and the final list holds no extra entry.
        broker.publish(topic, "not json at all")
        broker.publish(topic, """{"msgId":"m1","params":"not an object"}""")
        val report = """{"deviceId":"40001","params":{"powerSwitch":{"value":1,"time":1700000000}},"msgId":"m2"}"""
        broker.publish(topic, report)
        DeviceDataHost.await("the first good report") { reports.size == 1 }
        // The repeated m2 is dropped by its msgId, while m3, with a new id and the same power
        // value of 1, still counts as a report, so the count reaches 2, not 3.
        broker.publish(topic, report) // the same message again
        broker.publish(topic, report.replace("m2", "m3")) // a new message that changes nothing
        DeviceDataHost.await("the unchanged report") { reports.size == 2 }
        broker.publish(topic, """{"deviceId":"40001","params":{"powerSwitch":{"value":0,"time":1700000100}},"msgId":"m4"}""")
        DeviceDataHost.await("the last report") { reports.size == 3 }
        Thread.sleep(300) // messages are handled side by side: anything left over would show now

        assertEquals(listOf("m2", "m3", "m4"), reports.map { it.msgId })
        // only the reports that changed a value count as changes
        assertEquals(listOf(mapOf("powerSwitch" to 1.0), mapOf("powerSwitch" to 0.0)), changes.toList())
        assertTrue(IotMqttManager.isConnected())
    }
}
