/*
 * Tracks TV devices found on the local network and publishes discovery, connection and network
 * state to observers through shared live data. Cast library events arrive in CastCallback, which
 * sends found, changed and lost devices to addDevice, updateDevice and removeDevice. These keep
 * two views in step: searchLiveData holds every TV keyed by lowercase MAC, and dataLiveData holds
 * only those whose MAC is not in filterSet, with realMap mirroring that list. Several callers can
 * scan at once under their own ids, and searchingInfos records when each started so that only the
 * most recent one stops the library scan. init must run before scanning and release undoes it,
 * while NetCallback stops scanning when the network drops and restarts it when the network
 * returns.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.NetworkUtils
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmiot_object_model.tv.tvcast.api.FileServerManager
import com.ralsadex.bmiot_object_model.tv.tvcast.api.ITCastCallback
import com.ralsadex.liblog.TLog

import app.cast.listener.CastManager
import app.cast.listener.DlnaProxy
import app.cast.listener.MessageProxy
import app.cast.listener.OnlineVideoPlayerProxy
import app.cast.listener.RemoteControlProxy
import app.cast.listener.AudioPlayerProxy
import app.cast.listener.VideoPlayerProxy
import app.cast.listener.WebViewProxy

import castmodel.Device2

import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * State lives in plain maps with no locking, and methods change the same map and list instances
 * held by the live data, then reassign them to push a notification.
 */
class TvCastViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "<TCastLog>TvCastViewModel"

        @JvmStatic
        fun getInstance(): TvCastViewModel {
            // Looks the instance up in the provider held by BaseApplication; ViewModelProvider.get
            // returns the same instance for the same class within one provider, so callers of this
            // method share one device state.
            return BaseApplication.getInstance().appViewModelProvider.get(TvCastViewModel::class.java)
        }
    }

    /**
     * 记录 id 和 搜索开始时间 的集合
     */
    private val searchingInfos = HashMap<String, Long>()

    /**
     * mac 地址 去重 过滤集合
     */
    private val filterSet = HashSet<String>()

    /**
     * 存储真实设备的 map
     */
    private val realMap = HashMap<String, Device2>()

    /**
     * Becomes true through CastCallback.initFinish, which the completion lambda passed to
     * CastManager.init in init calls.
     */
    val initFinishLiveData = UnPeekLiveData<Boolean>()

    /**
     * 正在处理设备的 liveData
     */
    val tvDealingLiveData = UnPeekLiveData<Pair<String, Device2?>>()

    /**
     * 小电视设备连接结果 liveData, 状态: 0 连接中, 1 已连接, 2 连接失败
     */
    val tvConnectedLiveData = UnPeekLiveData<Pair<String, Pair<Device2, Int>>>()

    /**
     * 小电视设备断开连接结果 liveData
     */
    val tvDisconnectLiveData = UnPeekLiveData<Pair<String, Device2>>()

    /**
     * Only NetCallback writes this: false when the network drops, true when it comes back.
     */
    val netConnectLiveData = UnPeekLiveData<Boolean>()

    /**
     * new data livedata
     */
    val dataLiveData = UnPeekLiveData<MutableList<Device2>>()

    /**
     * loading search livedata
     */
    val searchLiveData = UnPeekLiveData<MutableMap<String, Device2>>()

    /**
     * Created once, so the listener unregistered in release is the same object registered in init.
     */
    private val netCallback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        NetCallback()
    }

    /**
     * The one instance added in startScanDevice is the one removed in stopScanDevice; a second
     * instance would not match what the cast manager holds.
     */
    private val castCallback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        CastCallback()
    }

    /**
     * Returns the very map held by searchLiveData, so a change made through it alters the live
     * value before it is reassigned.
     */
    val searchData: MutableMap<String, Device2>?
        get() = searchLiveData.value

    /**
     * True only when searchId is present and no other id started later, and equal times still
     * count as latest; with A at 100 and B at 200, A gives false, B gives true and an unknown id
     * gives false.
     */
    private fun isIdLastStart(searchId: String): Boolean {
        val searchTime = searchingInfos[searchId] ?: return false
        for ((_, value) in searchingInfos) {
            if (value > searchTime) {
                return false
            }
        }
        return true
    }

    /**
     * 移除设备 只有真实设备才能被移除
     */
    private fun removeDevice(device: Device2) {
        TLog.i(TAG, "removeDevice: $device")
        // Every map is keyed by the MAC lowercased with the default locale, and a device without a
        // MAC is ignored.
        val mac = device.mac?.lowercase(Locale.getDefault()) ?: return
        val hashMap = searchData ?: mutableMapOf()
        if (hashMap.containsKey(mac)) {
            hashMap.remove(mac)
            searchLiveData.value = hashMap
            // Filtered devices leave the search map here but never touch the list, because they
            // were never put in realMap.
            if (realMap.containsKey(mac)) {
                val findCastDevice = realMap[mac]
                realMap.remove(mac)
                val data = dataLiveData.value
                // The list entry is removed through the instance stored in realMap rather than the
                // lost device passed in.
                data?.remove(findCastDevice)
                TLog.i(TAG, "removeDevice: has been removed size = ${data?.size}")
                dataLiveData.value = data
            }
        }
    }

    private fun updateDevice(device: Device2) {
        // Non-TV devices stop here and never reach either map.
        if (!TclDeviceInfoUtils.isTvDevice(device)) {
            return
        }
        val mac = device.mac?.lowercase(Locale.getDefault()) ?: return
        val searchData = searchData ?: mutableMapOf()
        // Same MAC with the same id counts as unchanged, so nothing is published.
        if (searchData.containsKey(mac) && searchData[mac]?.id == device.id) {
            return
        }
        searchData[mac] = device
        searchLiveData.value = searchData
        // A filtered MAC is updated only in the search map, and the visible list stays as it is.
        if (!filterSet.contains(mac)) {
            val oldDevice = realMap[mac]
            realMap[mac] = device
            val data = dataLiveData.value ?: mutableListOf()
            // Replacing the previous device in place keeps list order; with [X, Y] and Y changing
            // the result is [X, Y'], and if the old device is not found the new one is appended.
            val oldIndex = data.indexOf(oldDevice)
            if (oldIndex > -1) {
                data[oldIndex] = device
            } else {
                data.add(device)
            }
            TLog.i(TAG, "updateDevice: has been updated")
            dataLiveData.value = data
        }
    }

    /**
     * 添加发现设备到列表
     */
    private fun addDevice(device: Device2) {
        if (!TclDeviceInfoUtils.isTvDevice(device)) {
            return
        }
        val mac = device.mac?.lowercase(Locale.getDefault()) ?: return
        val data = dataLiveData.value ?: mutableListOf()
        val size = data.size
        val searchData = searchData ?: mutableMapOf()
        TLog.i(
            TAG,
            "addDevice: filter size = ${filterSet.size} data size = $size, device = $device, data = $data"
        )
        // A MAC already present is ignored even if details differ; changes come in through
        // updateDevice instead.
        if (!searchData.containsKey(mac)) {
            searchData[mac] = device
            searchLiveData.value = searchData
            if (!filterSet.contains(mac)) {
                realMap[mac] = device
                data.add(device)
            } else {
                TLog.i(TAG, "addDevice: had to filter")
            }
        }
        // The list is republished only when this call grew it, so a filtered or repeated find
        // notifies only searchLiveData, or no observer at all.
        if (data.size > size) {
            TLog.i(TAG, "addDevice: has been added size = ${data.size}")
            dataLiveData.value = data
        }
    }

    /**
     * 是否开启了 filter
     */
    fun hasFilter(): Boolean {
        // True as soon as any MAC is set as filter, whether or not that device was ever found.
        return filterSet.isNotEmpty()
    }

    fun hasSearching(): Boolean {
        // True while any id has started scanning and not yet stopped.
        return searchingInfos.isNotEmpty()
    }

    fun mockAddDevice(count: Int) {
        for (i in 0 until count) {
            // Mock devices take the same onFindDevice path, so the TV check and the filter apply
            // to them too.
            castCallback.onFindDevice(TvCastConst.mockDeviceInfo())
        }
    }

    /**
     * 设定要被过滤的设备 id
     *
     * 此处注意 过滤是根据 mac 地址来过滤的
     */
    fun setFilterData(list: List<String>) {
        TLog.i(TAG, "setFilterData: list = $list")
        // Only replaces the filter; dataLiveData is not rebuilt, unlike noticeUpdateBySetFilter.
        filterSet.clear()
        val lowerCaseList = list.map { it.lowercase(Locale.getDefault()) }
        filterSet.addAll(lowerCaseList)
    }

    fun noticeUpdateByAddFilter(list: List<String>) {
        // Merges the current filter with the new MACs; duplicates disappear when the list is
        // folded into a set.
        val oldList = filterSet.toList()
        val allList = mutableListOf<String>().apply {
            addAll(oldList)
            addAll(list)
        }
        noticeUpdateBySetFilter(allList)
    }

    fun noticeUpdateBySetFilter(list: List<String>) {
        // repeatSize counts distinct new MACs already filtered, and it equals both set sizes only
        // when the sets match; current {a, b} with list [A, b, b] gives {a, b} and repeatSize 2,
        // so nothing changes, while list [a] gives sizes 2 and 1 against 1, so the list is
        // rebuilt.
        var repeatSize = 0
        val filterSet = HashSet<String>()
        list.forEach { filterId ->
            val mac = filterId.lowercase(Locale.getDefault())
            // this.filterSet is the stored filter and the bare name is the local set being built;
            // checking the local set keeps a MAC given twice from counting twice.
            if (this.filterSet.contains(mac) && !filterSet.contains(mac)) {
                repeatSize += 1
            }
            filterSet.add(mac)
        }
        if (this.filterSet.size != repeatSize || filterSet.size != repeatSize) {
            this.filterSet.clear()
            this.filterSet.addAll(filterSet)
            val searchData = searchData
            // With no search map yet there is nothing to rebuild, and the new filter applies to
            // later finds.
            if (searchData != null) {
                // The list and realMap are rebuilt from the search map, so unfiltered devices
                // reappear and newly filtered ones vanish.
                val dataList = mutableListOf<Device2>()
                realMap.clear()
                searchData.forEach { (key, value) ->
                    //过滤条件 : mac in filterList
                    if (!this.filterSet.contains(key)) {
                        dataList.add(value)
                        realMap[key] = value
                    }
                }
                TLog.i(
                    TAG,
                    "noticeUpdateBySetFilter: search size = ${searchData.size}, data size = ${dataList.size}"
                )
                dataLiveData.value = dataList
            }
        }
    }

    /**
     * 初始化小电视设备
     */
    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        TLog.i(TAG, "init: ")
        // Network changes reach NetCallback, which stops and restarts scanning.
        NetworkUtils.registerNetworkStatusChangedListener(netCallback)

        // release removes this same set of proxies.
        CastManager.getInstance().apply {
            addMonitorListener(RemoteControlProxy.getInstance())
            addMonitorListener(VideoPlayerProxy.getInstance())
            addMonitorListener(AudioPlayerProxy.getInstance())
            addMonitorListener(WebViewProxy.getInstance())
            addMonitorListener(MessageProxy.getInstance())
            addMonitorListener(OnlineVideoPlayerProxy.getInstance())
            addMonitorListener(DlnaProxy.getInstance())
        }

        //本地文件服务器启动 (异步)
        FileServerManager.getInstance().startFileServerAsync()

        CastManager.getInstance().init(
            context, "YOUR_CAST_APP_KEY"
        ) {
            castCallback.initFinish()
        }
    }

    fun isConnected(): Boolean {
        return CastManager.getInstance().isConnected()
    }

    /**
     * 连接状态不在 [0, 2] 时重启扫描
     */
    fun tryScanDevice(id: String = "") {
        TLog.i(TAG, "tryScanDevice: ")
        val connectionState = CastManager.getInstance().connectionState
        // Scanning restarts only when the library state lies outside 0 to 2; a value in that range
        // leaves things as they are.
        if (connectionState < 0 || connectionState > 2) {
            restartScanDevice(id)
        }
    }

    /**
     * 重启发现设备
     * 网络从断开到连接的时候会调用
     */
    fun restartScanDevice(id: String = "") {
        TLog.i(TAG, "restartScanDevice: id = $id")
        // stopScanDevice removes the id, so startScanDevice then treats it as new, clears all
        // device data and records a fresh start time.
        stopScanDevice(id)
        startScanDevice(id)
    }

    private fun getDealId(): String {
        // Gives the empty string when nothing is being handled, which is also the default id of
        // callers that pass none.
        return tvDealingLiveData.value?.first ?: ""
    }

    /**
     * 发起处理设备 connect
     *
     * 注: 此处的 connectDevice 是来自扫描动作的连接行为
     */
    fun connectDevice(info: Device2?, id: String = "") {
        TLog.i(TAG, "connectDevice: id = $id, device = $info")
        // Set before any callback fires, so getDealId tags the resulting connection events with
        // this id.
        tvDealingLiveData.value = id to info
        if (info == null) {
            // A null device is still reported, as a failure with status 2 and an empty Device2, so
            // observers always get a result.
            castCallback.onDeviceConnectFailed(Device2(), 0, "")
            TLog.i(TAG, "connectDevice failed, mac or info is null")
            return
        }
        // Trusts the device's own flag and reports status 1 without asking the library.
        if (isConnected(info = info)) {
            castCallback.onDeviceConnected(info)
            TLog.i(TAG, "connectDevice success, is already connected")
            return
        }
        // A device the cast manager no longer knows fails at once instead of running into the
        // timeout.
        if (CastManager.getInstance().queryDevice(info) == null) {
            castCallback.onDeviceConnectFailed(info, 0, "")
            TLog.i(TAG, "connectDevice failed, is not online")
            return
        } else {
            TLog.i(TAG, "connectDevice: id = $id, mac = ${info.mac} is start connect")
            // 20 * 1000 = 20000 is passed as the timeout; progress and outcome come back through
            // CastCallback.
            CastManager.getInstance().connectDeviceWithTimeout(info, 20 * 1000)
        }
    }

    /**
     * 发起处理设备 connect
     *
     * 注: 此处的 connectDevice 是用于非扫描动作触发的连接行为 --> 非扫描动作触发的连接
     */
    fun connectDevice(mac: String?, id: String = "") {
        TLog.i(TAG, "connectDevice: id = $id, mac = $mac")
        // Looks up the search map, so a discovered but filtered MAC can still connect; a null,
        // empty or unknown MAC ends in the failure path.
        val device: Device2? = if (!mac.isNullOrEmpty()) {
            (searchData ?: mutableMapOf())[mac.lowercase(Locale.getDefault())]
        } else {
            null
        }
        connectDevice(device, id)
    }

    fun isConnecting(mac: String?, id: String = ""): Boolean {
        if (mac.isNullOrEmpty()) {
            return false
        }
        val macLowerCase = mac.lowercase(Locale.getDefault())
        // True only when the latest connection result belongs to this id and this MAC and has
        // status 0.
        tvConnectedLiveData.value?.let {
            if (id == it.first) {
                val data = it.second
                if (data.first.mac == macLowerCase && data.second == 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 清除数据流(Device2)
     */
    fun clearData() {
        // filterSet and searchingInfos survive, so running scans keep their ids and the filter
        // stays.
        realMap.clear()
        // Each value is reset only when set, so observers are not told again about something
        // already empty.
        if (tvDealingLiveData.value != null) {
            tvDealingLiveData.value = null
        }
        if (tvConnectedLiveData.value != null) {
            tvConnectedLiveData.value = null
        }
        if (tvDisconnectLiveData.value != null) {
            tvDisconnectLiveData.value = null
        }
        if (!dataLiveData.value.isNullOrEmpty()) {
            // 重置 data 将空数据通知订阅者
            dataLiveData.value = null
        }
        //如果不重新赋值, addDevice 的时候添加判断将失效 需要在方法里设置使 searchData = null
        if (searchData != null) {
            searchLiveData.value = null
        }
    }

    /**
     * 断开设备连接
     */
    fun disconnectDevice(id: String = "") {
        TLog.i(TAG, "disconnectDevice: id = $id")
        // Marks this id as handled with no device, so the library's disconnect event is tagged
        // with it.
        tvDealingLiveData.value = id to null
        CastManager.getInstance().cancelConnect()
    }

    /**
     * 设备是否已连接
     */
    fun isConnected(mac: String? = null, info: Device2? = null): Boolean {
        // info wins when both are given; with only a MAC the search map entry decides, and an
        // unknown MAC gives false.
        if (mac == null && info == null) {
            return false
        }
        return if (info != null) {
            info.isConnected
        } else {
            val searchData = searchData
            val key = mac?.lowercase(Locale.getDefault())
            searchData?.get(key)?.isConnected == true
        }
    }

    fun isSearching(id: String = ""): Boolean {
        return searchingInfos[id] != null
    }

    /**
     * 开始扫描设备 --> 只有开始扫描后才能有结果
     */
    fun startScanDevice(id: String = "") {
        // Only a first start for this id clears earlier results; starting an id that is already
        // scanning keeps them and just moves its start time forward.
        if (!searchingInfos.containsKey(id)) {
            clearData()
        }
        searchingInfos[id] = System.currentTimeMillis()
        TLog.i(TAG, "startScanDevice: id = $id, searchingInfos = $searchingInfos")
        try {
            // Errors are logged and dropped, so searchingInfos still records the id even if
            // monitoring did not start.
            CastManager.getInstance().startMonitor(5)
            CastManager.getInstance().addListener(castCallback)
            if (TvCastConst.mockSwitch) {
                mockAddDevice(TvCastConst.mockNumber)
            }
        } catch (ex: Exception) {
            TLog.e(TAG, "startScanDevice ex : $ex")
        }
    }

    /**
     * 停止扫描设备
     */
    fun stopScanDevice(id: String = "") {
        // Only the latest starter stops the library; with A at 100 and B at 200, stopping A only
        // forgets A, and stopping B stops the scan and clears data.
        val isLastStart = isIdLastStart(id)
        TLog.i(
            TAG,
            "stopScanDevice: id = $id, isIdLastStart = $isLastStart, searchingInfos = $searchingInfos"
        )
        if (isLastStart) {
            TLog.i(TAG, "stopScanDevice: has been stopped")
            clearData()
            CastManager.getInstance().cancelConnect()
            CastManager.getInstance().stopScan()
            CastManager.getInstance().removeListener(castCallback)
        }
        // Removed in every case, so a later start for this id clears data again.
        searchingInfos.remove(id)
    }

    /**
     * 释放资源
     */
    fun release() {
        TLog.i(TAG, "release: ")
        // Undoes init in turn: network listener, file server, connection and scan, monitor
        // proxies, and destroy last.
        NetworkUtils.unregisterNetworkStatusChangedListener(netCallback)


        FileServerManager.getInstance().stopFileServer()
        CastManager.getInstance().cancelConnect()
        CastManager.getInstance().stopScan()
        CastManager.getInstance().removeMonitorListener(AudioPlayerProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(VideoPlayerProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(WebViewProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(RemoteControlProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(OnlineVideoPlayerProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(DlnaProxy.getInstance())
        CastManager.getInstance().removeMonitorListener(MessageProxy.getInstance())

        CastManager.getInstance().destroy()
    }

    /**
     * Null devices are ignored throughout; connection events become status 0, 1 or 2 in
     * tvConnectedLiveData, paired with the current deal id.
     */
    private inner class CastCallback : ITCastCallback() {

        override fun initFinish() {
            TLog.i(TAG, "initFinish: ")
            initFinishLiveData.value = true
        }

        /**
         * Both notice and info change events go through updateDevice, so a repeat with the same
         * MAC and id publishes nothing.
         */
        override fun onDeviceNotice(deviceInfo: Device2?) {
            deviceInfo?.let {
                updateDevice(it)
            }
        }

        override fun onDeviceInfoChanged(deviceInfo: Device2?) {
            TLog.i(TAG, "onDeviceInfoChanged: $deviceInfo")
            deviceInfo?.let {
                updateDevice(it)
            }
        }

        override fun onDeviceDisConnect(
            deviceInfo: Device2?,
            reasonCode: Int,
            errorMeassge: String?
        ) {
            TLog.i(TAG, "onDeviceDisConnect: $deviceInfo, $reasonCode, $errorMeassge")
            deviceInfo?.let {
                // Tagged with the deal id, which disconnectDevice or connectDevice set beforehand.
                tvDisconnectLiveData.value = getDealId() to it
            }
        }

        override fun onDeviceConnecting(deviceInfo: Device2?) {
            TLog.i(TAG, "onDeviceConnecting: $deviceInfo")
            deviceInfo?.let {
                val connectState = Pair(it, 0)
                tvConnectedLiveData.value = getDealId() to connectState
            }
        }

        override fun onDeviceConnectFailed(
            deviceInfo: Device2?,
            errorCode: Int,
            errorMessage: String?
        ) {
            TLog.i(TAG, "onDeviceConnectFailed: $deviceInfo, $errorCode, $errorMessage")
            deviceInfo?.let {
                val connectState = Pair(it, 2)
                tvConnectedLiveData.value = getDealId() to connectState
            }
        }

        override fun onDeviceConnected(deviceInfo: Device2?) {
            TLog.i(TAG, "onDeviceConnected: $deviceInfo")
            deviceInfo?.let {
                val connectState = Pair(it, 1)
                tvConnectedLiveData.value = getDealId() to connectState
            }
        }

        /**
         * Finds go through addDevice, which ignores MACs already known.
         */
        override fun onFindDevice(deviceInfo: Device2?) {
            TLog.i(TAG, "onFindDevice: $deviceInfo")
            deviceInfo?.let {
                addDevice(it)
            }
        }

        /**
         * Losses go through removeDevice, which touches the list only for unfiltered devices.
         */
        override fun onLostDevice(deviceInfo: Device2?) {
            TLog.i(TAG, "onLostDevice: $deviceInfo")
            deviceInfo?.let {
                removeDevice(deviceInfo)
            }
        }
    }

    /**
     * Remembers the id stopped on a drop so that reconnecting restarts that same id, even if the
     * deal id changed meanwhile.
     */
    private inner class NetCallback : NetworkUtils.OnNetworkStatusChangedListener {

        private var stoppedId: String? = null

        override fun onDisconnected() {
            val id = getDealId()
            stoppedId = id
            netConnectLiveData.value = false
            stopScanDevice(id)
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            // Falls back to the current deal id when no drop came first, such as the first
            // connected event after registration.
            val id = stoppedId ?: getDealId()
            stoppedId = null
            netConnectLiveData.value = true
            restartScanDevice(id)
        }
    }

}
