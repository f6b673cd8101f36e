/*
 * Holds one bill's list entry. Every field is required, and @Keep keeps its names through code
 * shrinking.
 */
package com.ralsadex.bminvoice.model

import androidx.annotation.Keep

@Keep
data class BillingListItem(
    val billingId: String, //账单id
    val billingPeriod: String, //账单年月
    val billingAmount: Double,
    val billingStatus: Int,
    val tenantType: Int,
    val billingOptionalYear: List<Int>,
    val thousandthBillingAmount: String
)
