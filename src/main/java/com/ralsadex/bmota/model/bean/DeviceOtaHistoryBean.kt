/*
 * Data bean holding one device's OTA upgrade records; both fields may be null.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceOtaHistoryBean(
    val deviceId: String? = null,
    val upgradeRecordList: List<UpgradeHistory>? = null,
) : Bean()
