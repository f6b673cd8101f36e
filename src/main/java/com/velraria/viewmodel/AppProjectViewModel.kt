/*
 * Holds the user's selected project and that project's device overview, and publishes both to
 * observers through UnPeekLiveData. A project is chosen either from the MMKV cache or by a
 * register check followed by a project-info request. Both of these load paths hand the result to
 * setCurSelectedProjectLiveData, which publishes it, saves the id to the cloud and caches the
 * project as JSON. MQTT device online, offline, bind and unbind messages start a single delayed
 * reload of the overview for the selected project. Failures are reported through
 * projectInfoFailLiveData and overViewInfoFailLiveData.
 */
package com.velraria.viewmodel

import android.app.Application
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope
import com.comm.utils.BackgroundExecutor
import com.comm.utils.UnPeekLiveData
import com.velraria.bean.DeviceOverViewInfo
import com.velraria.bean.ProjectLoadException
import com.velraria.bean.UserBanException
import com.velraria.repository.ProjectRepository
import com.google.gson.Gson
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.bmmqtt.bean.DeviceOffline
import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.bmmqtt.bean.DeviceUnBind
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dallatec.utils.flowCountDown

class AppProjectViewModel(app: Application) : BaseViewModel(app) {

    internal val projectRepository by lazy(LazyThreadSafetyMode.NONE) {
        ProjectRepository()
    }

    /**
     * Holds the running countdown so that a burst of MQTT messages leads to one overview load
     * rather than one load per message.
     */
    private var loadDeviceOverViewJob: Job? = null

    private val _deviceOnlineListener = object : TopicListener<DeviceOnline> {
        override fun onMessage(message: DeviceOnline) {
            Log.i("AppProjectViewModel", "onMessage: DeviceOnline")
            dealMqttMessage()
        }
    }

    private val _deviceOfflineListener = object : TopicListener<DeviceOffline> {
        override fun onMessage(message: DeviceOffline) {
            Log.i("AppProjectViewModel", "onMessage: DeviceOffline")
            // An offline message only counts when its notice carries a device id.
            if (message.notice?.deviceId != null) {
                dealMqttMessage()
            }
        }
    }

    private val _deviceBindListener = object : TopicListener<DeviceBind> {
        override fun onMessage(message: DeviceBind) {
            dealMqttMessage()
        }
    }

    private val _deviceUnbindListener = object : TopicListener<DeviceUnBind> {
        override fun onMessage(message: DeviceUnBind) {
            dealMqttMessage()
        }
    }

    /**
     * The listeners are registered at construction, so messages can arrive before any project is
     * selected. In that case the countdown still runs, but its finish does nothing because the
     * selected id is null.
     */
    init {
        IotMqttManager.addUserTopicListener(_deviceOnlineListener)
        IotMqttManager.addUserTopicListener(_deviceOfflineListener)
        IotMqttManager.addUserTopicListener(_deviceBindListener)
        IotMqttManager.addUserTopicListener(_deviceUnbindListener)
    }

    private val mmkvProjectInfo by lazy {
        MmkvCache.getMmkv("iot_project_info")
    }

    val selectedProjectLiveData: UnPeekLiveData<ProjectInfo> by lazy {
        UnPeekLiveData(true)
    }

    val deviceOverViewLiveData = UnPeekLiveData<DeviceOverViewInfo?>()

    val projectInfoFailLiveData = UnPeekLiveData<Throwable>()
    val overViewInfoFailLiveData = UnPeekLiveData<Boolean>()

    /**
     * Compared against the response code in checkUserRegister to tell a banned user apart from
     * other failures.
     */
    val user_ban_code = 10050 //用户封禁告警码

    /**
     * Fire-and-forget. A failure is only logged, and the local selection and cache are unaffected.
     */
    private fun saveCurrentProjectId(projectId: String) {
        viewModelScope.launch {
            projectRepository.projectDataFlow(projectId)
                .catch {
                    TLog.i("AppProjectVM", "save project id to cloud fail  ${it.message}")
                }.collect {
                    TLog.i("AppProjectVM", "save project id to cloud success")
                }
        }
    }

    /**
     * Two requests in a row: the register check yields the current project id, and that id is then
     * used to fetch the full project info.
     */
    fun checkUserRegister() {
        launchOnUI {
            projectRepository.userRegisterFlow()
                .catch {
                    TLog.i("AppProjectVM", "checkUserRegister error : $it")
                    if (it is ExceptionHandle.ResponeThrowable) {
                        // A ban code is posted as UserBanException, and return@catch skips the
                        // generic post of the raw error below.
                        if (it.code == user_ban_code) { //业务中的封禁告警码
                            projectInfoFailLiveData.value = UserBanException("project id is null")
                            return@catch
                        }
                    }
                    projectInfoFailLiveData.value = it
                }.collect {
                    TLog.i("AppProjectVM", "checkUserRegister success ${it?.currentProjectId}")
                    // A null or empty id is reported as a load failure, and the current selection
                    // is left unchanged.
                    if (it?.currentProjectId.isNullOrEmpty()) {
                        projectInfoFailLiveData.value = ProjectLoadException("project id is null")
                    } else {
                        projectRepository.projectInfoFlow(it?.currentProjectId!!)
                            .catch {
                                TLog.i("AppProjectVM", "queryCurrentProjectInfo: fail $it")
                                // A failed info request clears the selection to null, which also
                                // writes an empty string over the cached project.
                                setCurSelectedProjectLiveData(null)
                            }.collect { projectInfo ->
                                TLog.i("AppProjectVM", "queryCurrentProjectInfo: success $projectInfo")
                                setCurSelectedProjectLiveData(projectInfo)
                            }
                    }
                }
        }
    }

