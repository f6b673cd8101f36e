/*
 * Delegates to the fragment's navigateToInvoiceList, and keeps the target unclickable until the
 * posted reenable runnable runs after delayMs.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// OnClickListener 类 — 账单列表点击跳转
internal class InvoiceListClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        fragment.navigateToInvoiceList()
        target.postDelayed(InvoiceListReenableRunnable(target), delayMs)
    }
}
