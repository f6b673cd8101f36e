/*
 * Groups a device's current versions with an optional, replaceable pending update.
 */
package com.comm.entity

import androidx.annotation.Keep

@Keep
data class DeviceVersionInfo(
    val currentVersion: List<DeviceCurrentVersion>,
    var newVersion: DeviceNewVersion? = null,
    val deviceId: String
)
