/*
 * Records one upgrade entry by type, release note, trigger source and time string, plus an
 * optional list of DeviceMultiOtaInfo.Partition details.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class UpgradeHistory(
    val upgradeType: String? = null,
    val releaseNote: String? = null,
    val triggerSource: String? = null,
    val upgradeTime: String? = null,
    val partitions: List<DeviceMultiOtaInfo.Partition>? = null,
) : Bean()
