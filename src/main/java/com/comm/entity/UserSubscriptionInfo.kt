/*
 * Holds one user's subscription record, mostly as nullable fields, and flags failed subscriptions
 * from their status text.
 */
package com.comm.entity

import android.text.TextUtils

import androidx.annotation.Keep

@Keep
data class UserSubscriptionInfo(
     val subscriptionId: String?,
     val orderId: String?,
     val camera: String?,
     val planId: String?,
     val userId: String?,
     val type: String?,
     val status: String?,
     val intervalCount: Int = 0,
     val intervalUnit: String?,
     val price: String?,
     val currency: String?,
     val startTime: String?,
     val nextBillingTime: String?,
     val delFlag: Int = 0,
     val createTime: String?,
     val updateTime: String?
) {
    /**
     * True only for an exact, case-sensitive PAYMENT.FAILED or SUSPENDED; a null status or, for
     * example, ACTIVE gives false.
     */
    fun isStatusFail(): Boolean {
        return TextUtils.equals(status, "PAYMENT.FAILED") || TextUtils.equals(
            status,
            "SUSPENDED"
        )
    }
}
