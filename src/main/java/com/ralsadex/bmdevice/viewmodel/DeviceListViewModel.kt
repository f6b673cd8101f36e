/*
 * Loads a paged device list and keeps the displayed copy in step with live device data.
 * loadDeviceList first fetches the filter facade, then requests one page of devices from the
 * repository. It converts the page into DeviceEntity items, replaces or extends the shared list
 * inside mDisplayDevice, and reports the page through onePageDisplayDevice. Filter choices are
 * passed in as tentative values and are committed through rollbackOrSave only once the request
 * finishes. init must run first: it observes the app-scoped DeviceViewModel to patch displayed
 * entities in place and flag their positions in itemChangeNotify, and it registers MQTT listeners
 * that reload the list. onCleared removes everything init added.
 */
package com.ralsadex.bmdevice.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.Observer
import com.dranelix.bean.BaseLevelGroup
import com.comm.utils.BackgroundExecutor
import com.comm.utils.UnPeekLiveData
import com.velraria.bean.TopicDevicesBean
import com.velraria.utils.TopicDeviceLoader
import com.velraria.viewmodel.AppInfoViewModel
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdevice.model.bean.DeviceListAggregateFliterBean
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import com.ralsadex.bmdevice.model.bean.HttpResult
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.model.bean.WrapperListBean
import com.ralsadex.bmdevice.model.repository.DeviceListReposotory
import com.ralsadex.bmmqtt.bean.DataBean
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.Mmkv
import com.ralsadex.libmmkv.MmkvCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import l8.IotApi

class DeviceListViewModel(val context: Application) : BaseViewModel(context) {

    val inEditMode = UnPeekLiveData<Boolean>(false)
    val allSelected = UnPeekLiveData<Boolean>(false)
    val refreshEnable = UnPeekLiveData<Boolean>()
    val refreshDeviceList = UnPeekLiveData<Boolean>()
    val refreshFinished = UnPeekLiveData<Boolean>()

    /**
     * Opened lazily on first access; getCacheDeviceList reads the cached facade, filter selections
     * and status from this store under fixed keys.
     */
    val appMmkv: Mmkv by lazy { MmkvCache.getMmkv("iot_device_list") }
    /**
     * These view models come from the application-wide provider and outlive this ViewModel, which
     * is why onCleared must detach the observers that init puts on them.
     */
    val deviceViewModel = BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java]
    val appInfoViewModel = BaseApplication.instance.appViewModelProvider[AppInfoViewModel::class.java]
    private val appProjectViewModel =
        BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]

    // positions of displayed devices whose data changed
    val itemChangeNotify = UnPeekLiveData<MutableSet<Int>>(mutableSetOf())

    /**
     * The list inside the Result is changed in place by cacheCurDeviceList and by the listeners in
     * init. Changes are announced through itemChangeNotify and onePageDisplayDevice, not by
     * setting this value.
     */
    val mDisplayDevice =
        UnPeekLiveData<Result<MutableList<DeviceEntity>>>(Result.success(mutableListOf()))
/**
 * Does nothing when the current value is a failure or null. With clear set, the new page replaces
 * the contents; otherwise it is appended. For example, a load-more adds page 2's 500 items after
 * page 1's 500, giving 1000. Passing clear true with a null newList empties the list.
 */
