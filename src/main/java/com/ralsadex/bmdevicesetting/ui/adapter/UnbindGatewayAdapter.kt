/*
 * Lists gateways with their names and sub-device counts and supports a select mode for choosing
 * gateways to unbind. Selection lives on each MqttGateWay's isSelected flag, and selectList
 * collects the flagged items on demand. setSelectMode toggles the mode, clears all flags when
 * leaving it, and rebinds every row. In select mode, a tap flips the tapped gateway's flag,
 * refreshes that row and tells itemSelectChangeListener whether anything is still selected.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.velraria.bean.MqttGateWay
import com.dallatec.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevicesetting.databinding.DevicesettingItemUnbindBinding

internal class UnbindGatewayAdapter : BaseVBAdapter<MqttGateWay, BaseVBViewHolder<MqttGateWay, *>>() {

    /**
     * Controls whether the selection icon is visible and whether taps change selection.
     */
    private var selectMode = false
    var itemSelectChangeListener: ItemSelectChangeListener? = null

    /**
     * Clears the flags only; callers must refresh the views themselves, as setSelectMode does.
     */
    private fun exitSelectMode() {
        if (!data.isNullOrEmpty()) {
            for (way in data) {
                way.isSelected = false
            }
        }
    }

    /**
     * Built anew on each access by scanning all items, so it always reflects the current flags.
     */
    val selectList: List<MqttGateWay>
        get() {
            val selectList = mutableListOf<MqttGateWay>()
            for (way in data) {
                if (way.isSelected) {
                    selectList.add(way)
                }
            }

            return selectList
        }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    /**
     * Turning the mode off also deselects every gateway, so entering select mode again starts with
     * nothing chosen.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode

        if (!selectMode) {
            exitSelectMode()
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnbindGatewayVH {
        return UnbindGatewayVH(parent)
    }

    /**
     * hasItems is true when at least one gateway is selected.
     */
    fun interface ItemSelectChangeListener {
        fun onSelectChanged(hasItems: Boolean)
    }

    internal inner class UnbindGatewayVH(private val parent: ViewGroup) :
        BaseVBViewHolder<MqttGateWay, DevicesettingItemUnbindBinding>(
            DevicesettingItemUnbindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
        override fun bindUI(data: MqttGateWay, position: Int) {
            binding.tvGatewayName.text = data.deviceName
            // Rounded corners follow the row's place in the list. With 3 items, row 0 gets the
            // top-rounded background, row 1 gets plain white, and row 2 gets the bottom-rounded
            // background. A single item gets all corners rounded.
            if (itemCount == 1) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_radius_10)
            } else if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_top_radius_10)
            } else if (position == itemCount - 1) {
                binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_bottom_radius_10)
            } else {
                binding.root.setBackgroundColor(parent.context.getColor(R.color.color_white))
            }

            // The divider is hidden under the last row only.
            binding.lineView.isVisible = position != itemCount - 1
            binding.ivSelect.isVisible = isSelectMode()
            if (data.isSelected) {
                binding.ivSelect.setImageResource(R.drawable.round_select_icon)
            } else {
                binding.ivSelect.setImageResource(R.drawable.round_no_icon)
            }

            binding.tvCount.text = "${data.subDeviceCount}"

            // The position is captured at bind time, and notifyItemChanged in the listener uses
            // that position.
            binding.root.setOnClickListener(
                GatewayClickListener(
                    root = binding.root,
                    delayMillis = 300,
                    adapter = this@UnbindGatewayAdapter,
                    way = data,
                    position = position
                )
            )
        }


        // Ignores repeated clicks until the delay has passed.
        inner class GatewayClickListener(
            private val root: View,
            private val delayMillis: Long,
            private val adapter: UnbindGatewayAdapter,
            private val way: MqttGateWay,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                root.isClickable = false
                // Outside select mode, a tap has no effect other than the brief lock.
                if (adapter.isSelectMode()) {
                    // The toggle writes to the gateway object itself, so the selection survives
                    // row recycling and is what selectList reads.
                    way.isSelected = !way.isSelected
                    adapter.notifyItemChanged(position)
                    // Uses the freshly toggled flags, so deselecting the last chosen gateway
                    // reports false.
                    adapter.itemSelectChangeListener?.onSelectChanged(adapter.selectList.isNotEmpty())
                }

                // With delayMillis of 300, the row accepts taps again 300 ms after this tap.
                root.postDelayed(GatewayClickableResetTask(root), delayMillis)
            }

            inner class GatewayClickableResetTask(private val root: View) : Runnable {
                override fun run() {
                    root.isClickable = true
                }
            }
        }

    }
}
