/*
 * Starts MQTT as an app startup task. Once the privacy gate allows it, it sets up client logging,
 * the topic parser and the message interceptor, then fetches connection info and connects if the
 * user is logged in. Login, region change, token change and regained network all lead into
 * initMqttConfigAndConnect, where the hasCallInitMqtt flag keeps only one fetch in flight. Logout
 * disconnects and clears mqttHasConfig. A user-offline push is turned into a login date and passed
 * to CommonLifecycleHelper.
 */
package com.ralsadex.bmmqtt.startup

import android.content.Context
import androidx.annotation.Keep
import app.common.CommonLifecycleHelper
import account.AccountService
import account.LoginCallback
import account.LogoutCallback
import com.google.gson.Gson
import com.rousetime.android_startup.AndroidStartup
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.bean.MqttConfig
import com.sdk.mqtt.listener.IMqttLog
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.utils.ConnectivityEngine
import com.sdk.mqtt.utils.MqttMsgInterceptor
import com.sdk.mqttcn.init
import com.ralsadex.bmmqtt.bean.EventValue
import com.ralsadex.bmmqtt.bean.UserOffline
import com.ralsadex.bmmqtt.interceptor.RNMsgInterceptor
import com.ralsadex.bmmqtt.repository.MqttInfoHelper
import com.ralsadex.bmmqtt.utils.MqttTopicParser
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import callback.AgreePrivacyPolicyCallback
import callback.RegionChangedCallback
import callback.TokenChangedCallback
import service.ServiceRegistry
import privacy.PrivacyPolicyGate

@Keep
class MqttInitializer : AndroidStartup<Boolean>() {

    /**
     * True while a getMqttInfo request is pending; it is cleared at the start of the callback, so
     * a failed or empty fetch can be retried by the next trigger.
     */
    private var hasCallInitMqtt = false
    /**
     * Set once a config is built and topics are subscribed, and cleared on logout; the network
     * listener reconnects only while it is false, so regaining network after a successful setup
     * starts no new fetch.
     */
    var mqttHasConfig: Boolean = false

    private fun initMqtt(context: Context) {
        TLog.i("AndroidStartup", "initMqtt: ")
        IotMqttManager.init()
        IotMqttManager.enableLog(object : IMqttLog {
            override fun log(tag: String, msg: String?) {
                TLog.d(tag, msg)
            }
        })
        IotMqttManager.setTopicParser(MqttTopicParser())
        val accountService =
            ServiceRegistry.findService(context, AccountService::class.java)
        // Connect at once only for a user who is already logged in; otherwise the login callback
        // below starts the connection.
        if (accountService?.isLoggedIn() == true) {
            initMqttConfigAndConnect(context)
        }
        ConnectivityEngine.registerNetworkChangeListener { isConnected, _ ->
            if (isConnected && !mqttHasConfig) {
                initMqttConfigAndConnect(context)
            }
        }
        val commonLifecycleHelper = CommonLifecycleHelper
        commonLifecycleHelper.registerRegionChanged(context, object : RegionChangedCallback {
            override fun onChanged() {
                initMqttConfigAndConnect(context)
            }
        })

        IotMqttManager.setMqttMsgInterceptor(object : MqttMsgInterceptor {
            override fun intercept(topic: String?, payLoad: String?): String? {
                TLog.i(TAG, "msg intercept")
                return RNMsgInterceptor.intercept(context, topic, payLoad)
            }
        })
        // The offline push carries a JSON string in extraAttribute.eventValue; if that value is
        // missing or malformed, the catch block runs and still notifies, with an empty date.
        IotMqttManager.addUserTopicListener(object : TopicListener<UserOffline> {
            override fun onMessage(bean: UserOffline) {
                TLog.i(TAG, "onMessage:  offline = $bean")
                try {
                    val eventValue: EventValue = Gson().fromJson(
                        bean.extraAttribute?.eventValue,
                        EventValue::class.java
                    )
                    val date = eventValue.loginDate
                    commonLifecycleHelper.notifyUserOffline(date ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    commonLifecycleHelper.notifyUserOffline("")
                }
            }
        })

        commonLifecycleHelper.registerIotTokenChanged(context, object : TokenChangedCallback {
            override fun tokenHasChange(saasToken: String?) {
                initMqttConfigAndConnect(context)
            }
        })

        commonLifecycleHelper.registerLogout(context, object : LogoutCallback {
            override fun onLogout(isKickLoginOut: Boolean, kickDate: String?) {
                // Disconnect and mark the client as unconfigured, so a later login or network-up
                // event fetches a config again.
                IotMqttManager.logout()
                mqttHasConfig = false
            }
        })
        commonLifecycleHelper.registerLogin(context, object : LoginCallback {
            override fun onLogin() {
                initMqttConfigAndConnect(context)
            }
        })
    }

    /**
     * Startup classes, by name, that the startup framework must finish before create runs here.
     */
    override fun dependenciesByName(): MutableList<String> {
        return mutableListOf(
            "com.ralsadex.appmain.startup.MainInitializer",
            "com.obbebex.startup.AccountInitializer"
        )
    }

    fun initMqttConfigAndConnect(context: Context) {
        // A second trigger while a fetch is pending is dropped, not queued.
        if (hasCallInitMqtt) {
            return
        }
        hasCallInitMqtt = true
        MqttInfoHelper.getMqttInfo {
            hasCallInitMqtt = false
            it ?: return@getMqttInfo
            val host = it.loadBalance
            val clientId = it.userId
            val token = HostHelper.getIotRegionCode()
            // All three values are required; if any is null or empty, nothing connects and
            // mqttHasConfig keeps its old value.
            if (clientId.isNullOrEmpty() || host.isNullOrEmpty() || token.isNullOrEmpty()) {
                return@getMqttInfo
            }
            val mqttConfig = MqttConfig.Builder()
                .setEndpoint(host)
                .setToken(token)
                .setSsoId(clientId)
                .build()
            IotMqttManager.forceReConnect(mqttConfig)
            // Both subscribed topics are derived from the userId returned with the connection
            // info.
            val topics = mutableListOf<String>().apply {
                add(TopicsNameUtil.pushNotice(clientId))
                add(TopicsNameUtil.pushNotify(clientId))
            }
            IotMqttManager.subscribeTopic(topics)
            mqttHasConfig = true
        }
    }

    /**
     * Returns true even when MQTT setup is deferred until the privacy policy is agreed; without a
     * PrivacyPolicyGate service, setup runs at once.
     */
    override fun create(context: Context): Boolean {
        val privacyPolicyChecker =
            ServiceRegistry.findService(context, PrivacyPolicyGate::class.java)
        if (privacyPolicyChecker != null && privacyPolicyChecker.needAgreePrivacyPolicy()) {
            CommonLifecycleHelper
                .registerAgreePrivacyPolicy(context, object : AgreePrivacyPolicyCallback {
                    override fun agreedPrivacyPolicy() {
                        initMqtt(context)
                    }
                })
        } else {
            initMqtt(context)
        }
        return true
    }

    /**
     * create runs on the main thread, but waitOnMainThread returning false means startup does not
     * hold the main thread waiting for this task.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    companion object {
        const val TAG = "MqttInitializer"
    }
}
