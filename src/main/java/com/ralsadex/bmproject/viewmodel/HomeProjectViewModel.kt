/*
 * Backs the project home screen by loading schedules, weather, faults, quick controls, dashboard
 * data and project details from repositories, wrapping each outcome in LiveData, mostly as Result
 * values. Each public loader launches a coroutine, collects one repository flow and writes success
 * or failure into its private holder, which is exposed read-only. MQTT listeners are registered in
 * init and removed in onCleared, so the subscriptions live exactly as long as the ViewModel. Bind,
 * unbind and error-code property messages all funnel into dealMqttMessage, which collapses bursts
 * into one delayed true on mqttMessageLiveData.
 */
package com.ralsadex.bmproject.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.CommonLifecycleHelper

import com.comm.utils.UnPeekLiveData
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeDeviceTopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.bmmqtt.bean.DeviceShared
import com.ralsadex.bmmqtt.bean.DeviceUnBind
import com.ralsadex.bmmqtt.bean.DeviceUnShared
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmproject.model.bean.DashSystemData
import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import com.ralsadex.bmproject.model.bean.SchedulesInfo
import com.ralsadex.bmproject.model.bean.WeatherData
import com.ralsadex.bmproject.model.repository.ProjectRepository
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.repository.QuickControlRepository
import com.ralsadex.liblog.TLog

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import dallatec.utils.flowCountDown

class HomeProjectViewModel(app: Application) : BaseViewModel(app) {
    private val TAG = "ProjectViewModel"

    private val projectRepository = ProjectRepository()

    /**
     * The lazy NONE mode takes no lock, so the repository is built on the first batchSetProperty
     * call without synchronization.
     */
    private val quickControlRepository by lazy(LazyThreadSafetyMode.NONE) {
        QuickControlRepository()
    }
    private val _scheduleListLiveData = UnPeekLiveData<Result<List<SchedulesInfo>?>>(true)
    val scheduleListLiveData: LiveData<Result<List<SchedulesInfo>?>> = _scheduleListLiveData.asLiveData()

    // 获取天气数据
    private val _weatherLivaData = UnPeekLiveData<WeatherData?>(true)
    val weatherLivaData: LiveData<WeatherData?> = _weatherLivaData.asLiveData()

    // 获取故障列表
    private val _faultListLiveData = UnPeekLiveData<Result<List<HomeFaultInfo>?>>(true)
    val faultListLiveData: LiveData<Result<List<HomeFaultInfo>?>> = _faultListLiveData.asLiveData()

    // 快速控制结果返回
    private val _oneKeyControlResultLiveData = UnPeekLiveData<Boolean>()
    val oneKeyControlResult = _oneKeyControlResultLiveData.asLiveData()

    private val _changeProjectLiveData = UnPeekLiveData<ProjectInfo>()
    val changeProjectLiveData = _changeProjectLiveData.asLiveData()

    private val _quickControlListLiveData = UnPeekLiveData<Result<List<QuickControlBean>?>>()
    val quickControlListLiveData = _quickControlListLiveData.asLiveData()

    // 获取星盘系统数据
    private val _dashSystemLiveData = UnPeekLiveData<Result<DashSystemData?>>()
    val dashSystemListLiveData = _dashSystemLiveData.asLiveData()

    private val _mqttMessageLiveData = MutableLiveData<Boolean>()
    val mqttMessageLiveData = _mqttMessageLiveData.asLiveData()

    /**
     * Posts false if the shortcut flow throws and true for each emitted value; a flow that
     * completes without emitting posts nothing.
     */
    fun batchSetProperty(controlInfo: QuickControlBean, projectId: String) {
        launchOnUI {
            quickControlRepository.fetchShortcut(controlInfo.id.toString(), projectId)
                .catch {
                    _oneKeyControlResultLiveData.value = false
                }
                .collect {
                    _oneKeyControlResultLiveData.value = true
                }
        }
    }

    /**
     * Holds the pending countdown so that overlapping MQTT triggers can see whether one is already
     * running.
     */
    private var loadDeviceOverViewJob: Job? = null
    /**
     * While a countdown is active, further calls return at once, so a burst of messages yields a
     * single mqttMessageLiveData update when the first countdown finishes. Setting true again
     * still notifies observers, because LiveData dispatches on every setValue even when the value
     * is unchanged.
     */
    fun dealMqttMessage() {
        TLog.i(TAG, "dealMqttMessage: ")
        if (loadDeviceOverViewJob?.isActive == true) {
            return
        }
        loadDeviceOverViewJob?.cancel()
        loadDeviceOverViewJob = flowCountDown(3, viewModelScope, onTick = null, onFinish = {
            TLog.i(TAG, "dealMqttMessage:   _mqttMessageLiveData.value = true ")
            _mqttMessageLiveData.value = true
        })
    }

    /**
     * A device bind on the user topic schedules the same debounced refresh as unbind and
     * error-code messages.
     */
    private val _deviceBindListener = object : TopicListener<DeviceBind> {
        override fun onMessage(t: DeviceBind) {
            dealMqttMessage()
        }
    }

    /**
     * 取消绑定设备接收到 Mqtt 消息
     */
    private val _deviceUnbindListener = object : TopicListener<DeviceUnBind> {
        override fun onMessage(t: DeviceUnBind) {
            dealMqttMessage()
        }
    }

