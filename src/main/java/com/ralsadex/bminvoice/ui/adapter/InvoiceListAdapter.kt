/*
 * Binds each BillingListItem to an invoice_item_list row that shows its billing period and total,
 * while BaseQuickAdapter manages the data list and the view holders.
 */
package com.ralsadex.bminvoice.ui.adapter

import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsadex.bminvoice.R
import com.ralsadex.bminvoice.model.BillingListItem

class InvoiceListAdapter :
    BaseQuickAdapter<BillingListItem, BaseViewHolder>(R.layout.invoice_item_list) {
    override fun convert(holder: BaseViewHolder, item: BillingListItem) {
        holder.run {
            getView<TextView>(R.id.tvBillingPeriod).setText(item.billingPeriod)
            // The total is built from the txt_invoice_total_money resource with
            // thousandthBillingAmount as its format argument, while the period is set as given.
            getView<TextView>(R.id.tvBillingAmount).setText(
                StringUtils.getString(
                    com.ZalleNia.R.string.txt_invoice_total_money,
                    item.thousandthBillingAmount
                )
            )
        }
    }

}
