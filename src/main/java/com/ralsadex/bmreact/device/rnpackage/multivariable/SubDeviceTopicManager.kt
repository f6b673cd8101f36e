/*
 * Decides whether a "/"-separated topic names a child of one of the parent devices. It reads the
 * device id from the topic, then collects the ids of the devices in the shared DeviceViewModel
 * whose parentDeviceId matches the deviceId of any parent.
 */
package com.ralsadex.bmreact.device.rnpackage.multivariable

import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdb.table.Device

class SubDeviceTopicManager(val parent:List<Device>) {
    private val deviceViewModel: DeviceViewModel = BaseApplication.getInstance().appViewModelProvider.get(DeviceViewModel::class.java)

    fun isDeviceSubDeviceTopic(topic:String): Boolean {
        val parts = topic.split("/")
        // For "a/b/c/d1/e", did is "d1". A topic with fewer than four segments returns false.
        val did = parts.getOrNull(3) ?: return false

        val allDevice = deviceViewModel.deviceLiveData.value
        if (allDevice.isNullOrEmpty()) {
            return false
        }
        val subDeviceList = mutableListOf<String>()
        allDevice.forEach { device ->
            parent.find { device.parentDeviceId == it.deviceId }?.let {
                subDeviceList.add(device.deviceId)
            }
        }

        return subDeviceList.contains(did)
    }
}
