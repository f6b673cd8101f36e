/*
 * Loads a project's firmware-upgradable gateways, groups them by category and publishes the chosen
 * groups through gatewayListLiveData. It also follows upgrade progress over MQTT. After each load
 * it subscribes one OTA topic per gateway, and incoming messages update percentages in categoryMap
 * in place. A message whose status is neither DEFAULT nor IN_PROGRESS reloads the list.
 * initMqttListener must run for progress and reconnect handling to happen, and
 * getUpgradeGatewayList must run first so reloads have a projectId. onCleared unsubscribes the
 * topics and removes both listeners.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicListener
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.bmdevicesetting.model.bean.GatewayGroupItem
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.model.repository.DeviceOTARepository
import com.ralsadex.bmmqtt.bean.OtaMessageBean
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.bmota.model.bean.DeviceAutoOtaInfo
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaUpgradeParams
import com.ralsadex.bmota.model.bean.OtaStatus
import com.ralsadex.bmota.model.repository.OtaRepository
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FirmwareUpgradeViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Passed to changeSelectCategory to select every category group rather than a single one.
         */
        const val ALL = "ALL"
    }

    private val TAG = "FirmwareUpgradeViewModel"

    /**
     * Serves the gateway list and the auto-upgrade setting, while otaCommRepository handles
     * triggering and confirming upgrades; both are created on first use without synchronization.
     */
    private val otaRepository: DeviceOTARepository by lazy(LazyThreadSafetyMode.NONE) { DeviceOTARepository() }

    private val otaCommRepository by lazy(LazyThreadSafetyMode.NONE) {
        OtaRepository()
    }
    private val _autoUpgradeLiveData = UnPeekLiveData<Result<DeviceAutoOtaInfo?>>()
    val autoUpgradeLiveData = _autoUpgradeLiveData.asLiveData()

    private val _setAutoUpgradeLiveData = UnPeekLiveData<Result<Boolean>>()
    val setAutoUpgradeLiveData = _setAutoUpgradeLiveData.asLiveData()

    private val _gatewayListLiveData = UnPeekLiveData<Result<List<GatewayGroupItem>>>()
    val gatewayListLiveData = _gatewayListLiveData.asLiveData()

    /**
     * Remembered so a reload redisplays the category the user last picked instead of resetting to
     * ALL.
     */
    private var currentCategory: String = ALL

    /**
     * Maps each category to its gateways, and stays null until the first successful load. Progress
     * messages change the items inside this map directly, so the UI reads updated percentages from
     * the same objects.
     */
    var categoryMap: HashMap<String, MutableList<GatewayOtaItem>>? = null

    /**
     * Set by getUpgradeGatewayList; reloadGatewayList does nothing while it is null or empty.
     */
    var projectId: String? = null

    /**
     * Emits true whenever a progress message touches a matching gateway. postValue lets it be set
     * from whatever thread delivers the MQTT message.
     */
    private val _otaProgressChangeLiveData = MutableLiveData<Boolean>()
    val otaProgressChangeLiveData = _otaProgressChangeLiveData.asLiveData()

    private val otaProgressListener: TopicListener<OtaMessageBean> =
        object : TopicListener<OtaMessageBean> {
            override fun onMessage(t: OtaMessageBean) {
                dealProgressMessage(t)
            }
        }

    /**
     * Only a Connected status that follows ConnectionLost resubscribes and reloads; the first
     * Connected after startup does nothing.
     */
    private var isLastDisconnected = false
    private val mqttConnectCallback: MqttConnectStatusCallback = object : MqttConnectStatusCallback {
        override fun onStatusChanged(status: MqttConnectStatus) {
            status?.let {
                when (status) {
                    MqttConnectStatus.Connected -> {
                        if (isLastDisconnected) {
                            dealMqttStateChange()
                        }
                        isLastDisconnected = false

                    }

                    MqttConnectStatus.ConnectionLost -> {
                        isLastDisconnected = true
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Holds every OTA topic subscribed so far, without duplicates. Entries are only added, and the
     * full list is reused for resubscribing after reconnect and for unsubscribing in onCleared.
     */
    private val topicList = ArrayList<String>()

    private val mqttMsgReceived = ArrayList<String>()

    /**
     * Registers the progress listener and the connection callback; onCleared removes both.
     */
    fun initMqttListener() {
        IotMqttManager.addUserTopicListener(otaProgressListener)
        IotMqttManager.addConnectCallback(mqttConnectCallback)
    }

    private fun unSubscribeOtaTopic() {
        if (topicList.isEmpty()) return
        TLog.i(TAG, "unSubscribeOtaTopic: topList size = ${topicList.size}")
        IotMqttManager.unSubscribeTopic(topicList)
    }

    /**
     * Groups gateways by category and keeps input order within each group; gateways with a null
     * category are dropped. Example: [A(MCC), B(HA), C(MCC), D(null)] gives {MCC: [A, C], HA:
     * [B]}.
     */
    private fun dealCategory(dataList: List<GatewayOtaItem>): HashMap<String, MutableList<GatewayOtaItem>> {
        val resultMap = HashMap<String, MutableList<GatewayOtaItem>>()
        val size = dataList.size

        for (i in 0 until size) {
            val ota = dataList[i]
            val category = ota.category ?: continue

            if (resultMap.containsKey(category)) {
                val tempList = resultMap[category]
                tempList?.add(ota)

            } else {
                val tempList = ArrayList<GatewayOtaItem>()
                tempList.add(ota)
                resultMap[category] = tempList
            }
        }

        return resultMap
    }


    /**
     * Stores projectId for later reloads and always resets the selection to ALL. A null or empty
     * result becomes an empty map, which is published as an empty success list. Errors are posted
     * as a failure, and then nothing is stored or subscribed.
     */
    fun getUpgradeGatewayList(projectId: String) {
        this.projectId = projectId
        launchOnUI {
            otaRepository.getGatewayList(projectId)
                .map { dataList ->
                    if (!dataList.isNullOrEmpty()) {
                        dealCategory(dataList)
                    } else {
                        HashMap<String, MutableList<GatewayOtaItem>>()
                    }
                }
                .catch {
                    _gatewayListLiveData.value = Result.failure(it)
                }
                .collect {
                    categoryMap = it
                    changeSelectCategory(ALL)
                    // Runs after publishing, so the list shows even before subscriptions are made.
                    subscribeOtaTopic(it)
                }
        }
    }

    private fun subscribeOtaTopic(categoryMap: HashMap<String, MutableList<GatewayOtaItem>>) {
        for ((_, gatewayList) in categoryMap){
            if (gatewayList.isEmpty())  continue
            for (gatewayItem in gatewayList) {
                val deviceId = gatewayItem.deviceId
                if (deviceId == null) continue
                val productKey = gatewayItem.productKey
                if (productKey.isNullOrEmpty() || deviceId.isEmpty()) continue
                // add ota topic into mqtt
                val otaTopic = TopicsNameUtil.otaUpgrade(productKey, deviceId)
                // Reloads call this again with the same gateways, so topics already recorded are
                // not subscribed twice.
                if(topicList.contains(otaTopic)) continue

                topicList.add(otaTopic)
                IotMqttManager.subscribeTopic(listOf(otaTopic))
            }
        }
    }

    /**
     * Takes the status from the first sub-device's params if any, else from params, else from the
     * message's own status field. A missing or unknown name makes valueOf throw, and the message
     * is ignored. Only the last branch writes percentages into categoryMap.
     */
    private fun dealProgressMessage(otaMessageBean: OtaMessageBean) {
        val subDeviceList = otaMessageBean.subDevice
        val params = otaMessageBean.params
        var step = OtaStatus.STARTED
        var progressNumber: Int? = null
        if (!subDeviceList.isNullOrEmpty()) {
            Log.d(TAG, "dealProgressMessage: !subDeviceList.isNullOrEmpty")
            try {
                step = OtaStatus.valueOf(
                    subDeviceList[0].params?.status?.value ?: ""
                )
            } catch (e: Exception) {
                TLog.d(TAG, "没有该枚举类型 子设备")
                return
            }
        } else if (params != null) {
            Log.d(TAG, "dealProgressMessage: !params != null")
            try {
                step = OtaStatus.valueOf(params.status?.value ?: "")
            } catch (e: Exception) {
                TLog.d(TAG, "没有该枚举类型 父设备")
                return
            }
        } else {
            try {
                step = OtaStatus.valueOf(otaMessageBean.status ?: "")
            } catch (e: Exception) {
                return
            }
            progressNumber = otaMessageBean.percentage
            // update local data
            categoryMap?.forEach {
                it.value.forEach { item ->
                    if (TextUtils.equals(otaMessageBean.deviceId, item.deviceId)) {
                        val otaStatus = item.otaStatus ?: DeviceMultiOtaInfo().also { status ->
                            item.otaStatus = status
                        }
                        val upgrading =
                            otaStatus.upgrading ?: DeviceMultiOtaInfo.UpgradingInfo().also { up ->
                                otaStatus.upgrading = up
                            }
                        // Example: IN_PROGRESS with percentage 42 stores "42", while STARTED,
                        // CONFIRMED or FAILED store "0". Other statuses leave the percentage
                        // unchanged but still trigger the change notification below.
                        when (step) {
                            OtaStatus.STARTED, OtaStatus.CONFIRMED -> {
                                upgrading.percentage = "0"
                            }

                            OtaStatus.IN_PROGRESS -> {
                                upgrading.percentage = progressNumber.toString()
                            }

                            OtaStatus.FAILED, OtaStatus.TIMED_OUT, OtaStatus.REJECTED, OtaStatus.CANCELED -> {
                                upgrading.percentage = "0"
                            }

                            else -> {}
                        }
                        _otaProgressChangeLiveData.postValue(true)
                    }
                }
            }
        }
        Log.d(TAG, "dealProgressMessage: status  $step")
        // Any other parsed status, such as STARTED or FAILED, refetches the whole list from the
        // server, so stored progress is replaced by server data.
        if (step != OtaStatus.DEFAULT && step != OtaStatus.IN_PROGRESS) {
            // after upgrade result back reload local data
            Log.d(TAG, "dealProgressMessage: reload gateway list")
            reloadGatewayList()
        }
    }

    /**
     * Same pipeline as getUpgradeGatewayList but keeps currentCategory, so the user's selection
     * survives.
     */
    private fun reloadGatewayList() {
        launchOnUI {
            val ids = projectId
            if (ids.isNullOrEmpty()) {
                return@launchOnUI
            }
            otaRepository.getGatewayList(ids)
                .map { dataList ->
                    if (!dataList.isNullOrEmpty()) {
                        dealCategory(dataList)
                    } else {
                        HashMap<String, MutableList<GatewayOtaItem>>()
                    }
                }
                .catch {
                    _gatewayListLiveData.value = Result.failure(it)
                }
                .collect {
                    categoryMap = it
                    changeSelectCategory(currentCategory)
                    subscribeOtaTopic(it)
                }
        }
    }


    /**
     * ALL yields one group per category, ordered MCC, HA, MOD, then the rest. Keys {MOD, X, MCC}
     * give [MCC, MOD, X]. sortBy is stable, so the remaining categories keep HashMap iteration
     * order. Any other category yields a single group, or an empty list if it is unknown or empty.
     */
    fun changeSelectCategory(category: String) {
        currentCategory = category
        val categoryMap = categoryMap
        // Before the first load, or when the project has no gateways, an empty list is published
        // as a success.
        if (categoryMap == null || categoryMap.isEmpty()) {
            _gatewayListLiveData.value = Result.success(ArrayList())
            return
        }
        if (ALL == category) {
            val allData = ArrayList<GatewayGroupItem>()
            for ((ca, list) in categoryMap) {
                allData.add(GatewayGroupItem(ca, list))
            }
            if (allData.size > 1) {
                // fixed display order: MCC, HA, MOD, then the rest
                allData.sortBy {
                    when (it.category) {
                        "MCC" -> 0
                        "HA" -> 1
                        "MOD" -> 2
                        else -> 3
                    }
                }
            }
            _gatewayListLiveData.value = Result.success(allData)
        } else {
            val gatewayItems = categoryMap[category]
            if (gatewayItems.isNullOrEmpty()) {
                _gatewayListLiveData.value = Result.success(ArrayList())
                return
            }
            val selectData = ArrayList<GatewayGroupItem>()
            selectData.add(GatewayGroupItem(category, gatewayItems))
            _gatewayListLiveData.value = Result.success(selectData)
        }
    }


    /**
     * The emitted info may be null and is passed on as a success.
     */
    fun getAutoUpgradeInfo() {
        viewModelScope.launch {
            otaRepository.getAutoUpgradeInfo()
                .catch {
                    _autoUpgradeLiveData.value = Result.failure(it)
                }.collect {
                    _autoUpgradeLiveData.value = Result.success(it)
                }
        }
    }

    fun setAutoUpgradeInfo(isAutoUpgrade: Boolean) {
        launchOnUI {
            otaRepository.setAutoUpgradeInfo(isAutoUpgrade)
                .catch {
                    _setAutoUpgradeLiveData.value = Result.failure(it)
                }.collect {
                    // Reports true on any emission, whatever value the repository returned.
                    _setAutoUpgradeLiveData.value = Result.success(true)
                }
        }
    }

    /**
     * After a reconnect it resubscribes every recorded topic in one call. It then reloads the list
     * so status changes made while disconnected appear.
     */
    private fun dealMqttStateChange() {
        TLog.d(TAG, "dealMqttStateChange")
        TLog.d(TAG, "subscribe ota topic :$topicList")
        if (topicList.isNotEmpty()) {
            IotMqttManager.subscribeTopic(topicList)
        }
        TLog.d(TAG, "dealMqttReconnect getLatestOtaUpgradeInfo")
        launchOnUI {
            reloadGatewayList()
        }
    }

    /**
     * The outcome is reported only through loadCallback, not LiveData; success always passes true
     * and only logs the emitted value. Passing no callback makes the result invisible to the
     * caller.
     */
    fun triggerOtaUpgrade(
        requestList: List<DeviceOtaUpgradeParams>,
        projectId: String,
        loadCallback: LoadCallback<Boolean>? = null
    ) {
        launchOnUI {
            otaCommRepository.triggerOtaUpgrade(requestList, projectId)
                .catch {
                    TLog.i(
                        TAG, "triggerOtaUpgrade: on fail $it"
                    )
                    loadCallback?.onLoadFailed(it)
                }
                .collect {
                    TLog.i(
                        TAG, "triggerOtaUpgrade: on success $it"
                    )
                    loadCallback?.onLoadSuccess(true)
                }
        }
    }


    /**
     * Creates an upgrade job for the given device ids, with the same callback contract as
     * triggerOtaUpgrade.
     */
    fun confirmOtaUpgrade(
        deviceIds: List<String>,
        loadCallback: LoadCallback<Boolean>? = null
    ) {
        launchOnUI {
            otaCommRepository.createUpgradeJob(deviceIds)
                .catch {
                    TLog.i(
                        TAG, "triggerOtaUpgrade: on fail $it"
                    )
                    loadCallback?.onLoadFailed(it)
                }
                .collect {
                    TLog.i(
                        TAG, "triggerOtaUpgrade: on success $it"
                    )
                    loadCallback?.onLoadSuccess(true)
                }
        }
    }


    /**
     * Reverses the subscriptions and registrations. The cast matches the parameter type of
     * removeUserTopicListener.
     */
    override fun onCleared() {
        super.onCleared()
        // unSubscribe ota Topic
        unSubscribeOtaTopic()
        IotMqttManager.removeUserTopicListener(otaProgressListener as TopicListener<Any?>)
        IotMqttManager.removeConnectCallback(mqttConnectCallback)
    }

}
