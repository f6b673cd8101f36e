/*
 * Pairs a device's reported version name with its version string.
 */
package com.comm.entity

import androidx.annotation.Keep

@Keep
data class DeviceCurrentVersion(
    val versionName: String,
    val version: String
)
