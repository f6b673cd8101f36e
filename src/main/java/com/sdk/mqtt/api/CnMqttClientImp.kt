/*
 * Wraps a Paho asynchronous MQTT client behind the IMqttClient contract and keeps track of
 * connection state, subscriptions and listeners. connectIfNeed and forceReConnect store the config
 * and call reconnect. On an IO coroutine, reconnect tears down any old client, builds a new one,
 * installs the callback and starts connecting. When a connection completes, the callback sets the
 * disconnected buffer, notifies status listeners and resubscribes every topic held in topicLists.
 * topicLists survives disconnects, so topics passed to subscribeTopic while offline are subscribed
 * on the next connect.
 */
package com.sdk.mqtt.api

import com.blankj.utilcode.util.SPUtils
import com.sdk.mqtt.app.MqttHookApplication
import com.sdk.mqtt.bean.MqttConfig
import com.sdk.mqtt.listener.MessageCallback
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicConnectStatusCallback
import com.sdk.mqtt.utils.MqttLogger
import com.sdk.mqtt.utils.MqttTrustManager
import com.sdk.mqtt.utils.isNetworkAvailable
import com.sdk.mqtt.utils.post

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

import java.util.Random

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CnMqttClientImp : IMqttClient {

    companion object {
        const val TAG = "CnMqttClientImp"
    }

    /**
     * Set only by connectIfNeed and forceReConnect and cleared by logout; null fields flow into
     * the options and client id as nulls.
     */
    private var config: MqttConfig? = null
    /**
     * Replaced on every reconnect and nulled by disconnectInternal; it is read and written from IO
     * coroutines as well as Paho callback threads.
     */
    private var mqttAndroidClient: MqttAsyncClient? = null
    val mStatusCallbacks = HashSet<MqttConnectStatusCallback>()
    val mTopicStatusCallbacks = HashSet<TopicConnectStatusCallback>()

    /**
     * Runs listeners on the calling thread, which for Connected and ConnectionLost is a Paho
     * callback thread.
     */
    internal fun connectStatusCallback(status: MqttConnectStatus) {
        mStatusCallbacks.forEach { call ->
            call.onStatusChanged(status)
        }
    }

    /**
     * Maps each topic to the result of its last subscribe request.
     */
    var topicStatus = mutableMapOf<String, Boolean>()
    internal var callback: MessageCallback? = null
    private var lastMqttConnect = 0L

    private var consumTimeOfUserTopic = 0L
    /**
     * Clears per-topic results before notifying, so listeners see an empty topicStatus; topicLists
     * is kept so connectComplete can resubscribe.
     */
    internal fun connectionLost() {
        topicStatus.clear()
        connectStatusCallback(MqttConnectStatus.ConnectionLost)
    }

    /*
   在 MQTT 客户端中，clean session 参数用于指示客户端在连接到 MQTT 代理后是否希望清除之前的会话状态。当 clean session 参数设置为 true 时，表示客户端希望清除之前的会话状态，从而以一种“干净”的状态连接到代理。这可以用于释放之前会话中的资源，确保客户端以最新的状态连接到代理。
    * */
    private fun generateConnectOptions(): MqttConnectOptions {
        val options = MqttConnectOptions()

        // With a clean session the broker keeps no subscriptions between connections, which is why
        // connectComplete resubscribes topicLists each time.
        options.isCleanSession = true
        options.userName = config?.ssoId
        options.password = config?.token?.toCharArray()
        options.connectionTimeout = 30
        options.keepAliveInterval = 30
        // Paho's automatic reconnect calls connectComplete with reconnect = true on the same
        // client, so the same resubscribe path runs.
        options.isAutomaticReconnect = true

        when {
            config?.endpoint?.lowercase()?.contains("ssl") == true -> {
                try {
                    // 服务器证书校验逻辑，由 MqttTrustManager 进行服务器证书的校验。
                    val trustManagers = arrayOf<TrustManager>(MqttTrustManager())
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, trustManagers, null)
                    options.socketFactory = sslContext.socketFactory
                    MqttLogger.d(TAG, "TrustManager::: MqttTrustManager")
                } catch (e: Exception) {
                    // If the SSL setup throws, the options are still returned, just without the
                    // custom socket factory.
                    e.printStackTrace()
                }
            }
        }
        MqttLogger.d(TAG, "UserName:::" + config?.ssoId)
        MqttLogger.d(TAG, "Password:::" + (if (config?.token != null) "******" else null))
        MqttLogger.d(TAG, "endpoint:::" + config?.endpoint)
        return options
    }

    /**
     * Called from connectComplete, so the settings land on the client that has just connected. Up
     * to 500 publishes are held in memory while disconnected, and because old messages are not
     * deleted, a full buffer refuses new ones.
     */
    internal fun initBufferOptions() {
        val disconnectedBufferOptions = DisconnectedBufferOptions()
        disconnectedBufferOptions.isBufferEnabled = true
        disconnectedBufferOptions.bufferSize = 500
        disconnectedBufferOptions.isPersistBuffer = false
        disconnectedBufferOptions.isDeleteOldestMessages = false
        mqttAndroidClient?.setBufferOpts(disconnectedBufferOptions)
    }

    /**
     * Allows at most one reconnect per 3000 ms and records the time only when it allows one. For
     * example, if the last accepted call was at 10000, a call at 12000 returns false and a call at
     * 13000 returns true and stores 13000.
     */
    private fun isMqttEnableInit(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastMqttConnect >= 3000) {
            lastMqttConnect = now
            true
        } else {
            false
        }
    }

    /**
     * Each call starts its own scope on Dispatchers.IO, so callers return at once and learn the
     * outcome only through the callbacks.
     */
    private fun reconnect(skipCheck: Boolean = false) {
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            // The check runs even when skipCheck is true, so a forced reconnect also restarts the
            // 3-second window for later unforced calls.
            val isMqttInit = isMqttEnableInit()
            MqttLogger.d(TAG, "isMqttEnableInit() == $isMqttInit ")
            if (!isMqttInit && !skipCheck) return@launch

            try {
                MqttLogger.d(TAG, "force reconnect")
                consumTimeOfUserTopic = System.currentTimeMillis()
                // The old client is disconnected and nulled before the new one is built, so the
                // close call that follows finds null.
                disconnectInternal()

                MqttLogger.d(
                    TAG,
                    "init manager ssoId = ${config}?.ssoId endpoint= ${config}?.endpoint"
                )
                MqttLogger.d(TAG, "clientid:${config?.ssoId}@IOC@android@${uuid1}")

                mqttAndroidClient?.close()
                // The client id ends with uuid1, which is freshly random on every read, so each
                // reconnect presents a new client id rather than the stored uuid.
                mqttAndroidClient = MqttAsyncClient(
                    config?.endpoint,
                    "${config?.ssoId}@IOC@android@${uuid1}",
                    MemoryPersistence(),
                )
                mqttAndroidClient?.setCallback(object : MqttCallbackExtended {
                    override fun messageArrived(topic: String, message: MqttMessage?) {
                        // A null message becomes an empty string; the bytes are decoded with the
                        // platform default charset.
                        callback?.onMessageArrived(topic, String(message?.payload ?: ByteArray(0)))
                    }

                    override fun deliveryComplete(token: IMqttDeliveryToken?) {

                    }

                    override fun connectComplete(reconnect: Boolean, serverURI: String) {
                        MqttLogger.d(
                            TAG,
                            "MqttCallback mqtt connect Complete, reconnect = $reconnect"
                        )
                        initBufferOptions()
                        connectStatusCallback(MqttConnectStatus.Connected)
                        // A copy is needed because refreshTopic clears topicLists before
                        // subscribeTopic reads its argument; passing the list itself would hand
                        // over an emptied list.
                        refreshTopic(topicLists.toList())
                    }

                    override fun connectionLost(cause: Throwable?) {
                        this@CnMqttClientImp.connectionLost()
                        MqttLogger.d(TAG, "MqttCallback mqtt connectionLost$cause")
                    }
                })
                // The connect is asynchronous and has no listener; only exceptions thrown
                // synchronously reach the catch below, where they are just logged.
                mqttAndroidClient?.connect(generateConnectOptions(), null, null)
            } catch (e: Exception) {
                MqttLogger.e(TAG, "connectMqtt error $e")
            }
        }
    }

    override fun addConnectCallback(callback: MqttConnectStatusCallback) {
        mStatusCallbacks.add(callback)
    }

    override fun addTopicStatusCallback(callback: TopicConnectStatusCallback) {
        mTopicStatusCallbacks.add(callback)
    }

    /**
     * Connects only when there is no connection, the endpoint is non-empty and the network is up;
     * otherwise the config is not stored. Even then, reconnect's 3-second throttle can drop the
     * attempt.
     */
    override fun connectIfNeed(config: MqttConfig) {
        val isConnected = isConnected()
        val isNetworkAvailable = isNetworkAvailable(MqttHookApplication.app)
        MqttLogger.d(
            TAG,
            "connectIfNeed: connected = $isConnected,config?.endpoint = ${config.endpoint.isNullOrEmpty()},isNetworkAvailable = $isNetworkAvailable"
        )
        if (!isConnected && !config.endpoint.isNullOrEmpty() && isNetworkAvailable) {
            this.config = config
            MqttLogger.d(TAG, "reconnect")
            reconnect()
        } else {
            MqttLogger.d(TAG, "reconnect false")
        }
    }


    /**
     * Holds every topic requested since the last refresh or logout, whether or not it has been
     * subscribed on the broker yet.
     */
    internal var topicLists = mutableListOf<String>()

    /**
     * Reads push_uuid from the "cnMqtt" preferences. When it is empty, a new value is made and
     * saved through post, so a second read before that write runs can produce a different value.
     */
    val uuid: String
        get() {
            val sp = SPUtils.getInstance("cnMqtt")
            var uuid = sp.getString("push_uuid")
            if (uuid.isEmpty()) {
                uuid = "android" + "-" + abs(Random().nextLong()) + "-" + System.currentTimeMillis();
                post { sp.put("push_uuid", uuid) }
            }
            return uuid
        }

    val uuid1: String
        get() {
            return "android" + "-" + abs(Random().nextLong()) + "-" + System.currentTimeMillis();
        }

    /**
     * runCatching swallows a failing disconnect, so close and the nulling still happen.
     */
    fun disconnectInternal() {
        try {
            MqttLogger.d(TAG, "mManager disconnect:$mqttAndroidClient")
            runCatching {
                mqttAndroidClient?.disconnect()
            }
            mqttAndroidClient?.close()
            mqttAndroidClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Skips the connection, endpoint and network checks and bypasses the throttle.
     */
    override fun forceReConnect(config: MqttConfig) {
        this.config = config
        reconnect(true)
    }

    override fun freshMqttToken(cognitoId: String, mqttToken: String) {

    }

    /**
     * Publishes at QoS 1 with the retained flag set, and does nothing while the client is null.
     * isHttpsType has no effect here.
     */
    override fun sendMqtt(data: String, topic: String, isHttpsType: Boolean) {
        try {
            mqttAndroidClient?.publish(
                topic,
                data.toByteArray(),
                1,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun getIdentifier(deviceId: String): String {
        return ""
    }

    override fun isConnected(): Boolean {
        return mqttAndroidClient?.isConnected == true
    }

    /**
     * The disconnect runs asynchronously, while config and the topic state are cleared at once on
     * the calling thread.
     */
    override fun logout() {

        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            disconnectInternal()
        }
        config = null
        topicStatus.clear()
        topicLists.clear()
    }

    /**
     * Starts from an empty topicLists. Broker subscriptions for topics missing from the new list
     * are not unsubscribed.
     */
    override fun refreshTopic(topics: List<String>) {
        topicLists.clear()
        subscribeTopic(topics)
    }

    override fun removeConnectCallback(callback: MqttConnectStatusCallback) {
        mStatusCallbacks.remove(callback)
    }

    override fun removeTopicStatusCallback(callback: TopicConnectStatusCallback) {
        mTopicStatusCallbacks.remove(callback)
    }

    override fun setMsgListener(callback: MessageCallback) {
        this.callback = callback
    }

    /*
   Qos 默认是0；
   Qos 1 at least once，确保消息到达一次，在某些情况下可能传递重复消息。
   Qos 2 exactly once，确保消息到达一次。
   保留/不保留。每个消息都可以被标记为保留消息。如果发送方发布一条消息，并在该消息中将保留标志设置为 true，
   那么 MQTT 服务器将保存最后保留的消息和 QoS。
     * */
    //订阅者订阅topic
    override fun subscribeTopic(topics: List<String>) {
        // Checks only against topicLists, so duplicates within the argument survive: ["a","a"]
        // with an empty topicLists yields ["a","a"].
        val newTopic = mutableListOf<String>()
        topics.forEach {
            if (!topicLists.contains(it)) {
                newTopic.add(it)
            }
        }
        // Topics are recorded before the connection check, so topics added while offline are
        // subscribed by connectComplete.
        topicLists.addAll(newTopic)
        if (mqttAndroidClient == null || isConnected() == false || newTopic.isNullOrEmpty()) {
            return
        }
        MqttLogger.i(TAG, "subscribeTopic: $topics")
        // All new topics go out at QoS 1 in one request, and its single result is applied to the
        // whole batch.
        mqttAndroidClient?.subscribe(newTopic.toTypedArray(), newTopic.map { 1 }.toIntArray(), null,
            object :
                IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mTopicStatusCallbacks.forEach { call ->
                        call.onStatusChanged(newTopic, true)
                    }
                    newTopic.forEach {
                        topicStatus[it] = true
                    }
                    MqttLogger.i(TAG, "subscribeTopic success: $topics")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mTopicStatusCallbacks.forEach { call ->
                        call.onStatusChanged(newTopic, false)
                    }
                    newTopic.forEach {
                        topicStatus[it] = false
                    }
                    MqttLogger.i(TAG, "subscribeTopic fail: $topics")
                }
            })
    }

    //取消订阅
    override fun unSubscribeTopic(topics: List<String>) {
        try {
            // The unsubscribe is sent only if at least one topic was tracked, but it then includes
            // every given topic, even untracked ones.
            if (topicLists.removeAll(topics)) {
                mqttAndroidClient?.unsubscribe(topics.toTypedArray(), null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
