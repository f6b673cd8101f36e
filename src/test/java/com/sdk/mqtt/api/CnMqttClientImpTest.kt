/*
 * Checks that the app's MQTT client, once the broker restarts, reconnects by itself, subscribes
 * its topic again and still hands a device's property report to a listener added before the
 * restart. DeviceDataHost.start brings the app up to a logged-in user with a connected client, and
 * stop() logs out and restores the backend's user and devices. Reports and connection statuses go
 * into synchronized lists because the client's callbacks run off the test thread.
 */
package com.sdk.mqtt.api

import backend.MqttBroker
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicListener
import com.velraria.startup.DeviceDataHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CnMqttClientImpTest {

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    @Test
    fun aLostConnectionComesBackByItselfWithItsSubscriptions() {
        val backend = DeviceDataHost.start()
        val device = backend.state.devices.first { it.deviceId == "40001" }
        val topic = MqttBroker.propertyTopic(device)
        val reports = Collections.synchronizedList(mutableListOf<PropertyBean>())
        IotMqttManager.addDeviceTopicListener("40001", object : TopicListener<PropertyBean> {
            override fun onMessage(t: PropertyBean) {
                reports.add(t)
            }
        })
        val statuses = Collections.synchronizedList(mutableListOf<MqttConnectStatus>())
        IotMqttManager.addConnectCallback(object : MqttConnectStatusCallback {
            override fun onStatusChanged(status: MqttConnectStatus) {
                statuses.add(status)
            }
        })
        IotMqttManager.subscribeTopic(listOf(topic))
        DeviceDataHost.await("subscribed") { DeviceDataHost.subscribed.contains(topic) }

        // The topic may already have been confirmed more than once, so the count taken now lets
        // the later wait require one more confirmation, which only a new subscription after the
        // reconnect can add.
        val confirmed = DeviceDataHost.subscribed.count { it == topic }
        DeviceDataHost.broker().restart()

        DeviceDataHost.await("connection lost") { MqttConnectStatus.ConnectionLost in statuses }
        // Paho's reconnect delay doubles after each failed try, up to 128 s, and it is shared by
        // every client of the test sandbox (earlier tests' clients with stale tokens fail too)
        DeviceDataHost.await("connected and subscribed again", 150) {
            // Both halves are needed: being connected again can come before the topic is
            // subscribed again, and the report below is meant for a subscribed client.
            IotMqttManager.isConnected() && DeviceDataHost.subscribed.count { it == topic } > confirmed
        }
        DeviceDataHost.broker().report(device, mapOf("powerSwitch" to 1))
        DeviceDataHost.await("the report after the restart") { reports.size == 1 }
        // The report sends the integer 1, but the value arrives as a Double, so 1.0 is compared.
        assertEquals(1.0, reports[0].params!!["powerSwitch"]!!.value)
    }
}
