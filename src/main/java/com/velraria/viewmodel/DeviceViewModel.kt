/*
 * Keeps the in-memory device list, a paged search-result cache, per-device property changes and a
 * deviceId-to-online map as LiveData, and mirrors device-list changes into the DeviceDao table.
 * Each LiveData write is handed to BackgroundExecutor.runOnUiThread, while database work runs in
 * launchOnIO. loadAllDevice seeds the list once from the database. Later add, remove and clear
 * calls change both memory and storage. MQTT-style beans (DataBean, DeviceOnline, DeviceOffline)
 * update the cached Device objects in place and publish only the changed part, through
 * partOfPropertyChanged or devicesOnline.
 */
package com.velraria.viewmodel

import android.app.Application
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.comm.utils.BackgroundExecutor
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmmqtt.bean.DataBean
import com.ralsadex.bmmqtt.bean.DeviceOffline
import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.liblog.TLog

/**
 * @desc 硬件ViewModel
 */
class DeviceViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * The flag is in the companion object, so it is shared by every DeviceViewModel instance.
         * Only the first caller of loadAllDevice in the process reads the database.
         */
        @Volatile
        private var inited = false
        private val LOCK = Any()
        private const val TAG = "DeviceViewModel"
    }

    private val _deviceLiveData = UnPeekLiveData<MutableList<Device>>()
    val deviceLiveData = _deviceLiveData.asLiveData()

    //搜索历史
    private val _searchDeviceCacheList = UnPeekLiveData<MutableList<Device>>()
    val searchDeviceCacheList = _searchDeviceCacheList.asLiveData()

    private val _partOfPropertyChanged = UnPeekLiveData<Map<String, MutableMap<String, DataBean>>>()
    val partOfPropertyChanged = _partOfPropertyChanged.asLiveData()

    /**
     * Starts as an empty map so the put calls in loadAllDevice and addAllDevices have a map to
     * fill. The refreshDeviceLineStatus methods replace it with a one-entry map.
     */
    private val _devicesOnline = UnPeekLiveData<MutableMap<String, Int>>(mutableMapOf())
    val devicesOnline = _devicesOnline.asLiveData()

    @WorkerThread
    fun loadAllDevice(): List<Device>? {
        // Double-checked flag: the unsynchronized read skips the lock once loading has started,
        // and the second check inside the lock stops a racing caller from querying again.
        if (!inited) {
            synchronized(LOCK) {
                if (inited) return _deviceLiveData.value
                inited = true
                val list: MutableList<Device>? = AppDb.getInstance().DeviceDao()
                    .queryAll()?.toMutableList()
                // The returned list and the one posted to LiveData are the same instance. Callers
                // after the first get whatever _deviceLiveData holds when they call.
                BackgroundExecutor.runOnUiThread {
                    list?.forEach { device ->
                        _devicesOnline.value?.apply {
                            put(device.deviceId, device.gatewayOnline)
                        }
                    }
                    _deviceLiveData.value = list
                }
                return list
            }
        }
        return _deviceLiveData.value
    }

    fun addAllDevices(devices: List<Device>, clear: Boolean = false) {
        BackgroundExecutor.runOnUiThread {
            devices.forEach {
                _devicesOnline.value?.apply {
                    put(it.deviceId, it.gatewayOnline)
                }
            }
            // The current list is changed in place and then assigned again, so observers are
            // notified even though the reference is unchanged.
            val list: MutableList<Device> = _deviceLiveData.value ?: mutableListOf()
            if (clear) {
                list.clear()
            }
            list.addAll(devices)
            _deviceLiveData.value = list
        }.also {
            launchOnIO {
                // Delete comes before insert in the same coroutine; the other order would wipe the
                // rows just written.
                if (clear) {
                    AppDb.getInstance().DeviceDao().deleteAll()
                }
                AppDb.getInstance().DeviceDao().insertAll(devices)
            }
        }
    }

    fun deleteAllDevices() {
        TLog.i(TAG, "deleteAllDevices")
        BackgroundExecutor.runOnUiThread {
            _deviceLiveData.value = mutableListOf()
            _devicesOnline.value?.clear()
        }
        launchOnIO {
            AppDb.getInstance().DeviceDao().deleteAll()
        }
    }


    fun removeDevice(deviceIds: List<String>) {
        TLog.i(TAG, "removeDevice")
        BackgroundExecutor.runOnUiThread {
            // Filtering works on a copy, so the removed devices stay in any list an observer
            // already holds.
            val list = _deviceLiveData.value?.toMutableList()
            val cList = list?.filter {
                !deviceIds.contains(it.deviceId)
            }
            _deviceLiveData.value = cList?.toMutableList()
        }
        launchOnIO {
            AppDb.getInstance().DeviceDao().deleteDevices(deviceIds)
        }
    }

    fun saveSearchDeviceList(searchDeviceList: MutableList<Device>?, isRefresh: Boolean) {
        // A refresh replaces the cache with a copy of the first page. Later pages are appended to
        // the existing list, and a page is dropped if the cache is still null.
        if (isRefresh) {
            BackgroundExecutor.runOnUiThread {
                _searchDeviceCacheList.value = searchDeviceList?.toMutableList()
            }
        } else {
            BackgroundExecutor.runOnUiThread {
                val list = _searchDeviceCacheList.value
                list?.let {
                    it.addAll(searchDeviceList ?: listOf())
                    _searchDeviceCacheList.value = list
                }
            }
        }
    }

    fun clearSearchDeviceLis() {
        _searchDeviceCacheList.value = null
    }

    /**
     * 用较新的属性值更新缓存设备的属性,并通知发生变化的属性
     */
    fun refreshIdentifyByDeviceId(deviceId: String, valueMap: Map<String, DataBean>) {
        val deviceList = _deviceLiveData.value ?: return
        val deviceInfo: Device = deviceList.firstOrNull { it.deviceId == deviceId } ?: return
        val identifiers = deviceInfo.identifiers ?: return
        // Collects only the keys whose cached value actually changed; this becomes the payload of
        // partOfPropertyChanged.
        val newMap: MutableMap<String, DataBean> = mutableMapOf()
        valueMap.forEach { (key, newIdentifier) ->
            Log.i(TAG, "refreshIdentifyByDeviceId: newIdentifier $key    $newIdentifier")
            val identifier =
                identifiers.firstOrNull { it.identifier.equals(key) } ?: return@forEach
            val cacheTime = identifier.time ?: 0L
            var updateTime: Long = newIdentifier.time ?: 0L
            // Timestamps with at most 10 digits are treated as seconds and scaled to milliseconds.
            // For example, 1700000000 becomes 1700000000000 and is then compared with the cached
            // millisecond time.
            if (updateTime.toString().length <= 10) { //time兼容
                updateTime *= 1000
            }
            // A value is applied when the incoming time is not older and the value differs. With
            // cacheTime 5000 and an incoming time of 5 (scaled to 5000), a different value is
            // accepted, and an equal value is skipped.
            val needToUpdate =
                cacheTime <= updateTime && identifier.value != newIdentifier.value
            Log.i(
                TAG,
                "refreshIdentifyByDeviceId: cacheTime = $cacheTime  updateTime: $updateTime   ${identifier.value}  + ${newIdentifier.value} "
            )
            TLog.i(TAG, "refreshIdentifyByDeviceId:${key}    $newIdentifier needToUpdate $needToUpdate")
            if (needToUpdate) {
                // Changes the identifier object inside the cached Device directly, so the list
                // itself is not republished.
                identifier.value = newIdentifier.value
                identifier.time = updateTime
                newMap[key] = newIdentifier
            }
        }
        if (newMap.isNotEmpty()) BackgroundExecutor.runOnUiThread {
            _partOfPropertyChanged.value = mapOf(deviceId to newMap)
        }
    }

    @WorkerThread
    fun findDeviceById(deviceId: String?): Device? {
        // Looks in the main device list first and falls back to the search cache. A null deviceId
        // only matches devices whose id is also null.
        var device = _deviceLiveData.value?.firstOrNull {
            it.deviceId == deviceId
        }
        if (device == null) {
            device = if (!_searchDeviceCacheList.value.isNullOrEmpty()) {
                _searchDeviceCacheList.value?.firstOrNull {
                    it.deviceId == deviceId
                }
            } else {
                return null
            }
        }
        return device
    }

    fun refreshDeviceLineStatus(bean: DeviceOnline) {
        TLog.i(TAG, "refreshDeviceLineStatus DeviceOnline : $bean")
        val deviceList = _deviceLiveData.value ?: return
        val deviceUUID = bean.notice?.deviceId
        val device = deviceList.firstOrNull { it.deviceId == deviceUUID }
        if (device != null) {
            device.gatewayOnline = 1
            // Publishes a map with only this device, e.g. {"A": 1}, replacing the whole
            // devicesOnline value. Observers therefore get just the changed entry.
            mutableMapOf<String, Int>().apply {
                put(device.deviceId, device.gatewayOnline)
            }.also {
                BackgroundExecutor.runOnUiThread {
                    _devicesOnline.value = it
                }
            }
        }
    }

    fun refreshDeviceLineStatus(bean: DeviceOffline) {
        TLog.i(TAG, "refreshDeviceLineStatus DeviceOffline : $bean")
        val deviceList = _deviceLiveData.value ?: return
        val deviceUUID = bean.notice?.deviceId
        val device = deviceList.firstOrNull { it.deviceId == deviceUUID }
        if (device != null) {
            // Sets the cached Device to offline in place, in the same way as the online handler,
            // and then publishes a single-entry map with the value 0.
            device.gatewayOnline = 0
            mutableMapOf<String, Int>().apply {
                put(device.deviceId, 0)
            }.also {
                BackgroundExecutor.runOnUiThread {
                    _devicesOnline.value = it
                }
            }
        }
    }
}
