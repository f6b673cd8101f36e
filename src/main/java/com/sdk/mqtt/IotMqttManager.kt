/*
 * Holds one process-wide IMqttClient together with the shared listener registries and the
 * interceptor, parser, logger, offline and wake-up hooks, which are kept here for other code to
 * read. innerInit must run first, on the main thread: it builds the client for the chosen
 * MqttType, attaches an IotMqttMsgReceiver, and registers network and foreground listeners that
 * reconnect with the stored config. Until then every delegating call is a silent no-op, because
 * mIMqttClient is null. The config is stored by forceReConnect and updated by freshMqttToken, so
 * automatic reconnects reuse the latest credentials.
 */
package com.sdk.mqtt

import android.app.Activity
import androidx.annotation.MainThread
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.sdk.mqtt.api.IMqttClient
import com.sdk.mqtt.bean.MqttConfig
import com.sdk.mqtt.bean.MqttType
import com.sdk.mqtt.listener.IMqttLog
import com.sdk.mqtt.listener.IotMqttMsgReceiver
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicConnectStatusCallback
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.utils.BaseTopicParser
import com.sdk.mqtt.utils.ConnectivityEngine
import com.sdk.mqtt.utils.IWakeUp
import com.sdk.mqtt.utils.MqttGenerator
import com.sdk.mqtt.utils.MqttMsgInterceptor
import com.sdk.mqtt.utils.OfflineApi
import com.ralsadex.bmmqtt.bean.PropertyTopic
import com.ralsadex.bmmqtt.bean.UserTopic
import com.sdk.mqtt.listener.PropertyTimeOutListener
import com.sdk.mqtt.listener.TopicTimeOutListener

/**
 * mqtt 连接管理类
 */

object IotMqttManager {


    /**
     * Null until innerInit; every delegating method uses ?. so calls made before then do nothing.
     */
    internal var mIMqttClient: IMqttClient? = null
    /**
     * Last config passed to forceReConnect; the network and foreground listeners reconnect with it
     * only when it is non-null.
     */
    internal var config: MqttConfig? = null
    /**
     * Defaults to CN and is replaced by innerInit.
     */
    private var type: MqttType = MqttType.CN

    /**
     * 用户级别的 topic 的监听，key 是 topic对应的 bean, value 是 相关 topic 的监听
     **/
    val userTopicListenners = mutableMapOf<Class<*>, MutableList<TopicListener<UserTopic<*>>>>()
     /**
     * publik 之后的用户级别回调监听， key topicid value realTopic(要被去掉订阅) Pair 回调的 category，用于去重复回调
     * **/
     val userTopicTimeOutListenners: MutableMap<String, Pair<Runnable, TopicTimeOutListener<Any?>>> = mutableMapOf()
    /**
     * publik 之后的设备级别回调监听，key 是 topicid value 取消订阅的topicid  Pair 回调的topicid ，用于去重复回调
     * **/
     val deviceTopicTimeOutListenners: MutableMap<String, Pair<Runnable, PropertyTimeOutListener>> = mutableMapOf()
    /**
     * 设备级别的全量topic回调监听，key 是device唯一标识，value 是监听
     * **/
    val deviceTopicListenners = mutableMapOf<String, MutableList<TopicListener<PropertyTopic>>>()
    /**
     * Full-property listeners registered without a device id, so they are not tied to one device
     * key.
     */
    val alldeviceTopicListenners = mutableListOf<TopicListener<PropertyTopic>>()
    /**
     * 设备级别的增量topic回调监听，key 是device唯一标识，value 是监听
     * **/
    val incDeviceTopicListenners = mutableMapOf<String, MutableList<TopicListener<Map<String, Any>>>>()
    /**
     * Incremental listeners registered without a device id, the counterpart of
     * alldeviceTopicListenners.
     */
    val incAlldeviceTopicListenners = mutableListOf<TopicListener<Map<String, Any>>>()

    /**
     * 拦截处理器
     * **/
    var interceptor: MqttMsgInterceptor? = null

    //属性协议解析工具
    var parser: BaseTopicParser? = null

    var tlog: IMqttLog? = null

    var innerOfflineApi: OfflineApi? = null

    var iWakeUp: IWakeUp? = null