    /**
     * Debounce: while a countdown is active, new messages are dropped. For example, an online and
     * then a bind message arriving within the countdown of 3 produce one loadDeviceOverView call,
     * made with whichever project is selected when the countdown finishes.
     */
    fun dealMqttMessage() {
        if (loadDeviceOverViewJob?.isActive == true) {
            return
        }
        loadDeviceOverViewJob?.cancel()
        loadDeviceOverViewJob = flowCountDown(3, viewModelScope, null, onFinish = {
            selectedProjectLiveData.value?.id?.let { loadDeviceOverView(it) }
        })
    }
    /**
     * Monotonic time of the last collected emission, taken from elapsedRealtime so it is
     * unaffected by wall-clock changes.
     */
    var loadDeviceOverViewSuccessTime: Long = 0L

    fun loadDeviceOverView(projectId: String) {
        viewModelScope.launch {
            projectRepository.deviceOverViewFlow(projectId)
                .catch {
                    deviceOverViewLiveData.value = null
                    overViewInfoFailLiveData.value = true

                }.collect {
                    // A null result raises the failure flag, but it is still published and still
                    // updates the timestamp.
                    if (it == null) {
                        overViewInfoFailLiveData.value = true
                    }
                    // Tags the overview with the requested project id, so observers can match it
                    // to the selection.
                    it?.projectId = projectId
                    deviceOverViewLiveData.value = it
                    loadDeviceOverViewSuccessTime = android.os.SystemClock.elapsedRealtime()
                }
        }
    }

    /**
     * Reads the cached JSON on the IO dispatcher. A cleared cache holds an empty string, which
     * Gson parses to null, so the selection becomes null.
     */
    fun loadProjectInfoFromCatch() {
        launchOnIO {
            val project =
                Gson().fromJson(mmkvProjectInfo.getString(PROJECT_KEY), ProjectInfo::class.java)
            TLog.i(
                "AppProjectVM",
                "queryCurrentProjectInfo: success $project     ${project?.id}"
            )
            if (project?.id.isNullOrEmpty()) {
                // setCurSelectedProjectLiveData is main-thread only because it assigns
                // LiveData.value, so the call is switched to Main first.
                withContext(Dispatchers.Main) {
                    setCurSelectedProjectLiveData(null)
                }
            } else {
                // The cached project is refreshed from the network. If the request fails or
                // returns null, the cached copy is selected instead, so the last selection
                // survives an offline start.
                projectRepository.projectInfoFlow(project?.id!!).catch {
                    withContext(Dispatchers.Main) {
                        setCurSelectedProjectLiveData(project)
                    }
                }.collect { projectInfo ->
                    withContext(Dispatchers.Main) {
                        if (projectInfo == null) {
                            setCurSelectedProjectLiveData(project)
                        } else {
                            setCurSelectedProjectLiveData(projectInfo)
                        }
                    }
                }
            }
        }
    }


    /**
     * Delegates entirely to checkUserRegister.
     */
    fun queryCurrentProjectInfo() {
        checkUserRegister()
    }

    /**
     * Unlike the other loaders, this assigns the LiveData directly, so the cloud save and the
     * cache write are skipped. A null result only gets logged.
     */
    fun refreshProjectInfoById(projectId: String) {
        viewModelScope.launch {
            projectRepository.projectInfoFlow(projectId)
                .catch {
                    TLog.i("AppProjectVM", "queryProjectInfoById: fail projectId = $projectId  ${it.message}")
                }.collect {
                    if (it != null) {
                        TLog.i("AppProjectVM", "queryProjectInfoById: success $it")
                        selectedProjectLiveData.value = it
                    } else {
                        TLog.i("AppProjectVM", "queryProjectInfoById: projectInfo is null")
                    }
                }
        }
    }

    fun setCurDeviceOverViewInfoLiveData(info: DeviceOverViewInfo) {
        deviceOverViewLiveData.value = info
    }

    /**
     * Steps in order: publish to observers, push the id to the cloud when it is non-null, then
     * persist on a background thread. A null project is stored as an empty string, which
     * loadProjectInfoFromCatch later treats as no project.
     */
    @MainThread
    fun setCurSelectedProjectLiveData(info: ProjectInfo?) {
        TLog.i("AppProjectVM", "setCurSelectedProjectLiveData: $info")
        selectedProjectLiveData.value = info
        info?.id?.let {
            saveCurrentProjectId(it)
        }
        BackgroundExecutor.execute {
            if (info == null) {
                mmkvProjectInfo.setString(PROJECT_KEY, "")
            } else {
                mmkvProjectInfo.setString(PROJECT_KEY, Gson().toJson(info))
            }
        }
    }

    companion object {
        /**
         * MMKV key under which the selected project's JSON is cached.
         */
        const val PROJECT_KEY = "project_info"
    }
}
