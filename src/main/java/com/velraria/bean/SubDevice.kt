/*
 * Describes one sub-device: identity, group and project, online state, OTA version and upgrade
 * progress, MAC, gateway name and remark, all defaulting to null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class SubDevice(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val productKey: String? = null,
    val groupName: String? = null,
    val projectNo: String? = null,
    val online: Int? = null,
    val otaNewVersion: Int? = null,
    val otaUpgradeProgress: Int? = null,
    val mac: String? = null,
    val gatewayName: String? = null,
    val remark: String? = null
) : Bean()
