/*
 * Drives a device firmware-upgrade (OTA) screen. It starts or resumes an upgrade job through
 * repositories, listens for progress on an MQTT topic, and turns each status into LiveData the UI
 * observes. handleOta stores the upgrade info and device id, then either confirms a new upgrade or
 * looks up the latest job. loadDevice reads the Device row and then subscribes to a topic built
 * from that device's ids, or its parent's ids for indoor units. MQTT messages reach
 * mqttOtaProgressListener only after initMqttListener, and onCleared removes that listener again.
 * After a connection loss, the next connect resubscribes and asks the server for the latest
 * status.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ota.OtaStatusResolver
import com.blankj.utilcode.util.GsonUtils
import com.comm.utils.UnPeekLiveData
import com.velraria.utils.DeviceTypeUtils
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdevicesetting.model.repository.DeviceUpgradeRepository
import com.ralsadex.bmmqtt.bean.OtaMessageBean
import com.ralsadex.bmmqtt.bean.OtaSubDeviceBean
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.bmota.model.bean.DeviceOtaCombineInfo
import com.ralsadex.bmota.model.bean.DeviceUpdateProgressBean
import com.ralsadex.bmota.model.bean.LatestOtaUpgradeInfo
import com.ralsadex.bmota.model.bean.OtaStatus
import com.ralsadex.bmota.model.bean.OtaStatus.*
import com.ralsadex.bmota.model.bean.OtaUpgradeInfo
import com.ralsadex.bmota.model.bean.Page
import com.ralsadex.bmota.model.repository.OtaRepository
import com.ralsadex.liblog.TLog
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class DeviceUpgradeViewModel(app: Application) : BaseViewModel(app) {

    val TAG = "DeviceUpgradeViewModel"
    /**
     * Id of the current OTA job. It comes from the confirm response, or from the latest-job lookup
     * while the job is CONFIRMED or IN_PROGRESS. cancelOtaUpgrade cannot run without it.
     */
    private var jobId: String? = null
    private val otaUpgradeRepository by lazy { DeviceUpgradeRepository() }
    private val deviceOTACommRepository: OtaRepository by lazy { OtaRepository() }


    /**
     * Holds the Result of requestInfo. showInitializedProgress reads its current value, so it
     * shows nothing until a request has succeeded.
     */
    private val _mDeviceOtaCombineInfoMutableLiveData = UnPeekLiveData<Result<DeviceOtaCombineInfo>>()
    val deviceOtaCombineInfoMutableLiveData = _mDeviceOtaCombineInfoMutableLiveData.asLiveData()


    /**
     * Carries page content, an optional url and a timeout in milliseconds for the upgrading or
     * help view.
     */
    private val _mDeviceUpdateProgress = UnPeekLiveData<DeviceUpdateProgressBean>()
    val deviceUpdateProgressLiveData = _mDeviceUpdateProgress.asLiveData()

    // 升级失败的状态
    val mUpdateFailTip = MutableLiveData<String>()

    // 升级进度变化,包括升级前
    val mDeviceProgress = MutableLiveData<Int>()


    //升级成功的状态
    val mUpdateSuccess = MutableLiveData<String?>()

    /**
     * Set only by handleOta. showOtaUpgrading and showUpgradeHelp return early while it is null.
     */
    private var mOtaUpgradeInfo: OtaUpgradeInfo? = null

    /**
     * Filled by loadDevice on an IO coroutine. subscribeOtaTopic and unSubscribeOtaTopic read
     * their ids from it, so it must be loaded before they run.
     */
    var device: Device? = null
    /**
     * Makes the reconnect handling run only on a Connected that follows a ConnectionLost, so the
     * first connect does not trigger it.
     */
    private var isLastDisconnected = false
    private val mqttConnectCallback: MqttConnectStatusCallback =
        object : MqttConnectStatusCallback {
            override fun onStatusChanged(status: MqttConnectStatus) {
                when (status) {
                    MqttConnectStatus.ConnectionLost -> {
                        isLastDisconnected = true;
                    }
                    MqttConnectStatus.Connected -> {
                        if (isLastDisconnected) {
                            dealMqttStateChange()
                        }
                        isLastDisconnected = false
                    }
                    else -> {
                    }
                }
            }

        }

    /**
     * Set by handleOta. Single-device messages for other ids are dropped against it, and the
     * reconnect poll uses it.
     */
    private var deviceId: String? = null

    // 消息缓存列表
    private val mMsgIdCache = HashSet<String>()
    /**
     * Empties the set of topic+msgId keys that mqttOtaProgressListener uses to drop repeated
     * messages.
     */
    private fun clearMsgIdCache() {
        TLog.d(TAG, "clearMsgIdCache")
        mMsgIdCache.clear()
    }

    // ota升级topic
    private var mOtaTopic: String? = null

    /**
     * 处理网络状态变化
     */
    private fun dealMqttStateChange() {
        TLog.d(TAG, "dealMqttStateChange")
        TLog.d(TAG, "subscribe ota topic :" + mOtaTopic)
        // Subscribes again to the last topic recorded by subscribeOtaTopic. Nothing is subscribed
        // if no topic was ever recorded.
        if (!mOtaTopic.isNullOrEmpty()) {
            IotMqttManager.subscribeTopic(listOf(mOtaTopic!!))
        }
        //主动向服务端请求一次
        TLog.d(TAG, "dealMqttReconnect getLatestOtaUpgradeInfo")
        launchOnUI {
            // Without a deviceId an empty id is sent. Errors are swallowed by the empty catch, and
            // only a SUCCEEDED result changes any state.
            otaUpgradeRepository.getLatestOtaUpgradeInfo(deviceId ?: "")
                .catch { }
                .collect {
                    TLog.d(TAG, "last status = " + it?.status)
                    if ("SUCCEEDED" == it?.status) {
                        mUpdateSuccess.value = ""
                    }
                }
        }
    }

    private val mqttOtaProgressListener = object : TopicListener<OtaMessageBean> {
        override fun onMessage(otaInfo: OtaMessageBean) {
            otaInfo.msgId?.let {
                // The key joins topic and msgId, so topic "t" with msgId "7" gives "t7". Messages
                // without a msgId are never treated as repeats.
                val key = mOtaTopic + it
                if (mMsgIdCache.contains(key)) {
                    TLog.d(TAG, "收到重复的消息")
                    return
                }
                mMsgIdCache.add(key)
            }
            // A message with a sub-device list takes the multi-device path, which picks out this
            // device's entry. Any other message is matched on its own deviceId.
            if (!otaInfo.subDevice.isNullOrEmpty()) {
                dealMCCMessage(otaInfo)
            } else {
                dealSingleDeviceMessage(otaInfo)
            }
        }
    }

    private fun dealSingleDeviceMessage(otaInfo: OtaMessageBean) {
        // Drops messages whose deviceId differs from the one handleOta stored.
        if (!TextUtils.equals(otaInfo.deviceId, deviceId)) {
            TLog.d(TAG, "dealSingleDeviceMessage: deviceId not match $deviceId  ${otaInfo.deviceId}")
            return
        }
        var status: OtaStatus?
        try {
            // valueOf throws for an unknown or empty status, so such messages are ignored without
            // a log.
            status = OtaStatus.valueOf(otaInfo.status ?: "")
        } catch (e: Exception) {
            return
        }

        // A missing percentage counts as 0.
        val percentage = otaInfo.percentage ?: 0;
        when (status) {
            // The start of a job empties the dedup set, so only msgIds seen since then are
            // rejected as repeats.
            STARTED, CONFIRMED -> {
                showOtaUpgrading()
                clearMsgIdCache()
            }

            IN_PROGRESS -> {
                // A value outside 0..100 is not posted, but the upgrading view is still refreshed.
                if (percentage in 0..100) {
                    TLog.d(TAG, "the percentage is$percentage")
                    mDeviceProgress.postValue(percentage)
                }
                showOtaUpgrading()
            }

            OtaStatus.SUCCEEDED -> {
                TLog.d(TAG, "the percentage is $percentage")
                // Progress is posted at success only when it reads exactly 100. The success signal
                // is posted either way.
                if (percentage == 100) {
                    mDeviceProgress.postValue(percentage)
                }
                mUpdateSuccess.postValue("")
            }

            FAILED, TIMED_OUT, REJECTED, CANCELED -> {
                // An empty code always maps to the generic failure text, because the single-device
                // message carries no error code here.
                mUpdateFailTip.postValue(getErrorMsgByErrorCode(""));
            }

            else -> {}
        }
    }

    private fun dealMCCMessage(otaInfo: OtaMessageBean) {
        // Returns without action when no sub-device entry lists this device.
        var currentDeviceOTAMsg: OtaSubDeviceBean = getCurrentDeviceOTAMsg(otaInfo.subDevice!!) ?: return
        var status: OtaStatus
        try {
            // The status comes from the entry's params.status.value. A missing value becomes ""
            // and fails valueOf like an unknown name.
            status =
                OtaStatus.valueOf(currentDeviceOTAMsg?.params?.status?.value ?: "")
        } catch (e: Exception) {
            TLog.d(TAG, "没有该枚举类型")
            return
        }
        TLog.d(TAG, "onMessageArrived: status = $status")
        val progress = currentDeviceOTAMsg?.params?.percentage?.value ?: 0
        when (status) {
            STARTED, CONFIRMED -> {
                showOtaUpgrading()
                clearMsgIdCache()
            }

            IN_PROGRESS -> {
                if (progress in 0..100) {
                    TLog.d(TAG, "the percentage is$progress")
                    mDeviceProgress.postValue(progress)
                }
                showOtaUpgrading()
            }

            OtaStatus.SUCCEEDED -> {
                TLog.d(TAG, "the percentage is $progress")
                if (progress == 100) {
                    mDeviceProgress.postValue(progress)
                }
                mUpdateSuccess.postValue("")
            }

            FAILED, TIMED_OUT, REJECTED, CANCELED -> {
                // Failure text comes from the entry's error code or, failing that, its
                // description. See getErrorMsg.
                mUpdateFailTip.postValue(getErrorMsg(currentDeviceOTAMsg));
            }

            else -> {}
        }
    }

    /**
     * Walks each entry's device list and returns the enclosing entry, not the inner device, for
     * the first id that matches. Returns null on an empty list, an unset deviceId or no match.
     */
    private fun getCurrentDeviceOTAMsg(otaSubDeviceList: List<OtaSubDeviceBean>): OtaSubDeviceBean? {
        if (otaSubDeviceList.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            return null
        }
        for (bean in otaSubDeviceList) {
            val devices = bean.devices ?: continue
            for (deviceBean in devices) {
                if (TextUtils.equals(deviceBean.deviceId, deviceId)) {
                    return bean
                }
            }
        }
        return null
    }

    private fun getErrorMsg(message: OtaSubDeviceBean): String? {
        // Without an error code, returns the description, or null if params is missing. With a
        // code, returns mapped text: "306" gives the MCU-upgrade failure message, and an unlisted
        // code gives the generic text.
        var errorCode = message.params?.errorCode?.value ?: ""
        if (TextUtils.isEmpty(errorCode)) {
            if (message.params != null) {
                return message.params?.description?.value
            }
            return null
        } else {
            return getErrorMsgByErrorCode(errorCode)
        }
    }

    private fun getErrorMsgByErrorCode(errorCode: String): String {
        // Maps codes 300–307 and 500 to fixed messages. Any other code, "" included, falls through
        // to the generic failure text.
        return when (errorCode) {
            "300" -> "请求下载超时"
            "301" -> "网络问题导致升级失败"
            "302" -> "下载失败"
            "303" -> "wifi在boot中升级失败"
            "304" -> "请求下载wifi升级固件失败"
            "305" -> "请求下载mcu升级固件失败"
            "306" -> "mcu升级失败"
            "307" -> "异常断电导致升级失败"
            "500" -> "门锁电量低于25%，无法完成升级，请充电后再尝试升级"
            else -> "升级失败"
        }
    }

    /**
     * Returns the first page whose map holds the value "update" under any key, or null if pages is
     * null or no page matches.
     */
    private fun getUpgradePage(otaUpgradeInfo: OtaUpgradeInfo): Page? {
        var pages = otaUpgradeInfo.pages ?: run {
            TLog.i(TAG, "pages is null")
            return null
        }
        for (page in pages) {
            if (page.map?.containsValue("update") == true) {
                return page
            }
        }
        return null
    }

    /**
     * Same search as getUpgradePage but for the value "help", and it also accepts null info.
     */
    private fun getHelpPage(otaUpgradeInfo: OtaUpgradeInfo?): Page? {
        otaUpgradeInfo?.pages?.let { pages ->
            for (page in pages) {
                if (page.map?.containsValue("help") == true) {
                    return page
                }
            }
        }
        return null
    }

    /**
     * show ota upgrading
     */
    internal fun showOtaUpgrading() {
        // Needs handleOta to have stored upgrade info first, otherwise it only logs.
        val otaUpgradePage: OtaUpgradeInfo = mOtaUpgradeInfo ?: run {
            TLog.d(TAG, "upgrade info is null")
            return
        }
        val page = getUpgradePage(otaUpgradePage)
        if (page != null) {
            TLog.d(TAG, "upgradepage is not null")
            var timeouttime: Long = 0L
            try {
                // The timeout is read as H:M:S after trailing empty parts are dropped, so
                // "01:30:00" gives (3600+1800+0)*1000 = 5,400,000 ms. With fewer than three parts,
                // or a non-numeric one, the exception is caught and the timeout stays 0.
                val time = page.map?.get("timeout") ?: ""
                val timeSplit = time.split(":")
                val timeArray = timeSplit.subList(0, timeSplit.indexOfLast {
                    it.isNotEmpty()
                } + 1).toTypedArray()
                timeouttime =
                    ((timeArray[0].toInt() * 60 * 60 + timeArray[1].toInt() * 60 + timeArray[2].toInt()) * 1000).toLong()
            } catch (e: Exception) {
            }
            // postValue makes this callable from the MQTT callback as well as the main thread.
            _mDeviceUpdateProgress.postValue(DeviceUpdateProgressBean(page.content ?: "", timeouttime))
        } else {
            TLog.e(TAG, "upgradePage is null")
            // With no update page, an empty bean with timeout 0 is still posted so observers
            // always receive a value.
            _mDeviceUpdateProgress.postValue(DeviceUpdateProgressBean("", 0L))
        }
    }


    /**
     * 展示正在升级中
     */
    internal fun showInitializedProgress() {
        TLog.d(TAG, "showInitializedProgress")
        // Uses the last value requestInfo produced. It returns when there is none, when that value
        // is a failure, or when it has no deviceMultiOtaInfo.
        val result = deviceOtaCombineInfoMutableLiveData.value?.getOrNull()
        val deviceMultiOtaInfo = result?.deviceMultiOtaInfo ?: return
        // 4 为升级中状态
        if (OtaStatusResolver.getUpgradeStatus(deviceMultiOtaInfo) == 4) {
            if (deviceMultiOtaInfo.upgrading != null) {
                try {
                    // The percentage is read as a float and cut to an int, so 42.7 shows as 42.
                    // Negative values are not posted.
                    val percentage = (deviceMultiOtaInfo.upgrading?.percentage)?.toFloat() ?: 0f
                    if (percentage >= 0) {
                        TLog.d(TAG, "upgrading, show initialized progress =$percentage")
                        mDeviceProgress.postValue(percentage.toInt())
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    internal fun showUpgradeHelp() {
        // Prefers the help page, whose bean also carries a url. Without one it falls back to
        // showOtaUpgrading.
        val mOtaUpgradeInfo: OtaUpgradeInfo = mOtaUpgradeInfo ?: run {
            TLog.d(TAG, "otaUpgradeInfo is null")
            return
        }
        val helpPage = getHelpPage(mOtaUpgradeInfo)
        if (helpPage != null) {
            var timeouttime: Long = 0L
            try {
                val time = helpPage.map?.get("timeout") ?: ""
                val timeSplit = time.split(":")
                val timeArray = timeSplit.subList(0, timeSplit.indexOfLast {
                    it.isNotEmpty()
                } + 1).toTypedArray()
                timeouttime =
                    ((timeArray[0].toInt() * 60 * 60 + timeArray[1].toInt() * 60 + timeArray[2].toInt()) * 1000).toLong()
            } catch (e: Exception) {
            }
            // setValue rather than postValue, so callers must be on the main thread. The confirm
            // collector in launchOnUI is one such caller.
            _mDeviceUpdateProgress.setValue(DeviceUpdateProgressBean(helpPage.content ?: "", helpPage.url ?: "", timeouttime))
        } else {
            showOtaUpgrading()
        }
    }

    /**
     * 处理升级状态
     */
    fun showUpgradeStatus(
        upgrading: Boolean, deviceId: String, version: String
    ) {
        // true resumes a running job from the server's latest record. false asks the server to
        // start upgrading to version.
        if (upgrading) {  // 获取最近一次的升级消息
            getLatestUpgradeInfo(deviceId)
        } else { // 开始升级
            confirmDeviceUpgrade(deviceId, version)
        }
    }

    /**
     * 确认升级
     *
     * @param deviceId 设备ID
     * @param version  版本
     */
    fun confirmDeviceUpgrade(deviceId: String, version: String) {
        TLog.d(TAG, "confirm ota...")
        launchOnUI {
            // On failure, the error code is posted as the fail text and the upgrading page is
            // still shown.
            otaUpgradeRepository.confirmOtaUpgrade(deviceId, version)
                .catch { e ->
                    TLog.d(TAG, "onLoadFailed " + e.message)
                    val throwable = ExceptionHandle.handleException(e)
                    mUpdateFailTip.value = throwable.code.toString()
                    showOtaUpgrading()
                }
                .collect { otaUpgradeBean ->
                    TLog.d(TAG, "ota confirm:" + GsonUtils.toJson(otaUpgradeBean))
                    // Keeps the job id for cancelling, then shows the help page, or the upgrade
                    // page if there is no help page.
                    jobId = otaUpgradeBean?.jobId
                    showUpgradeHelp()
                }
        }
    }

    fun handleOta(
        isUpgrading: Boolean,
        otaUpgradeInfo: OtaUpgradeInfo?,
        deviceId: String?,
        version: String?
    ) {
        // Both checks run before any state is stored, so a rejected call keeps the previous
        // upgrade info and deviceId.
        if (otaUpgradeInfo == null) {
            TLog.d(TAG, "otaUpgradeInfo is null, return")
            return
        }
        if (deviceId.isNullOrEmpty() || version.isNullOrEmpty()) {
            return
        }
        mOtaUpgradeInfo = otaUpgradeInfo
        this.deviceId = deviceId
        showUpgradeStatus(isUpgrading, deviceId, version)
    }


    /**
     * 取消ota升级
     */
    val cancelResultLiveData = MutableLiveData<Boolean>()
    fun cancelOtaUpgrade() {
        // With no known job, false is posted at once and no request is made.
        if (jobId == null) {
            TLog.e(TAG, "jobId为空")
            cancelResultLiveData.postValue(false)
            return
        }
        launchOnUI {
            // Any emitted value counts as success and an error as failure. The response content is
            // not inspected.
            otaUpgradeRepository.cancelOtaUpgrade(jobId!!)
                .catch {
                    cancelResultLiveData.postValue(false)
                }
                .collect {
                    cancelResultLiveData.postValue(true)
                }
        }
    }

    /**
     * 获取最近一次升级消息
     *
     * @param deviceId 设备ID
     */
    fun getLatestUpgradeInfo(deviceId: String) {
        getLatestUpgradeInfo(deviceId, false)
    }

    /**
     * With countDownEnd true, a fetch error, a null result or a job still CONFIRMED/IN_PROGRESS
     * all post "TIMED_OUT". With false, a null or running job resumes the upgrading view and fetch
     * errors are only logged.
     */
    fun getLatestUpgradeInfo(deviceId: String, countDownEnd: Boolean) {
        TLog.d(TAG, "LatestOtaUpgradeInfo")
        launchOnUI {
            otaUpgradeRepository.getLatestOtaUpgradeInfo(deviceId)
                .catch { e ->
                    TLog.d(TAG, "onFail, Throwable = " + e.message)
                    if (countDownEnd) {
                        mUpdateFailTip.value = "TIMED_OUT"
                    }
                }
                .collect { result: LatestOtaUpgradeInfo? ->
                    TLog.i(TAG, "LatestOtaUpgradeInfo =" + GsonUtils.toJson(result))
                    if (result == null) {
                        TLog.d(TAG, "LatestOtaUpgradeInfo is null")
                        if (countDownEnd) {
                            TLog.i(TAG, "超时")
                            mUpdateFailTip.value = "TIMED_OUT"
                        } else {
                            showOtaUpgrading()
                            showInitializedProgress()
                        }
                        return@collect
                    }

                    // STARTED resumes the view even when countDownEnd is true, and it does not
                    // update jobId.
                    if (TextUtils.equals("STARTED", result.status)) {
                        TLog.i(TAG, "getLatestUpgradeInfo result status is STARTED")
                        showOtaUpgrading()
                        showInitializedProgress()
                        return@collect
                    } else {
                        if (TextUtils.equals("CONFIRMED", result.status) || TextUtils.equals("IN_PROGRESS", result.status)) {
                            TLog.i(TAG, "正在升级")
                            if (!countDownEnd) {
                                TLog.i(TAG, "jobId = result.getJobId();" + result.jobId)
                                // Stores the job id so cancelOtaUpgrade works after resuming a job
                                // started elsewhere.
                                jobId = result.jobId
                                showOtaUpgrading()
                                showInitializedProgress()
                            } else {
                                TLog.i(TAG, "超时")
                                mUpdateFailTip.value = "TIMED_OUT"
                            }
                        } else if (TextUtils.equals("SUCCEEDED", result.status)) {
                            mUpdateSuccess.value = ""
                        } else {
                            // TIMED_OUT posts the literal status. Any other status posts the
                            // server description, or "" when it has none.
                            if (TextUtils.equals("TIMED_OUT", result.status)) {
                                mUpdateFailTip.value = "TIMED_OUT"
                                return@collect
                            }
                            mUpdateFailTip.value = result.description ?: ""
                        }
                    }
                }
        }
    }

    /**
     * Formats milliseconds as [HH:]MM:SS, with hours only when above zero and sub-second parts
     * dropped. 3,725,000 ms gives 3725 s, hour 1 with 125 s left, min 2, sec 5, so "01:02:05".
     * 65,000 ms gives "01:05".
     */
    fun parseTime(time: Long): String {
        var countTime = (time / 1000).toInt()
        var hour = countTime / 3600
        countTime %= 3600
        var min = countTime / 60
        var sec = countTime % 60
        var sb = StringBuilder()
        if (hour > 0) {
            if (hour < 10) {
                sb.append(0)
            }
            sb.append(hour)
            sb.append(":")
        }

        //分
        if (min < 10) {
            sb.append(0)
        }
        sb.append(min)
        sb.append(":")
        if (sec < 10) {
            sb.append(0)
        }
        sb.append(sec)
        return sb.toString()
    }

    fun requestInfo(deviceId: String) {
        launchOnUI {
            // Posts success or failure wrapped in Result, which showInitializedProgress later
            // reads.
            deviceOTACommRepository.getDeviceOtaCombineInfo(deviceId).catch { e ->
                TLog.d(TAG, "getCombineOtaData FAIL")
                e.printStackTrace()
                _mDeviceOtaCombineInfoMutableLiveData.value = Result.failure(e)
            }.collect {
                TLog.d(TAG, "getCombineOtaData SUCCESS")
                _mDeviceOtaCombineInfoMutableLiveData.value = Result.success(it)
            }
        }
    }

    fun initMqttListener() {
        // Both registrations must happen before progress messages or reconnect events are handled.
        IotMqttManager.addUserTopicListener(mqttOtaProgressListener)
        IotMqttManager.addConnectCallback(mqttConnectCallback)
    }

    fun loadDevice(deviceId: String) {
        // The database read runs off the main thread. Subscribing follows it on Main because
        // subscribeOtaTopic reads the freshly loaded device.
        launchOnIO {
            device = AppDb.getInstance().DeviceDao().getDeviceById(deviceId)
            withContext(Dispatchers.Main) {
                subscribeOtaTopic(deviceId)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes exactly the listener and callback that initMqttListener added.
        IotMqttManager.removeUserTopicListener(mqttOtaProgressListener)
        IotMqttManager.removeConnectCallback(mqttConnectCallback)
    }

    /**
     * subscribe ota upgrade topic
     */
    fun subscribeOtaTopic(deviceId: String?) {
        // The parameter only gates the call, and the topic ids come from the loaded device. Indoor
        // units use their parent's ids.
        if (deviceId.isNullOrEmpty()){
            return
        }
        var subDeviceId: String?
        var parentPk: String?
        if (DeviceTypeUtils.isIndoorUnit(device?.category)) {
            subDeviceId = device?.parentDeviceId
            parentPk = device?.parentProductKey
        } else {
            subDeviceId = device?.deviceId
            parentPk = device?.productKey
        }
        // A device that is not yet loaded, or that lacks these ids, leaves the topic unsubscribed
        // and mOtaTopic unchanged.
        if (subDeviceId.isNullOrEmpty() || parentPk.isNullOrEmpty()) {
            return
        }
        val topic: String = TopicsNameUtil.otaUpgrade(parentPk, subDeviceId)
        TLog.d(TAG, "subscribeOtaTopic = $topic")
        IotMqttManager.subscribeTopic(listOf(topic))
        // Recorded for resubscribing after reconnect and for building dedup keys.
        mOtaTopic = topic
        clearMsgIdCache()
    }

    fun unSubscribeOtaTopic(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            return
        }
        // Indoor units use the parent ids, other devices their own. A device without them returns
        // here without unsubscribing.
        val isIndoor = DeviceTypeUtils.isIndoorUnit(device?.category)
        val subDeviceId: String? = if (isIndoor) device?.parentDeviceId else device?.deviceId
        val productKey: String? = if (isIndoor) device?.parentProductKey else device?.productKey
        if (subDeviceId.isNullOrEmpty() || productKey.isNullOrEmpty()) {
            return
        }
        // Built the same way as in subscribeOtaTopic, so it names the topic that call subscribed
        // for the same loaded device.
        val topic: String = TopicsNameUtil.otaUpgrade(productKey, subDeviceId)
        TLog.d(TAG, "unSubscribeOtaTopic = $topic")
        IotMqttManager.unSubscribeTopic(listOf(topic))
        clearMsgIdCache()
    }
}
