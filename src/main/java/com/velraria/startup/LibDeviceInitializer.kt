/*
 * Sets up device data and MQTT device subscriptions at app startup, once any privacy consent
 * required by the privacy gate has been given. create either runs initDevice at once or defers it
 * to the consent callback. initDevice starts a background device load and watches the selected
 * project so that its devices' topics get subscribed. It also registers a project id provider, a
 * logout handler and listeners that feed MQTT device messages into the view models.
 * distinctProjectId is shared between the project observer, the subscription callback and the
 * logout handler, and stops the same project from being subscribed twice.
 */
package com.velraria.startup

import android.content.Context
import androidx.annotation.Keep
import account.LogoutCallback
import com.blankj.utilcode.util.GsonUtils
import com.comm.utils.BackgroundExecutor
import com.velraria.utils.TopicDeviceLoader
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.rousetime.android_startup.AndroidStartup
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.bmmqtt.bean.DeviceOffline
import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.bmmqtt.bean.DeviceShared
import com.ralsadex.bmmqtt.bean.DeviceUnBind
import com.ralsadex.bmmqtt.bean.DeviceUnShared
import com.ralsadex.bmmqtt.bean.MqttInfo
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import callback.AgreePrivacyPolicyCallback
import callback.ProjectIdProvider
import service.ServiceRegistry
import privacy.PrivacyPolicyGate
import app.common.CommonLifecycleHelper

@Keep
class LibDeviceInitializer : AndroidStartup<Boolean>() {
    /**
     * Both view models come from the application-wide provider when the initializer is
     * constructed, so BaseApplication.instance must already exist by then.
     */
    private val deviceViewModel: DeviceViewModel = BaseApplication.instance.appViewModelProvider.get(
            DeviceViewModel::class.java
        )
    private val appProjectViewModel: AppProjectViewModel = BaseApplication.instance.appViewModelProvider.get(
            AppProjectViewModel::class.java
        )
    /**
     * Holds the id of the project whose device topics were last requested; "" means none, so the
     * next project emission subscribes again.
     */
    var distinctProjectId: String = ""


    companion object {
        const val TAG = "LibDeviceInitializer"
    }

