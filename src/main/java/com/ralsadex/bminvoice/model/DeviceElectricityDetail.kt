package com.ralsadex.bminvoice.model

import androidx.annotation.Keep

/**
 *@Description 单个设备的电费概览
 * @deviceId 设备Id
 * @deviceName 设备名称
 * @runningElectricity 运行耗电量
 * @standByElectricity 待机耗电量
 * @electricityUsage 耗电量
 * @billingAmount 缴费金额
 * @thousandthBillingAmount 缴费金额（文本形式）
 */
@Keep
data class DeviceElectricityDetail(
    val deviceId: String,
    val deviceName: String,
    val runningElectricity: Double,
    val standByElectricity: Double,
    val electricityUsage: Double,
    val billingAmount: Double,
    val thousandthBillingAmount: String,
)
