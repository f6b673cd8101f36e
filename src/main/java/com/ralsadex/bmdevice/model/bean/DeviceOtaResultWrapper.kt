/*
 * Holds one device's OTA check outcome: a success flag, the device, optional app and OTA info, and
 * an optional exception.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmota.model.bean.DeviceOtaCombineInfo

data class DeviceOtaResultWrapper(
    val isSuccess: Boolean,
    val device: Device,
    val appInfo: AppInfo?,
    val otaCombineInfo: DeviceOtaCombineInfo?,
    val exception: Throwable? = null
) : Bean()
