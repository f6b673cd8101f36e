/*
 * Mutable holder pairing a device's name and id with its multi-OTA status for OTA rows.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo

open class DeviceOtaDetailBean : Bean() {
    var deviceName: String? = null
    var deviceId: String? = null
    var otaStatus: DeviceMultiOtaInfo? = null
}
