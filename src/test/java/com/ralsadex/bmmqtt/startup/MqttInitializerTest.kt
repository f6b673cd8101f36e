/*
 * Exercises the MQTT client against the broker that DeviceDataHost runs. In the first test, a
 * broker restart while the cloud holds a renewed token leaves the client disconnected. It
 * reconnects only after the app is given the new token and the lifecycle helper is told of the
 * change. In the second test, a login-elsewhere notice on the user's notify topic reaches a
 * registered UserOfflineCallback with its date, and a logout disconnects. The @After stop tears
 * the host down so that the tests do not share a connection.
 */
package com.ralsadex.bmmqtt.startup

import app.common.CommonLifecycleHelper
import callback.UserOfflineCallback
import com.sdk.mqtt.IotMqttManager
import com.velraria.startup.DeviceDataHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MqttInitializerTest {

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    @Test
    fun theBrokerRefusesAStaleTokenAndTheNewTokenConnectsAgain() {
        val backend = DeviceDataHost.start()
        // the cloud renews the user's token while the broker drops every connection
        DeviceDataHost.cloudToken(backend, "renewed-token")
        DeviceDataHost.broker().restart()
        DeviceDataHost.await("disconnected") { !IotMqttManager.isConnected() }
        Thread.sleep(2500) // the client's own retries with the old token
        // The 2.5 s wait lets the client's own retries run; the client must still be disconnected
        // afterwards.
        assertFalse(IotMqttManager.isConnected())

        // Sets the stored token before announcing the change, then the test waits for the
        // reconnect.
        DeviceDataHost.appToken("renewed-token")
        CommonLifecycleHelper.notifyTokenChanged("renewed-token")

        DeviceDataHost.await("connected with the new token") { IotMqttManager.isConnected() }
    }

    @Test
    fun aLoginElsewhereReportsItsDateAndLogoutDisconnects() {
        DeviceDataHost.start()
        var offlineSince: String? = null
        CommonLifecycleHelper.registerUserOffline(RuntimeEnvironment.getApplication(), object : UserOfflineCallback {
            override fun onUserOffline(date: String) {
                offlineSince = date
            }
        })
        val topic = "/sys/10001/thing/push/notify"
        // A message published before this subscription exists would not be delivered, so the test
        // waits for it.
        DeviceDataHost.await("the user's topics subscribed") { DeviceDataHost.subscribed.contains(topic) }

        // eventType 0 with an eventValue naming another device is the login-elsewhere notice;
        // eventValue is JSON inside a string, hence the escaped quotes.
        DeviceDataHost.broker().publish(topic, """{"msgId":"n1","extraAttribute":{"eventType":0,""" +
            """"eventValue":"{\"deviceId\":\"phone-2\",\"loginDate\":\"2026-03-01 09:30\"}"}}""")

        DeviceDataHost.await("the offline report") { offlineSince != null }
        assertEquals("2026-03-01 09:30", offlineSince)

        CommonLifecycleHelper.notifyLogout()
        DeviceDataHost.await("disconnected") { !IotMqttManager.isConnected() }
    }
}
