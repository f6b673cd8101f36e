/*
 * Holds one bill's detail, with tenant and shared electricity each held in an ElectricityDetail.
 * Only tenantAmountHighLight is optional and defaults to null.
 */
package com.ralsadex.bminvoice.model

import androidx.annotation.Keep

@Keep
data class BillingDetailData(
    val billingId: String,
    val energyRule: Int,
    val tenantAmount: Double,
    val tenantAmountHighLight: Int? = null,
    val billingPeriod: String, //账单年月
    val billingAmount: Double,
    val electricityUsage: Double,
    val electricityShared: Double,
    val tenantElectricityDetail: ElectricityDetail,
    val sharedElectricityDetail: ElectricityDetail,
    val thousandthBillingAmount: String
)
