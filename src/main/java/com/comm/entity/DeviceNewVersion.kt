/*
 * Available device update; releaseNote, jobId and url are optional and default to null.
 */
package com.comm.entity

import androidx.annotation.Keep

@Keep
data class DeviceNewVersion(
    val releaseNote: String? = null,
    val upgradeType: Int,
    val version: String,
    val versionName: String,
    val jobId: String? = null,
    val url: String? = null,
    val netType: Int,
)
