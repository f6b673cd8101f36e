/*
 * Pairs a device's version info with its upgrade info; both start null.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

class DeviceOtaCombineInfo : Bean() {
    var deviceMultiOtaInfo: DeviceMultiOtaInfo? = null
    var otaUpgradeInfo: OtaUpgradeInfo? = null
}
