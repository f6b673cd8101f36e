package com.ralsadex.bminvoice.model

import androidx.annotation.Keep

/**
 *@Description 设备电费概览
 * @deviceCount 设备数量
 * @billingAmount 缴费总金额
 * @deviceElectricityDetailList 设备使用信息
 */
@Keep
data class ElectricityDetail(
    val deviceCount: Int,
    val billingAmount: Double,
    val deviceElectricityDetailList: List<DeviceElectricityDetail>,
)
