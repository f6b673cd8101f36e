/*
 * Routes to the invoice detail page for one billing record, passing the fragment's current project
 * id and the billing period and id from the data given at construction, then blocks the target
 * until delayMs passes.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 发票详情点击跳转
internal class InvoiceDetailClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment,
    private val data: com.ralsadex.bminvoice.model.LatestBillingData
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        RouteNavigator
            .route("/invoice/detail")
            .withString("projectId", fragment.currentProjectId)
            .withString("period", data.billingPeriod)
            .withString("billingId", data.billingId)
            .navigate(fragment.requireContext())
        target.postDelayed(InvoiceDetailReenableRunnable(target), delayMs)
    }
}
