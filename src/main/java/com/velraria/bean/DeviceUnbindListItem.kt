/*
 * Describes one device entry with identity, gateway, online and OTA fields plus nested virtual
 * system, sub-device and meter lists; every property defaults to null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceUnbindListItem(
    val deviceId: String?= null,

    val deviceName: String?= null,

    val productKey: String?= null,

    val gatewayTypeName: String?= null,

    val gatewayType: Int?= null,

    val serialNo: String?= null,

    val mac: String?= null,

    val online: Int?= null,

    val childDeviceCount: Int?= null,

    val otaNewVersion: Int?= null,

    val otaUpgradeProgress: Int?= null,

    val childUpgradeNum: Int?= null,

    val virtualSystemList: List<VirtualSystem>?= null,

    val subDeviceList: List<SubDevice>?= null,

    val meterDeviceList: List<MeterDevice>?= null

) : Bean()
