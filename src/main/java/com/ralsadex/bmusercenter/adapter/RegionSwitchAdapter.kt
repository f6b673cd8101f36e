/*
 * Shows a list of regions with one row highlighted, using selectPosition as the single selection
 * index shared by the adapter and its click listeners. Each bound row compares its own position
 * with selectPosition to pick its text color and its checked or unchecked icon. Each row also gets
 * a RegionSwitchClickListener, which updates the selection, reports the item through onItemClick
 * and briefly blocks further taps on that row.
 */
package com.ralsadex.bmusercenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dallatec.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmusercenter.R as UserCenterR
import com.ralsadex.bmusercenter.databinding.UsercenterItemRegionSwitchBinding
import region.RegionItem

class RegionSwitchAdapter(
    dataList: List<RegionItem>,
    var selectPosition: Int = 0,
    val onItemClick: (RegionItem) -> Unit,
) : BaseVBAdapter<RegionItem, RegionSwitchAdapter.RegionSwitchViewHolder>(dataList.toMutableList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RegionSwitchViewHolder(parent)

    /**
     * Returns null when selectPosition is outside the list, for example -1 or any index on an
     * empty list.
     */
    fun getSelectedItem(): RegionItem? = if (selectPosition in data.indices) data[selectPosition] else null

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectPosition
        selectPosition = position
        // Redraws both the old row and the new row so that only the new one shows as selected;
        // indices outside the list are skipped, so passing -1 clears the highlight.
        if (oldPosition in data.indices) notifyItemChanged(oldPosition)
        if (selectPosition in data.indices) notifyItemChanged(selectPosition)
    }

    inner class RegionSwitchViewHolder(parent: ViewGroup) : BaseVBViewHolder<RegionItem, UsercenterItemRegionSwitchBinding>(
        UsercenterItemRegionSwitchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {
        override fun bindUI(data: RegionItem, position: Int) {
            binding.tvRegionName.text = data.regionName

            // The highlight is read from selectPosition at bind time, so a row keeps its old look
            // until it is rebound after the selection changes.
            if (selectPosition == position) {
                binding.tvRegionName.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_comm_red)
                )
                binding.ivSelected.setImageResource(UserCenterR.drawable.ic_region_checked)
            } else {
                binding.tvRegionName.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.main_text_color)
                )
                binding.ivSelected.setImageResource(UserCenterR.drawable.ic_region_unchecked)
            }

            binding.ivSelected.visibility = View.VISIBLE

            // A new listener is created on each bind and captures this row's current position and
            // item.
            binding.root.setOnClickListener(RegionSwitchClickListener(binding.root, ITEM_CLICK_BLOCK_PERIOD, this@RegionSwitchAdapter, position, data))
        }
    }

    companion object {
        /**
         * Milliseconds that a tapped row ignores further clicks.
         */
        private const val ITEM_CLICK_BLOCK_PERIOD = 300L
    }
}
