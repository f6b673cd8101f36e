/*
 * Tracks firmware upgrade progress for a gateway and its sub-devices by turning MQTT progress and
 * finish messages into LiveData the screen observes. querySubOtaList or reloadSubOtaList loads the
 * device tree into otaTotalLiveData, and initMqttTopic registers the listeners and records which
 * gateway id to accept. Progress messages go through dealProgressMessage. A sub-device list edits
 * the loaded tree in place and signals refreshUILiveData; otherwise a gateway message posts a
 * status code and percentage pair. Finish notices that are not successes mark the matching device
 * failed and request a reload, and onCleared removes both listeners.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.comm.utils.UnPeekLiveData
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevicesetting.model.bean.DeviceParentOtaTotalData
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.model.repository.DeviceOTARepository
import com.ralsadex.bmdevicesetting.ui.otagroup.MccFirstOtaLevelGroup
import com.ralsadex.bmmqtt.bean.DeviceOtaFinish
import com.ralsadex.bmmqtt.bean.OtaMessageBean
import com.ralsadex.bmmqtt.bean.OtaSubDeviceBean
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.OtaStatus
import com.ralsadex.liblog.TLog

import kotlinx.coroutines.flow.catch

import app.ota.OtaStatusResolver

class MultiDeviceUpgradeViewModel(app: Application) :
    BaseViewModel(app) {

    private val TAG = "MultiDeviceUpgradeViewModel"
    private var topicString: String? = null

    /**
     * Holds the loaded device tree. The message handlers change this value's children in place, so
     * observers learn of those changes only through refreshUILiveData, not through a new value
     * here.
     */
    private val _otaTotalLiveData = UnPeekLiveData<DeviceParentOtaTotalData?>(true)
    val otaTotalLiveData = _otaTotalLiveData.asLiveData()

    private val _refreshUILiveData = UnPeekLiveData<Boolean>()
    val refreshUILiveData = _refreshUILiveData.asLiveData()

    /**
     * Gateway status code and percentage: 4 for started, confirmed, in-progress or default, 6 for
     * succeeded, and 3 for the failure group and for a failed finish notice about the gateway.
     */
    private val _gatewayOtaParamsLiveData = UnPeekLiveData<Pair<Int, Float>>()
    val gatewayOtaParamsLiveData = _gatewayOtaParamsLiveData.asLiveData()

    /**
     * Set to true after a failed finish notice so the observer can fetch the list again.
     */
    val reloadDataLiveData = MutableLiveData<Boolean>()

    /**
     * Receives a failure text each time a failure status or a failed finish notice is handled.
     */
    val mUpdateFailTip=MutableLiveData<String>()

    private val otaRepository by lazy(LazyThreadSafetyMode.NONE) { DeviceOTARepository() }
    /**
     * Gateway messages are applied only when their deviceId equals this value, which initMqttTopic
     * sets.
     */
    var currentDeviceId: String? = null

    /**
     * Handles a message about the gateway itself. It drops the message unless it carries params
     * and matches currentDeviceId, then maps the status to a code and posts that code with the
     * percentage.
     */
    private fun dealGatewayOtaMessage(otaMessageBean: OtaMessageBean) {
        val params = otaMessageBean.params ?: return
        val deviceId = otaMessageBean.deviceId
        if (deviceId.isNullOrEmpty()) return

        if (!TextUtils.equals(deviceId, currentDeviceId)) return

        val status = try {
            // A missing or unknown status name makes valueOf throw, so the whole message is
            // dropped.
            OtaStatus.valueOf(params.status?.value ?: "")
        } catch (e: Exception) {
            TLog.d(TAG, "没有该枚举类型")
            return
        }
        val otaStatus = when (status) {
            OtaStatus.STARTED, OtaStatus.CONFIRMED, OtaStatus.IN_PROGRESS, OtaStatus.DEFAULT -> {
                4
            }

            OtaStatus.SUCCEEDED -> {
                6
            }

            OtaStatus.FAILED, OtaStatus.TIMED_OUT, OtaStatus.REJECTED, OtaStatus.CANCELED -> {
                mUpdateFailTip.postValue(
                    getErrorMsgByErrorCode(errorCode = "")
                )
                3
            }
        }
        // A missing percentage counts as 0. For example, IN_PROGRESS with a value of 37 posts
        // Pair(4, 37.0F).
        val progress = params.percentage?.value?.toFloat() ?: 0F
        _gatewayOtaParamsLiveData.postValue(Pair(otaStatus, progress))
    }

    /**
     * Applies a batch of sub-device progress entries to the loaded tree and does nothing until a
     * tree has been stored. Each entry's status and percentage go to the children whose deviceId
     * matches one of the entry's devices, and the otaStatus and upgrading holders are created when
     * missing.
     */
    private fun dealMessageWithList(subDeviceList: List<OtaSubDeviceBean>) {
        val totalData = _otaTotalLiveData.value ?: return
        for (item in subDeviceList) {
            val progress = item.params?.percentage?.value ?: 0
            val devices = item.devices
            if (devices.isNullOrEmpty()) continue
            val status = try {
                // An entry with a missing or unknown status is skipped, while the other entries in
                // the batch still apply.
                OtaStatus.valueOf(item.params?.status?.value ?: "")
            } catch (e: Exception) {
                TLog.d(TAG, "没有该枚举类型")
                continue
            }
            for (groupData in totalData.groupData) {
                val children = groupData.children
                if (children.isNullOrEmpty()) continue
                for (deviceBean in devices) {
                    val deviceId = deviceBean.deviceId
                    if (deviceId.isEmpty()) continue
                    for (child in children) {
                        if (TextUtils.equals(deviceId, child.deviceId)
                        ) {
                            val otaInfo = child.otaStatus ?: DeviceMultiOtaInfo().apply {
                                child.otaStatus = this
                            }
                            val upgrading =
                                otaInfo.upgrading ?: DeviceMultiOtaInfo.UpgradingInfo().apply {
                                    otaInfo.upgrading = this
                                }
                            upgrading.otaStatus = status
                            // For example, IN_PROGRESS with percentage 42 stores "42", and STARTED
                            // or CONFIRMED reset the percentage to "0". SUCCEEDED and DEFAULT keep
                            // the previous percentage but still take the new status.
                            when (status) {
                                OtaStatus.STARTED, OtaStatus.CONFIRMED -> {
                                    upgrading.percentage = "0"
                                }

                                OtaStatus.IN_PROGRESS -> {
                                    upgrading.percentage = progress.toString()
                                }

                                OtaStatus.FAILED, OtaStatus.TIMED_OUT, OtaStatus.REJECTED, OtaStatus.CANCELED -> {
                                    upgrading.percentage = "0"
                                    mUpdateFailTip.postValue(
                                        getErrorMsgByErrorCode(errorCode = "")
                                    )
                                }

                                else -> {

                                }
                            }
                            // Stops at the first child with that deviceId in this group; a child
                            // with the same id in another group is still updated.
                            break
                        }
                    }
                }

                // Rechecked for every group on each entry, after the group's children may have
                // changed.
                groupData.checkHasUpgradeItem()
            }
        }
        // Posted once per batch, even when no child matched.
        _refreshUILiveData.postValue(true)
    }

    /**
     * Handles a finish notice. Successes, and notices without a device id or result, are ignored.
     */
    private fun dealOtaFinish(deviceOtaFinish: DeviceOtaFinish) {
        TLog.i(TAG, "dealOtaFinish $deviceOtaFinish")
        val deviceId = deviceOtaFinish.notice?.deviceId ?: return
        val otaResult = deviceOtaFinish.notice?.otaResult ?: return
        TLog.i(TAG, "dealOtaFinish deviceId $deviceId   $otaResult ")
        if (TextUtils.equals(otaResult, "SUCCEEDED")) return
        val totalData = _otaTotalLiveData.value ?: return
        // A notice about the loaded tree's own gateway is reported through the gateway pair
        // instead of a child.
        if (TextUtils.equals(deviceId, totalData.deviceId)) {
            TLog.i(TAG, "dealOtaFinish totalData ")
            mUpdateFailTip.postValue(
                getErrorMsgByErrorCode(errorCode = "")
            )

            _gatewayOtaParamsLiveData.postValue(Pair(3, 0F))
            reloadDataLiveData.postValue(true)
            return
        }
        for (groupData in totalData.groupData) {
            val children = groupData.children
            if (children.isNullOrEmpty()) continue
            for (child in children) {
                if (TextUtils.equals(deviceId, child.deviceId)
                ) {
                    val otaInfo = child.otaStatus ?: DeviceMultiOtaInfo().apply {
                        child.otaStatus = this
                    }
                    val upgrading =
                        otaInfo.upgrading ?: DeviceMultiOtaInfo.UpgradingInfo().apply {
                            otaInfo.upgrading = this
                        }
                    upgrading.otaStatus = OtaStatus.FAILED
                    upgrading.percentage = "0"
                    mUpdateFailTip.postValue(
                        getErrorMsgByErrorCode(errorCode = "")
                    )
                    groupData.checkHasUpgradeItem()
                    _refreshUILiveData.postValue(true)
                    reloadDataLiveData.postValue(true)
                    // Only the first matching child across all groups is marked failed.
                    return
                }
            }
        }
    }

    private fun dealProgressMessage(otaMessageBean: OtaMessageBean) {
        val subDeviceList = otaMessageBean.subDevice
        val params = otaMessageBean.params
        // Runs on the main thread, so messages are applied one at a time in arrival order.
        launchOnUI {
            Log.d(TAG, "dealProgressMessage: ${otaMessageBean.subDevice?.firstOrNull()?.params?.percentage}")
            // A non-empty sub-device list takes priority; params are used only when the list is
            // absent or empty.
            if (!subDeviceList.isNullOrEmpty()) {
                Log.d(TAG, "dealProgressMessage: !subDeviceList.isNullOrEmpty")
                dealMessageWithList(subDeviceList)
            } else if (params != null) {
                Log.d(TAG, "dealProgressMessage: !params != null")
                dealGatewayOtaMessage(otaMessageBean)
            }
        }
    }

    /**
     * Maps the known codes to specific texts, and any other code gets the generic failure text.
     */
    private fun getErrorMsgByErrorCode(errorCode: String): String {
        return when (errorCode) {
            "300" -> "请求下载超时"
            "301" -> "网络问题导致升级失败"
            "302" -> "下载失败"
            "303" -> "wifi在boot中升级失败"
            "304" -> "请求下载wifi升级固件失败"
            "305" -> "请求下载mcu升级固件失败"
            "306" -> "mcu升级失败"
            "307" -> "异常断电导致升级失败"
            else -> "升级失败"
        }
    }

    /**
     * Marks each child whose resolved upgrade status is 3 as IN_PROGRESS at "0", then rechecks
     * every group and asks the screen to refresh. A null or empty list does nothing.
     */
    fun dealGroupAllUpgrade(groupList:List<MccFirstOtaLevelGroup>?){
        if (groupList.isNullOrEmpty())return
        launchOnIO {
            groupList.forEach { groupData->
                groupData.children?.forEach { child->
                if (OtaStatusResolver.getUpgradeStatus(child.otaStatus) == 3){
                    val upgrading =
                        child.otaStatus?.upgrading ?: DeviceMultiOtaInfo.UpgradingInfo().apply {
                            child.otaStatus?.upgrading = this
                        }
                    upgrading.otaStatus = OtaStatus.IN_PROGRESS
                    upgrading.percentage = "0"
                }
                }
                groupData.checkHasUpgradeItem()
            }

            _refreshUILiveData.postValue(true)
        }
    }

    /**
     * Forwards every progress message, whether for the gateway or for sub-devices, to
     * dealProgressMessage.
     */
    private val otaProgressListener: TopicListener<OtaMessageBean> =
        object : TopicListener<OtaMessageBean> {
            override fun onMessage(t: OtaMessageBean) {
                dealProgressMessage(t)
            }
        }

    private val otaFinishListener: TopicListener<DeviceOtaFinish> =
        object : TopicListener<DeviceOtaFinish> {
            override fun onMessage(t: DeviceOtaFinish) {
                dealOtaFinish(t)
            }
        }

    /**
     * The listeners are added before the null check, so they are registered even with no gateway.
     * currentDeviceId changes only when both productKey and deviceId are non-empty; otherwise
     * gateway messages are still filtered by the previous value.
     */
    fun initMqttTopic(gatewayOtaItem: GatewayOtaItem?) {
        IotMqttManager.addUserTopicListener(otaProgressListener)
        IotMqttManager.addUserTopicListener(otaFinishListener)
        if (gatewayOtaItem == null) return
        val productId = gatewayOtaItem.productKey
        val deviceId = gatewayOtaItem.deviceId
        if (!productId.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
            currentDeviceId = deviceId
        }
    }

    /**
     * Removes the same listener instances that initMqttTopic added.
     */
    override fun onCleared() {
        super.onCleared()
        unSubscribeTopic()
        IotMqttManager.removeUserTopicListener(otaProgressListener)
        IotMqttManager.removeUserTopicListener(otaFinishListener)
    }

    /**
     * Loads the tree for deviceId. A failed flow sets the value to null, which also stops the
     * message handlers until a later load succeeds.
     */
    fun querySubOtaList(deviceId: String, projectId: String) {
        launchOnUI {
            if (deviceId.isEmpty()) {
                return@launchOnUI
            }
            otaRepository.getGateWayOtaDetail(deviceId, projectId)
                .catch {
                    _otaTotalLiveData.setValue(null)
                }
                .collect {
                    _otaTotalLiveData.setValue(it)
                }
        }
    }


    /**
     * Works like querySubOtaList, but errors are swallowed and a null result is ignored, so the
     * current tree stays in place.
     */
    fun reloadSubOtaList(deviceId: String, projectId: String) {
        launchOnUI {
            if (deviceId.isEmpty()) return@launchOnUI
            otaRepository.getGateWayOtaDetail(deviceId, projectId)
                .catch {
                }
                .collect {
                    if (it != null) {
                        _otaTotalLiveData.setValue(it)
                    }
                }
        }
    }

    private fun unSubscribeTopic() {
    }
}