    private fun initDevice(c: Context) {
        TLog.i(TAG, "initDevice: ")
        // Runs the device load on a background thread so startup is not held up by it.
        BackgroundExecutor.execute { //拉取所有设备
            deviceViewModel.loadAllDevice()
        }
        initDeviceTopic()
        // The provider reads the selected project at each call, not at registration, and returns
        // "" while no project is selected.
        ServiceRegistry.instance.getCommonApiViewModel(c)?.registerCommonApi<ProjectIdProvider>(ProjectIdProvider::class.java, object : ProjectIdProvider {
            override fun getProjectId(): String {
                return (appProjectViewModel.selectedProjectLiveData.value)?.id ?: ""
            }

        })
        CommonLifecycleHelper.instance.registerLogout(c, object : LogoutCallback {
            override fun onLogout(flag: Boolean, message: String?) {
                // Clearing the id means logging back into the same project subscribes its topics
                // again instead of being skipped as unchanged.
                distinctProjectId = ""
                deviceViewModel.deleteAllDevices()
                // a kick-out reported over MQTT logs out on the client's thread
                BackgroundExecutor.runOnUiThread { appProjectViewModel.selectedProjectLiveData.value = null }
            }
        })
        //订阅设备属性
        IotMqttManager.addDeviceTopicListener(null, object : TopicListener<PropertyBean> {
            override fun onMessage(bean: PropertyBean) {
                TLog.i(TAG, "TopicListener onMessage=" + bean)
                // Both fields are checked before the non-null assertions below, so messages
                // missing a device id or params are not applied to devices.
                if(!bean.deviceId.isNullOrEmpty() && !bean.params.isNullOrEmpty()){
                    deviceViewModel.refreshIdentifyByDeviceId(bean.deviceId!!, bean.params!!)
                }
                // Runs for every property message, including ones skipped by the check above.
                appProjectViewModel.dealMqttMessage()
            }
        })
        //设备上线
        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceOnline> {
            override fun onMessage(bean: DeviceOnline) {
                deviceViewModel.refreshDeviceLineStatus(bean)
            }
        })
        //设备下线
        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceOffline> {
            override fun onMessage(bean: DeviceOffline) {
                deviceViewModel.refreshDeviceLineStatus(bean)
            }
        })

        //绑定设备
        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceBind> {
            override fun onMessage(bean: DeviceBind) {
                // A missing notice counts as not a sub-device, but the null checks below then skip
                // the subscription anyway.
                val isSubDevice2 = bean.notice?.isSubDevice2 == true
                TLog.d(TAG, "DeviceBind==${!isSubDevice2}")
                if (!isSubDevice2) {
                    val deviceId= bean.notice?.deviceId
                    val productKey = bean.notice?.productKey
                    // Subscribes the same three topics per device (property, event, property
                    // reply) as initDeviceTopic, so a newly bound device gets updates without
                    // reselecting the project.
                    if(deviceId!=null&&productKey!=null){
                        BackgroundExecutor.execute {
                            val topicList: MutableList<String> = ArrayList()
                            topicList.add(TopicsNameUtil.deviceProperty(productKey, deviceId))
                            topicList.add(TopicsNameUtil.deviceEvent(productKey, deviceId))
                            topicList.add(TopicsNameUtil.devicePropertyReply(productKey, deviceId))
                            TLog.d(TAG, "DeviceBind==${topicList}")
                            IotMqttManager.subscribeTopic(topicList)
                        }
                    }
                }
            }
        })

        // Sharing, unsharing and unbinding all trigger the same notification and do not change
        // subscriptions here.
        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceShared> {
            override fun onMessage(t: DeviceShared) {
                CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()
            }
        })

        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceUnShared> {
            override fun onMessage(t: DeviceUnShared) {
                CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()
            }
        })

        IotMqttManager.addUserTopicListener(object : TopicListener<DeviceUnBind> {
            override fun onMessage(bean: DeviceUnBind) {
                CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()


            }
        })

    }

    private fun initDeviceTopic() {
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process, and LiveData requires it to be added on the main thread.
        appProjectViewModel.selectedProjectLiveData.observeForever {
            // 项目id未变化时不重复处理
            if (distinctProjectId == it?.id) {
                return@observeForever
            }
            TLog.i(TAG, "selectedProjectLiveData:${it}")
            it?.id?.run {
                this@LibDeviceInitializer.distinctProjectId = this

                //订阅拓扑下所有设备
                TopicDeviceLoader.loadTopicDevices(distinctProjectId) {
                    val topicDevicesBean = it?.devices
                    // Subscriptions happen off the caller's thread and only when the project has
                    // at least one device.
                    if(topicDevicesBean != null && topicDevicesBean.isNotEmpty()) {
                        BackgroundExecutor.execute {
                            val topicList: MutableList<String> = ArrayList()
                            topicDevicesBean.forEach {
                                topicList.add(TopicsNameUtil.deviceProperty(it.productKey, it.deviceId))
                                topicList.add(TopicsNameUtil.deviceEvent(it.productKey, it.deviceId))
                                topicList.add(TopicsNameUtil.devicePropertyReply(it.productKey, it.deviceId))
                            }
                            IotMqttManager.subscribeTopic(topicList)
                        }
                    }else{
                        // With no devices, the id is cleared so a later emission of the same
                        // project tries to load and subscribe again.
                        distinctProjectId = ""
                        TLog.i(TAG, "next time subscribe" )
                    }


                }
            }
        }
    }

    /**
     * 该初始化器只有在所列初始化器都初始化完之后才能初始化
     */
    override fun dependenciesByName(): MutableList<String> {
        // The startup library runs these named initializers first, so the main app setup and the
        // MQTT client are ready before create runs.
        return mutableListOf(
            "com.ralsadex.appmain.startup.MainInitializer",
            "com.ralsadex.bmmqtt.startup.MqttInitializer"
        )
    }

    /**
     * @return mqtt信息
     */
    fun getMqttInfoCache(): MqttInfo? {
        // Reads the MQTT info saved as a JSON string in the named MMKV store and parses it into
        // MqttInfo.
        val mmkv = MmkvCache.getMmkv("iot_rn_info")
        val cacheString = mmkv.getString("mqtt_info")
        return GsonUtils.fromJson(cacheString, MqttInfo::class.java)
    }

    /**
     * 初始化逻辑
     */
    override fun create(context: Context): Boolean {
        // If no privacy gate service is registered, the result is false and device setup starts at
        // once.
        val agreePrivacyPolicyState =
            ServiceRegistry.instance.getService(context, PrivacyPolicyGate::class.java) as PrivacyPolicyGate?
        val isRtyAgree = agreePrivacyPolicyState?.needAgreePrivacyPolicy() ?: false
        if (isRtyAgree) {
            // 注册协议回调
            CommonLifecycleHelper.instance.registerAgreePrivacyPolicy(context, object : AgreePrivacyPolicyCallback {
                override fun agreedPrivacyPolicy() {
                    // 初始化
                    initDevice(context)
                }
            })
        } else {
            // 直接初始化
            initDevice(context)
        }
        // Returns true whether setup ran now or was deferred until consent is given.
        return true
    }

    /**
     * true:                                                      不需要在工作线程中初始化
     * false:                                                     需要在工作线程中初始化
     */
    override fun callCreateOnMainThread(): Boolean {
        // Returning true makes create run on the main thread, which the observeForever call in
        // initDeviceTopic needs.
        return true
    }

    /**
     * waitOnMainThread() 为true 则主线程需等待其初始化完成
     */
    override fun waitOnMainThread(): Boolean {
        // Returning false means the main thread does not wait for this initializer to finish.
        return false
    }

}
