/*
 * Keeps a shared list of devices found by a search and removes devices from it as they get bound
 * under the account. startSearch registers an MQTT user-topic listener. Each DeviceBind message it
 * receives removes the device whose mac matches the notice, and each removal pushes the whole
 * current list to every registered listener. The list is public, so callers add the entries; this
 * object only removes them. releaseSearch unregisters the topic listener and empties both the
 * listener list and the device list, so listeners must be added again after a release.
 */
package com.ralsadex.bmiot_device_search.presenter.distributed

import android.text.TextUtils
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.bmiot_device_search.beans.SoftApDevice
import com.ralsadex.bmmqtt.bean.DeviceBind
import com.ralsadex.liblog.TLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Des：分布式配网账号下的设备搜索管理
 */
object DistributedSearchManager {
    val devices = CopyOnWriteArrayList<SoftApDevice>()
    private val listeners = arrayListOf<DistributedSearchListener>()
    private var userTopicListener: TopicListener<DeviceBind>? = null

    private fun removeDeviceByMac(mac: String?) {
        if (mac == null) {
            return
        }
        val index = indexOfMac(mac)
        if (index != -1) {
            devices.removeAt(index)
            notifyListeners()
        }
    }

    /**
     * 根据Mac从列表中找到该设备
     * @return 未找到返回-1
     */
    private fun indexOfMac(mac: String): Int {
        if (devices.isEmpty()) {
            return -1
        }
        if (TextUtils.isEmpty(mac)) {
            return -1
        }
        for (i in 0 until devices.size) {
            // Matching ignores case, so a notice mac "AA:BB" finds a stored "aa:bb".
            if (mac.equals(devices[i].mac, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    private fun notifyListeners() {
        for (listener in listeners) {
            // Each listener receives the live list itself, not a copy.
            listener?.onSearchResult(devices)
        }
    }

    fun addListener(listener: DistributedSearchListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun releaseSearch() {
        TLog.d(TAG, "releaseSearch")
        userTopicListener?.let {
            IotMqttManager.removeUserTopicListener(it)
        }
        if (listeners.isNotEmpty()) {
            listeners.clear()
        }
        if (devices.isNotEmpty()) {
            devices.clear()
        }
    }

    fun startSearch() {
        TLog.d(TAG, "startSearch")
        // A bound device is removed from the search result by its mac
        val listener = object : TopicListener<DeviceBind> {
            override fun onMessage(deviceBind: DeviceBind) {
                removeDeviceByMac(deviceBind.notice?.mac)
            }
        }
        userTopicListener = listener
        IotMqttManager.addUserTopicListener(listener)
    }

    private const val TAG = "DistributedSearchManager"
}
