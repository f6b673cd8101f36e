/*
 * Makes the view clickable again after the invoice-list listener's posted delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — 账单列表点击恢复
internal class InvoiceListReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
