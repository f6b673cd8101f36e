/*
 * Lists devices for migration, with an optional multi-select mode. The selection lives on each
 * MigrateDeviceBean's isSelected flag, while isSelectMode only controls whether the select icons
 * show and whether taps toggle. getSelectList reads those flags back in list order.
 * itemSelectedCallback runs right after a flag flips, so calling getSelectList from it already
 * sees the new state.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.dallatec.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevicesetting.databinding.DevicesettingItemMigrateDeviceBinding
import com.ralsadex.bmdevicesetting.model.bean.MigrateDeviceBean

class MigrateDeviceAdapter : BaseVBAdapter<MigrateDeviceBean,MigrateDeviceAdapter.MigrateDeviceVH>() {
    var itemSelectedCallback: (() -> Unit)? = null
    var isSelectMode = false

    /**
     * Leaves existing isSelected flags untouched; only exitSelectMode clears them.
     */
    fun enterSelectMode() {
        isSelectMode = true
        notifyDataSetChanged()
    }

    fun exitSelectMode() {
        isSelectMode = false
        data.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    fun getSelectList(): List<MigrateDeviceBean> {
        val selectItems = mutableListOf<MigrateDeviceBean>()
        data.forEach {
            if (it.isSelected) {
                selectItems.add(it)
            }
        }
        return selectItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MigrateDeviceVH {
        return MigrateDeviceVH(parent)
    }

    inner class MigrateDeviceVH(val parent: ViewGroup): BaseVBViewHolder<MigrateDeviceBean,DevicesettingItemMigrateDeviceBinding>(
        DevicesettingItemMigrateDeviceBinding.inflate(LayoutInflater.from(parent.context),parent,false)) {
        override fun bindUI(data: MigrateDeviceBean, position: Int) {
            // Picks the row corners by position: a lone row is rounded on all sides, otherwise the
            // first is top-rounded, the last bottom-rounded and the rest plain white. For example,
            // with 3 rows, positions 0, 1 and 2 get top, plain and bottom.
            if (itemCount == 1) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_radius_10)
            } else if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_top_radius_10)
            } else if (position == itemCount - 1) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_bottom_radius_10)
            } else {
                binding.root.setBackgroundColor(parent.context.getColor(R.color.color_white))
            }
            binding.lineView.isVisible = position != 0
            binding.tvDeviceName.text = data.deviceName
            binding.ivSelect.isVisible=isSelectMode
            binding.ivSelect.setImageResource(if(data.isSelected) com.dranelix.R.drawable.ic_group_selected else com.dranelix.R.drawable.ic_group_unselected)
            // Outside select mode a tap changes nothing but still starts the 300 ms lockout;
            // position is the one captured at bind time.
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                if (isSelectMode) {
                    data.isSelected = !data.isSelected
                    itemSelectedCallback?.invoke()
                    notifyItemChanged(position)
                }
                // Re-enable clicks after a short delay to ignore repeated taps
                binding.root.postDelayed({binding.root.isClickable = true},300)
            }
        }
    }
}
