package com.ralsadex.bminvoice.model

import androidx.annotation.Keep

/**
 *@Description 账单最新信息
 * @billingId 账单Id
 * @billingPeriod 账单周期
 * @billingAmount 账单金额
 * @billingStatus 账单状态
 * @tenantType 账单类型
 * @billingOptionalYear 可选账单年份
 * @thousandthBillingAmount 账单金额（文本形式）
 */
@Keep
data class LatestBillingData(
    val billingId: String,
    val billingPeriod: String,
    val billingAmount: Double,
    val billingStatus: Int,
    val tenantType: Int,
    val billingOptionalYear: ArrayList<Int>,
    val thousandthBillingAmount: String,
)
