/*
 * Renders a row of category tabs and tracks which category is selected by its category string,
 * starting with "ALL". A tap on a different tab stores that category, reports it through
 * onItemSelectedListener and rebinds every row so that only the matching tab shows as selected.
 * Each tap briefly disables the tapped row to block quick repeat taps.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevicesetting.databinding.DevicesettingItemOtaTabBinding
import com.ralsadex.bmdevicesetting.model.bean.OtaTabBean

internal class OtaTabAdapter : BaseVBAdapter<OtaTabBean, OtaTabAdapter.OtaTabVH>() {
    var onItemSelectedListener: ((String) -> Unit)? = null
    /**
     * Holds a category value, not a position, and is compared against each bean's category when
     * rows are bound.
     */
    var selectedItem = "ALL"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtaTabVH = OtaTabVH(parent)

    inner class OtaTabVH(parent: ViewGroup) :
        BaseVBViewHolder<OtaTabBean, DevicesettingItemOtaTabBinding>(
            DevicesettingItemOtaTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
        override fun bindUI(data: OtaTabBean, position: Int) {
            binding.itemView.setTitle(data.name)
            // Exactly the rows whose category equals selectedItem are marked selected; if no bean
            // has that category, none is.
            binding.itemView.isSelected = TextUtils.equals(data.category, selectedItem)
            // A new listener is attached on every bind, so it always refers to the bean currently
            // shown in this recycled row.
            binding.root.setOnClickListener(
                TabClickListener(
                    root = binding.root,
                    delayMillis = 300,
                    adapter = this@OtaTabAdapter,
                    bean = data
                )
            )
        }

        // Ignores repeated clicks until the delay has passed.
        inner class TabClickListener(
            private val root: View,
            private val delayMillis: Long,
            private val adapter: OtaTabAdapter,
            private val bean: OtaTabBean,
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The row stops reacting to touches until ClickableResetTask runs.
                root.isClickable = false

                // Tapping the tab that is already selected changes nothing and does not call the
                // listener, but the row is still locked for the delay.
                if (!TextUtils.equals(adapter.selectedItem, bean.category)) {
                    adapter.selectedItem = bean.category
                    adapter.onItemSelectedListener?.invoke(adapter.selectedItem)
                    // A full rebind is needed because the old selected tab, at an unknown
                    // position, must also be redrawn as unselected.
                    adapter.notifyDataSetChanged()
                }

                // With delayMillis of 300, the row becomes tappable again 300 ms after this tap.
                root.postDelayed(ClickableResetTask(root), delayMillis)
            }

            inner class ClickableResetTask(private val root: View) : Runnable {
                override fun run() {
                    root.isClickable = true
                }
            }
        }
    }
}
