package com.velraria.startup

import android.os.Looper
import app.common.CommonLifecycleHelper
import backend.Backend
import backend.MqttBroker
import backend.State
import com.ralsadex.appinit.AppHost
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.libregion.UserHelper
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.listener.TopicConnectStatusCallback
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

/**
 * The app with its device data layer against the backend stand-in and its MQTT broker, up to a
 * logged-in user whose MQTT client is connected.
 */
object DeviceDataHost {
    private const val TOKEN = "device-data-access-token"

    /** Topics the broker confirmed, in the order it confirmed them. */
    val subscribed: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private var kept: List<State.Device> = emptyList()
    private var keptOnline: Map<String, Boolean> = emptyMap()
    private var keptProperties: Map<String, Map<String, Any?>> = emptyMap()
    private var keptTokens: Pair<String?, String?> = null to null

    fun start(): Backend {
        val backend = Backend.start()
        // what the tests change of the stand-in's user and devices is put back by stop()
        keptTokens = backend.state.users[0].let { it.accessToken to it.serviceToken }
        kept = backend.state.devices.toList()
        keptOnline = kept.associate { it.deviceId to it.online }
        keptProperties = kept.associate { it.deviceId to LinkedHashMap(it.properties) }
        // the user agreed to the privacy policy at the first start, so the start-up tasks that wait
        // for it (this part's MqttInitializer and LibDeviceInitializer) run at the start
        MmkvCache.getMmkv("logout_protected").setBool("hasAgreePrivacyPolicy", true)
        // the app starts logged out: a login an earlier test left would ask for MQTT with its token
        appToken("")
        AppHost.start()
        recordSubscriptions()
        // a finished login: the app holds the user's tokens (China's account token, the other
        // regions' IoT service token) and tells the start-up tasks
        cloudToken(backend, TOKEN)
        appToken(TOKEN)
        CommonLifecycleHelper.notifyLogin()
        await("MQTT connected") { IotMqttManager.isConnected() }
        return backend
    }

    /** From now on the topics the broker confirms to the app's MQTT client go into [subscribed]. */
    fun recordSubscriptions() {
        subscribed.clear()
        IotMqttManager.addTopicStatusCallback(object : TopicConnectStatusCallback {
            override fun onStatusChanged(topic: List<String>, success: Boolean) {
                if (success) subscribed.addAll(topic)
            }
        })
    }

    fun broker(): MqttBroker = MqttBroker.get()!!

    /** The token the account service issued to the user. */
    fun cloudToken(backend: Backend, token: String) {
        backend.state.users[0].accessToken = token
        backend.state.users[0].serviceToken = token
        backend.state.tokens[token] = backend.state.users[0]
    }

    /** The token the app holds for the user. */
    fun appToken(token: String) {
        UserHelper.saveAccountAccessToken(token)
        UserHelper.saveIotAccessToken(token)
    }

    fun stop() {
        Backend.get()?.state?.users?.get(0)?.run {
            accessToken = keptTokens.first
            serviceToken = keptTokens.second
        }
        Backend.get()?.state?.devices?.run {
            clear()
            addAll(kept)
            forEach {
                it.online = keptOnline.getValue(it.deviceId)
                it.properties.clear()
                it.properties.putAll(keptProperties.getValue(it.deviceId))
            }
        }
        IotMqttManager.logout()
        // the tokens start() gave the app go too (UserHelper keeps them for the whole test run)
        appToken("")
    }

    /** Runs the main looper until the condition holds, for at most [seconds]. */
    fun await(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // the main looper's clock moves with the real one, so posted delays come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for: $what")
    }
}
