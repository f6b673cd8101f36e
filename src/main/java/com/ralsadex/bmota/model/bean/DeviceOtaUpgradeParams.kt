/*
 * Upgrade parameters for one device; linkType is a plain String, so the LINK_TYPE_* values are not
 * enforced.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceOtaUpgradeParams(
    val deviceId: String,
    val linkType: String
) : Bean() {
    companion object {
        const val LINK_TYPE_COMMON = "common"
        const val LINK_TYPE_TOPOLOGY = "topology"
        const val LINK_TYPE_SUB = "sub"
    }
}
