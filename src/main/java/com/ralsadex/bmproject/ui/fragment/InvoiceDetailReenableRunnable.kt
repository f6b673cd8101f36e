/*
 * Makes the view clickable again after the invoice-detail listener's posted delay.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

// Runnable 类 — InvoiceDetail 点击恢复
internal class InvoiceDetailReenableRunnable(private val v: View) : Runnable {
    override fun run() {
        v.isClickable = true
    }
}