fun cacheCurDeviceList(clear: Boolean = false, newList: List<DeviceEntity>?) {
    mDisplayDevice.value?.getOrNull()?.let {
        if (clear) it.clear()

        newList?.let { devices -> it.addAll(devices) }
    }
}

    val rememberedSelectedDeviceIds = mutableSetOf<String>()
    /**
     * Set only by getCacheDeviceList. Using the same argument order as loadDeviceList's
     * WrapperListBean, it marks the cached list as a refresh and as the last page.
     */
    val cacheDisplayDevice = UnPeekLiveData<Result<WrapperListBean<DeviceEntity>>>()
    /**
     * Posted once per loadDeviceList request, for success or failure alike. It carries isRefresh
     * so the observer knows whether to replace the list or append to it.
     */
    val onePageDisplayDevice = UnPeekLiveData<HttpResult<WrapperListBean<DeviceEntity>>>()

    /**
     * Only filters whose tmp argument is non-null are touched. On success, the tentative value
     * goes to the matching setter. On failure, the setter gets the currently committed value back
     * instead. For example, tmpSelDeviceStatus 3 leads to setSelDeviceStatus(3) on success, or
     * setSelDeviceStatus(current status, or 1 if unset) on failure.
     */
    fun rollbackOrSave(
        success: Boolean,
        tmpSelDeviceStatus: Int? = null,
        tmpGroup: WrapperFilterListBean<BaseLevelGroup<*>>? = null,
        tmpLock: WrapperFilterListBean<LockData>? = null,
        tmpCategory: WrapperFilterListBean<DeviceFilterData>? = null,
        tmpSystem: WrapperFilterListBean<FirstLevelSystem>? = null
    ) {
        tmpSelDeviceStatus?.let {
            this.setSelDeviceStatus(if (success) tmpSelDeviceStatus else selDeviceStatus.value ?: 1
            )
        }
        tmpGroup?.let { this.setSelGroupIds(if (success) it else selGroupIds.value) }
        tmpLock?.let { this.setSelLockDatas(if (success) it else selLockDatas.value) }
        tmpCategory?.let {
            this.setSelCategoryDatas(if (success) it else selCategoryDatas.value)
        }
        tmpSystem?.let { this.setSelSystemGroups(if (success) it else selSystemGroups.value) }
    }


    /**
     * These are the committed filter selections. loadDeviceList falls back to them whenever the
     * matching tmp argument is null.
     */
    val selDeviceStatus = UnPeekLiveData<Int>()
    var selGroupIds =
        UnPeekLiveData<WrapperFilterListBean<BaseLevelGroup<*>>>()
    val selLockDatas = UnPeekLiveData<WrapperFilterListBean<LockData>>()
    val selCategoryDatas =
        UnPeekLiveData<WrapperFilterListBean<DeviceFilterData>>()
    /**
     * Refilled from the facade response on every load, and from the MMKV cache in
     * getCacheDeviceList.
     */
    val deviceListAggregateFliter = UnPeekLiveData<DeviceListAggregateFliterBean>()
    val selSystemGroups =
        UnPeekLiveData<WrapperFilterListBean<FirstLevelSystem>>()

    val mDeviceListReposotory = DeviceListReposotory()

    /**
     * Last page loaded. After a refresh with an explicit limit, it holds the number of 500-item
     * pages that the limit covered.
     */
    var pageNo = 1
    /**
     * While this job is active, a bind-triggered reload is pending, and further bind messages are
     * ignored.
     */
    private var overTimeoutJob: Job? = null

    /**
     * Only a reconnect that follows ConnectionLost reloads the list. The first Connected after
     * init leaves it alone, and other statuses keep the flag unchanged.
     */
    private var isLastDisconnected = false
    private val mqttConnectCallback = object : MqttConnectStatusCallback {
        override fun onStatusChanged(status: MqttConnectStatus) {
            status?.let {
                Log.i(TAG, "onStatusChanged: $status")
                when (status) {
                    MqttConnectStatus.Connected -> {
                        if (isLastDisconnected) {
                            loadDeviceList()
                        }
                        isLastDisconnected = false
                    }

                    MqttConnectStatus.ConnectionLost -> {
                        isLastDisconnected = true
                    }

                    else -> {}
                }

            }
        }

    }

    private fun timeOutDelay() {
        // Cancelling first keeps at most one pending reload, even if the previous job has not
        // finished.
        overTimeoutJob?.cancel()
        overTimeoutJob = launchOnIO {
            delay(OVERTIME)
            // Reloads every page shown so far in one request. For example, with pageNo 3 this asks
            // for page 1 with a limit of 3 × 500 = 1500 devices. isRefresh defaults to true, and
            // pageNo stays at 3 afterwards.
            loadDeviceList(limit = pageNo * PAGE_SHOW_COUNT)
        }
    }

    /**
     * All parsing runs on IO, and the results are published together on Main. A throw at any step
     * skips every update from this call, so cached filters and devices are restored all together
     * or not at all.
     */
    fun getCacheDeviceList() {
        launchOnIO {
            val json = appMmkv.getString("device_list_remote_data")
            try {
                val remoteData = Gson().fromJson(json, DeviceListAggregateFliterBean::class.java)
                // The default of 1 matches the status that loadDeviceList assumes when none is
                // selected.
                val status = appMmkv.getInt("sel_deviceStatus", 1)
                val groups = Gson().fromJson<WrapperFilterListBean<BaseLevelGroup<*>>>(
                    appMmkv.getString("sel_groupIds"),
                    DeviceGroupTypeToken().type
                )
                val locks = Gson().fromJson<WrapperFilterListBean<LockData>>(
                    appMmkv.getString("sel_lockdatas"),
                    LockDataTypeToken().type
                )
                val category = Gson().fromJson<WrapperFilterListBean<DeviceFilterData>>(
                    appMmkv.getString("sel_category"),
                    CategoryTypeToken().type
                )

                val list = mutableListOf<DeviceEntity>().apply {
                    deviceViewModel.loadAllDevice()?.forEach { device ->
                        add(DeviceEntity.copyFromPojo(device, true))
                    }
                }
                val systemDatas = Gson().fromJson<WrapperFilterListBean<FirstLevelSystem>>(
                    appMmkv.getString("sel_systemdatas"),
                    SystemTypeToken().type
                )
                withContext(Dispatchers.Main) {
                    deviceListAggregateFliter.value = remoteData
                    selDeviceStatus.value = status
                    selGroupIds.value = groups
                    selLockDatas.value = locks
                    selCategoryDatas.value = category
                    selSystemGroups.value = systemDatas
                    // Replaces the displayed list with the locally stored devices, so something
                    // can be shown before a network load completes.
                    cacheCurDeviceList(true, list)
                    cacheDisplayDevice.value = Result.success(WrapperListBean(list, true, true))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }


    /**
     * The exact listener instances are kept so that onCleared can remove them from the app-scoped
     * LiveData and from IotMqttManager.
     */
    var devicePropertyListener: Observer<Map<String, Map<String, DataBean>>>? = null
    var onlineListener: Observer<Map<String, Int>>? = null
    private var mTopicBindListener: TopicListener<DeviceBind>? = null

    /**
     * Registers the device property, online status and MQTT listeners.
     */
    fun init() {

        //监听设备属性变化
        devicePropertyListener = Observer<Map<String, Map<String, DataBean>>> {
            // Reads the displayed list at the moment the update arrives. When that list is empty
            // or missing, the whole update is dropped.
            val displayDevice = mDisplayDevice.value?.getOrNull()
            if (!displayDevice.isNullOrEmpty()) {
                launchOnUI {
                    //                    key是设备id，value是设备属性
                    it.forEach { (deviceId, deviceMap) ->
                        val device = displayDevice.find { ds -> ds.deviceId == deviceId }

                        // Each field is matched to an identifier by name. Fields with no matching
                        // identifier, and devices that are not displayed, change nothing.
                        deviceMap.forEach { (field, dataBean) ->
                            val identifier = device?.identifiers?.find { ds -> ds.identifier == field }

                            identifier?.value = dataBean.value
                        }
                        // When no displayed device has this id, device is null and no index is
                        // recorded. Otherwise its position is added; for example, a match at
                        // position 4 adds 4.
                        val targetIndex = displayDevice.indexOfFirst { ds -> ds == device }
                        if (targetIndex >= 0) {
                            itemChangeNotify.value?.add(targetIndex)
                        }
                    }
                    // Reassigning the same set, which was mutated in place, makes observers fire.
                    // Indices keep accumulating across updates until a refresh clears them.
                    withContext(Dispatchers.Main) {
                        //                        for update value
                        TLog.i(TAG, "partOfPropertyChanged itemChangeNotify is ${itemChangeNotify.value}")
                        itemChangeNotify.value = itemChangeNotify.value
                    }
                }
            } else {
                TLog.i(TAG, "partOfPropertyChanged displayDevice is null")
            }
        }.also { deviceViewModel.partOfPropertyChanged.observeForever(it) }

        onlineListener = Observer<Map<String, Int>> {
            val displayDevice = mDisplayDevice.value?.getOrNull()
            if (!displayDevice.isNullOrEmpty()) {
                launchOnUI {
                    //                    key是设备id，value是设备在线状态
                    it.forEach { (deviceId, onlineStatus) ->
                        val device = displayDevice.find { ds -> ds.deviceId == deviceId }

                        device?.let {
                            // Stores the raw online status integer on the entity. The index is
                            // then recorded exactly as in the property listener.
                            it.gatewayOnline = onlineStatus
                        }
                        val targetIndex = displayDevice.indexOfFirst { ds -> ds == device }
                        if (targetIndex >= 0) {
                            itemChangeNotify.value?.add(targetIndex)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        itemChangeNotify.value = itemChangeNotify.value
                    }
                }
            }
        }.also { deviceViewModel.devicesOnline.observeForever(it) }

        mTopicBindListener = object : TopicListener<DeviceBind> {
            override fun onMessage(bean: DeviceBind) {
                // The first bind message schedules a reload 5 seconds later. Messages arriving
                // within that window are dropped rather than restarting the timer, so a burst of
                // messages causes a single reload.
                if (overTimeoutJob != null && overTimeoutJob!!.isActive) {
                    //                    未超时不触发查询设备列表
                    return
                }
                timeOutDelay()
            }

        }

        mTopicBindListener?.let { IotMqttManager.addUserTopicListener(it) }
        IotMqttManager.addConnectCallback(mqttConnectCallback)
    }

    /**
     * Tentative filters override the committed ones, and status falls back to 1. curPage is 1 on
     * refresh, otherwise pageNo + 1; for example, a load-more with pageNo 2 requests page 3. The
     * chain runs: facade, then the list request through flatMapLatest, then conversion in map,
     * then the error or success handling.
     */
    fun loadDeviceList(
        isRefresh: Boolean = true,
        tmpSelDeviceStatus: Int? = null,
        tmpGroup: WrapperFilterListBean<BaseLevelGroup<*>>? = null,
        tmpLock: WrapperFilterListBean<LockData>? = null,
        tmpCategory: WrapperFilterListBean<DeviceFilterData>? = null,
        limit: Int? = null,
        tmpSystem: WrapperFilterListBean<FirstLevelSystem>? = null
    ) {
        launchOnUI {
            val deviceStatus = tmpSelDeviceStatus ?: selDeviceStatus.value ?: 1
            val groups = this@DeviceListViewModel.getGroupIds(tmpGroup ?: selGroupIds.value)
            val lock = tmpLock ?: selLockDatas.value
            val category = tmpCategory ?: selCategoryDatas.value
            val curPage = if (isRefresh) 1 else pageNo + 1
            val systemGroups =
                this@DeviceListViewModel.buildSelectedSystemMap(tmpSystem ?: selSystemGroups.value)

            mDeviceListReposotory.getDeviceFacade()
                .flatMapLatest { filterData ->
                    filterData
                        ?: throw Exception("getDeviceFacade null")
                    // The facade is published before the list request is made, so filter options
                    // update even if the list request fails later.
                    BackgroundExecutor.runOnMainThread {
                        deviceListAggregateFliter.value = filterData
                        filterData.deviceOverview?.let {
                            appProjectViewModel.setCurDeviceOverViewInfoLiveData(it)
                        }
                    }
                    //                根据筛选属性访问列表信息
                    val isBoard: Int? = lock?.run { hasLockId(lock, "1") }
                    val isScreen: Int? = lock?.run { hasLockId(lock, "2") }
                    val isSensor: Int? = lock?.run { hasLockId(lock, "3") }
                    val isAudio: Int? = lock?.run { hasLockId(lock, "4") }
                    val isLight: Int? = lock?.run { hasLockId(lock, "5") }
                    val isCurtain: Int? = lock?.run { hasLockId(lock, "6") }
                    val isAppliance: Int? = lock?.run { hasLockId(lock, "7") }
                    val isOther: Int? = lock?.run { hasLockId(lock, "8") }

                    // Collects only non-empty category strings. Without a category selection, an
                    // empty list is sent.
                    val subDeviceTypes = mutableListOf<String>()
                    category?.beans?.let { subBeans ->
                        if (subBeans.isNotEmpty()) {
                            for (bean in subBeans) {
                                bean.category?.takeIf { it.isNotEmpty() }?.let { subDeviceTypes.add(it) }
                            }
                        }
                    }

                    mDeviceListReposotory.getDeviceList(
                                        null,
                        deviceStatus,
                        groups, curPage,
                        limit ?: PAGE_SHOW_COUNT,
                        isBoard, isScreen, isSensor,
                        isAudio, isLight, isCurtain,
                        isAppliance,
                        isOther,
                        subDeviceTypes,
                        systemGroups
                    )

                }
                .map { wrapper ->

                    wrapper?.apply {
                        // A null wrapper or a null list makes map emit null. collect still reports
                        // that as a success with no data, and the displayed list is left
                        // untouched.
                        val devices = this.list
                        if (devices != null) {
                            val deviceRequest = mutableListOf<DeviceEntity>().apply {
                                devices.forEach { device ->
                                    add(DeviceEntity.copyFromPojo(device, isSelected = allSelected.value ?: false))
                                }
                            }
                            // The raw devices are forwarded to the app-scoped view models with the
                            // same isRefresh flag as the local cache.
                            appInfoViewModel.getAppInfoListByDeviceList(devices)
                            deviceViewModel.addAllDevices(devices, isRefresh)
                            cacheCurDeviceList(isRefresh, deviceRequest)
                            // The last flag is true on the final page; for example, page 3 with
                            // totalPage 3 gives true.
                            return@map WrapperListBean(deviceRequest, isRefresh, page >= totalPage)
                        }
                    }
                    return@map null
                }
                .let { IotApi.applySchedulers(it) }
                .catch {
                    // pageNo is left unchanged on failure, so the next load-more requests the same
                    // page again.
                    rollbackOrSave(false, tmpSelDeviceStatus, tmpGroup, tmpLock, tmpCategory, tmpSystem)
                    onePageDisplayDevice.value = HttpResult<WrapperListBean<DeviceEntity>>(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        error = it
                    )

                }
                .collect {

                    // After a refresh, the recorded positions refer to the old list, so they are
                    // cleared. Any pending bind-triggered reload is cancelled because fresh data
                    // has just arrived.
                    if (isRefresh) {
                        itemChangeNotify.value?.clear()
                        overTimeoutJob?.cancel()
                    }

                    // Examples: a timed reload with limit 1500 gives 3; a limit of 200 gives
                    // maxOf(1, 0) = 1; a plain refresh gives curPage 1; a load-more gives curPage.
                    pageNo = if (isRefresh && limit != null) maxOf(1, limit / PAGE_SHOW_COUNT) else curPage

                    rollbackOrSave(
                        true, tmpSelDeviceStatus, tmpGroup, tmpLock,
                        tmpCategory, tmpSystem
                    )

                    onePageDisplayDevice.value =
                        HttpResult<WrapperListBean<DeviceEntity>>(isSuccess = true, isRefresh = isRefresh, data = it)

                    // After every successful page, the topic devices for the selected project are
                    // loaded and subscribed. This step is skipped when no project is selected.
                    appProjectViewModel.selectedProjectLiveData.value?.id?.let { projectId ->
                        TopicDeviceLoader.loadTopicDevices(projectId, TopicDevicesHandler::handleTopicDevices)
                    }
                }
        }

    }

    /**
     * A private object, so the callback handed to TopicDeviceLoader holds no reference to this
     * ViewModel.
     */
    private object TopicDevicesHandler {
        fun handleTopicDevices(topicDeviceListBean: TopicDevicesBean?) {
            val devicesInTopic = topicDeviceListBean?.devices
            // Nothing is subscribed here; the next successful page load tries again.
            if (devicesInTopic.isNullOrEmpty()) {
                TLog.i(TAG, "devices is null,next time subscribe")
                return
            }
            // Three topics are built per device from its productKey and deviceId, then subscribed
            // in a single call; two devices give six topics.
            BackgroundExecutor.execute {
                val allSubScribePropertyAndEvent = devicesInTopic.flatMap { device ->
                    listOf(
                        TopicsNameUtil.deviceProperty(device.productKey, device.deviceId),
                        TopicsNameUtil.deviceEvent(device.productKey, device.deviceId),
                        TopicsNameUtil.devicePropertyReply(device.productKey, device.deviceId)
                    )
                }
                IotMqttManager.subscribeTopic(allSubScribePropertyAndEvent)
            }
        }
    }

    /**
     * Removes the observers and MQTT listeners that init registered and cancels any pending
     * reload. Without this, the app-scoped sources would keep calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        devicePropertyListener?.let {
            deviceViewModel.partOfPropertyChanged.removeObserver(it)
        }
        onlineListener?.let {
            deviceViewModel.devicesOnline.removeObserver(it)
        }
        overTimeoutJob?.cancel()
        IotMqttManager.removeUserTopicListener(mTopicBindListener)
        IotMqttManager.removeConnectCallback(mqttConnectCallback)
    }

    /**
     * Replaces the remembered ids rather than merging them. A null or empty argument just clears
     * the set.
     */
    fun rememberSelectedDevices(deviceIds: Collection<String>?) {
        rememberedSelectedDeviceIds.clear()
        if (!deviceIds.isNullOrEmpty()) {
            rememberedSelectedDeviceIds.addAll(deviceIds)
        }
    }

    /**
     * OVERTIME is the bind-reload delay in milliseconds. PAGE_SHOW_COUNT is both the page size and
     * the unit used to turn a reload limit back into pageNo.
     */
    companion object {
        const val TAG = "DeviceListViewModel"
        const val OVERTIME = 5000L
        const val PAGE_SHOW_COUNT = 500
    }

    /**
     * Gson needs the full generic type, which a plain Class object loses. Each of these TypeToken
     * subclasses captures one WrapperFilterListBean type for getCacheDeviceList.
     */
    private class DeviceGroupTypeToken : TypeToken<WrapperFilterListBean<BaseLevelGroup<*>>>()
    private class LockDataTypeToken : TypeToken<WrapperFilterListBean<LockData>>()
    private class CategoryTypeToken : TypeToken<WrapperFilterListBean<DeviceFilterData>>()
    private class SystemTypeToken : TypeToken<WrapperFilterListBean<FirstLevelSystem>>()
}