    /**
     * 分享设备接收到 Mqtt 消息
     */
    private val _deviceShareListener = object : TopicListener<DeviceShared> {
        // Share and unshare messages skip the debounced refresh and go to CommonLifecycleHelper
        // instead.
        override fun onMessage(t: DeviceShared) {
            CommonLifecycleHelper.notifyDeviceFragmentDestroyed()
        }
    }

    /**
     * 设备取消分享接收到 Mqtt 消息
     */
    private val _deviceUnShareListener = object : TopicListener<DeviceUnShared> {
        override fun onMessage(t: DeviceUnShared) {
            CommonLifecycleHelper.notifyDeviceFragmentDestroyed()
        }
    }

    /**
     * 设备属性接收到 Mqtt 消息
     */
    private val _devicePropertyListener = object : TopicListener<PropertyBean> {
        override fun onMessage(bean: PropertyBean) {
            TLog.i(TAG, "TopicListener onMessage=$bean")
            // Only a non-empty list under errorCode leads on; missing params, a missing key, a
            // non-ArrayList value or an empty list all return early. For example, errorCode
            // holding an empty list is logged and ignored, while a list with two entries triggers
            // dealMqttMessage.
            val params = bean.params ?: return
            if (!params.containsKey("errorCode")) {
                return
            }
            val dataBean = params["errorCode"]
            val errorCodeList = dataBean?.value as? ArrayList<*>
            if (errorCodeList.isNullOrEmpty()) {
                TLog.i(TAG, "TopicListener onMessage= errorCodeList isEmpty")
                return
            }
            TLog.i(TAG, "TopicListener onMessage= errorCodeList = $errorCodeList")
            dealMqttMessage()
        }
    }

    /**
     * Runs once per instance; each listener added here has a matching removal in onCleared, so
     * adding one here needs a removal there too.
     */
    init {
        IotMqttManager.addUserTopicListener(_deviceBindListener)
        IotMqttManager.addUserTopicListener(_deviceUnbindListener)
        IotMqttManager.addUserTopicListener(_deviceShareListener)
        IotMqttManager.addUserTopicListener(_deviceUnShareListener)
        IotMqttManager.addDeviceTopicListener(null, _devicePropertyListener)
    }

    /**
     * A null or empty id returns before any request and posts nothing. Otherwise a failed lookup
     * or a null result falls back to the passed projectInfo, so observers always get a project to
     * show.
     */
    fun getProjectInfo(projectInfo: ProjectInfo) {
        viewModelScope.launch {
            if (projectInfo.id.isNullOrEmpty()) return@launch
            projectRepository.getProjectInfoById(projectInfo.id!!)
                .catch {
                    _changeProjectLiveData.value = projectInfo
                }.collect {
                    _changeProjectLiveData.value = it ?: projectInfo
                }
        }
    }

    /**
     * A null or empty list is turned into a failure with the message data is empty, so observers
     * see only non-empty lists as success.
     */
    fun getQuickControlList(projectId: String) {
        launchOnUI {
            projectRepository.getQuickControlList(projectId).catch { e ->
                _quickControlListLiveData.value = Result.failure(e)
            }.collect { data ->
                if (!data.isNullOrEmpty()) {
                    _quickControlListLiveData.value = Result.success(data)
                } else
                    _quickControlListLiveData.value = Result.failure(RuntimeException("data is empty"))
            }
        }
    }

    /**
     * Unlike the quick control list, a null or empty fault list is still posted as success.
     */
    fun getHomeFaultList(projectId: String) {
        viewModelScope.launch {
            projectRepository.getHomeFaultsList(projectId).catch { e ->
                _faultListLiveData.value = Result.failure(e)
            }.collect { data ->
                _faultListLiveData.value = Result.success(data)
            }
        }
    }

    /**
     * 获取天气
     */
    fun getWeatherData(city: String, projectId: String) {
        // A failure posts null, so observers cannot tell a failed request from a response with no
        // weather.
        TLog.i(TAG, "getWeatherData: city=$city, projectId=$projectId")
        viewModelScope.launch {
            projectRepository.getWeatherData(city, projectId).catch {
                _weatherLivaData.value = null
            }.collect { weatherData ->
                _weatherLivaData.value = weatherData
            }
        }
    }

    fun getScheduleList(projectId: String) {
        viewModelScope.launch {
            projectRepository.getProjectSchedule(projectId).catch {
                _scheduleListLiveData.value = Result.failure(it)
            }.collect {
                _scheduleListLiveData.value = Result.success(it)
            }
        }
    }

    /**
     * When the host does not support the dashboard system, no coroutine starts and
     * dashSystemListLiveData keeps its previous value.
     */
    fun getDashSystem(projectId: String) {
        // 不支持看板系统的 app环境 不获取数据
        if (!com.ralsadex.libregion.HostHelper.isIotTabDashSystemSupported()) return
        viewModelScope.launch {
            projectRepository.getDashSystem(projectId).catch {
                _dashSystemLiveData.value = Result.failure(it)
            }.collect {
                _dashSystemLiveData.value = Result.success(it)
            }
        }
    }

    /**
     * Unregisters the same listener instances added in init; without this the MQTT manager would
     * keep referencing, and calling into, a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        IotMqttManager.removeUserTopicListener(_deviceBindListener)
        IotMqttManager.removeUserTopicListener(_deviceUnbindListener)
        IotMqttManager.removeUserTopicListener(_deviceShareListener)
        IotMqttManager.removeUserTopicListener(_deviceUnShareListener)
        IotMqttManager.removeDeviceTopicListener(_devicePropertyListener)
    }
}