    fun getMqttMsgInterceptor(): MqttMsgInterceptor? {
        return interceptor
    }

    fun getTopicParser(): BaseTopicParser? {
        return parser
    }

    fun logout() {
        mIMqttClient?.logout()
    }

    fun forcePingReq() {
        mIMqttClient?.forcePingReq()
    }

    fun addConnectCallback(callback: MqttConnectStatusCallback) {
        mIMqttClient?.addConnectCallback(callback)
    }

    fun removeConnectCallback(callback: MqttConnectStatusCallback) {
        mIMqttClient?.removeConnectCallback(callback)
    }

    fun addTopicStatusCallback(callback: TopicConnectStatusCallback) {
        mIMqttClient?.addTopicStatusCallback(callback)
    }

    fun removeTopicStatusCallback(callback: TopicConnectStatusCallback) {
        mIMqttClient?.removeTopicStatusCallback(callback)
    }

    /**
     * 设置 mqtt 拦截器
     * **/
    fun setMqttMsgInterceptor(interceptor: MqttMsgInterceptor) {
        this.interceptor = interceptor
    }

    /**
     *
     * 设置 解析器
     * **/
    fun setTopicParser(parser: BaseTopicParser) {
        this.parser = parser
    }

    /**
     * 替换 wake up 周期
     * **/
    fun setWakeUp(iWakeUp: IWakeUp) {
        this.iWakeUp = iWakeUp
    }

    /**
     * 替换 离线消息解绑
     * **/
    fun setOfflineApi(offlineApi: OfflineApi) {
        innerOfflineApi = offlineApi
    }

    fun isConnected(): Boolean {
        // == true turns a missing client or a false result into false.
        return mIMqttClient?.isConnected() == true
    }

    fun forceReConnect(config: MqttConfig) {
        // The config is saved even when there is no client yet, so the listeners from a later
        // innerInit can still reconnect with it.
        this.config = config
        mIMqttClient?.forceReConnect(config)
    }

    fun getIdentifier(deviceId: String): String? {
        return mIMqttClient?.getIdentifier(deviceId)
    }

    fun freshMqttToken(cognitoId: String?, mqttToken: String?) {
        // Acts only when both values are non-null; otherwise the stored config and the client keep
        // the old credentials. The config is updated first, so later automatic reconnects also use
        // the new token.
        cognitoId?.let { id ->
            mqttToken?.let { token ->
                config?.cognitoId = id
                config?.token= token
                mIMqttClient?.freshMqttToken(id, token)
            }
        }
    }

    /**
     * 发送 mqtt 请求
     * @param data topic的 model
     * @param topic 主题
     * @param isHttpsType 是否使用https协议
     * **/
    fun sendMqtt(data: String, topic: String, isHttpsType: Boolean = false) {
        // isHttpsType defaults to false; with no client the message is dropped.
        mIMqttClient?.sendMqtt(data, topic,isHttpsType)
    }

    fun subscribeTopic(topics: List<String>) {
        mIMqttClient?.subscribeTopic(topics)
    }

    fun enableLog(ilog: IMqttLog) {
        this.tlog = ilog
    }

    fun unSubscribeTopic(topics: List<String>) {
        mIMqttClient?.unSubscribeTopic(topics)
    }

    fun refreshTopic(topics: List<String>) {
        mIMqttClient?.refreshTopic(topics)
    }

    @MainThread
    fun innerInit(type: MqttType) {
        this.type = type

        // Each call builds a fresh client and adds another network and app-status listener; the
        // listeners read mIMqttClient and config when they fire, so they act on the newest ones.
        val client = MqttGenerator().build(type)
        client.setMsgListener(IotMqttMsgReceiver())
        mIMqttClient = client

        //网络变化的重试机制
        ConnectivityEngine.registerNetworkChangeListener { isConnected, networkType ->
            if (isConnected) config?.let {
                mIMqttClient?.connectIfNeed(it)
            }
        }
        //应用状态发生改变
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // Returning to the foreground also retries the connection with the stored config.
            override fun onForeground(activity: Activity) {
                config?.let {
                    mIMqttClient?.connectIfNeed(it)
                }

            }

            // Going to the background leaves the client as it is.
            override fun onBackground(activity: Activity) {
            }
        })
    }


}
