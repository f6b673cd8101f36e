/*
 * Shows devices as selectable items and keeps a shared all-selected flag in step with each
 * device's isSelected field. A tap flips one device, redraws its row, checks whether every device
 * is now selected and reports that to the listener. selectedAll and toggleSelectAll set every
 * device at once and report the whole list. Call initSelectAllValue first, so that the first
 * toggle goes the right way.
 */
package com.dranelix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dranelix.R
import com.dranelix.bean.DeviceBean
import com.dranelix.databinding.ItemChooseDeviceGroupBinding
import com.dallatec.R.color
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder

class ChooseDeviceGroupAdapter(
    private val listener: ItemSelectionListener
) : BaseVBAdapter<DeviceBean, BaseVBViewHolder<DeviceBean, out ViewBinding>>() {

    interface ItemSelectionListener {
        fun onDeviceSelectChanged(deviceBean: DeviceBean, isAll: Boolean)
        fun onAllSelectChanged(beans: List<DeviceBean>, isSelectedAll: Boolean)
    }

    /**
     * toggleSelectAll reads this to choose a direction: false selects all, true clears all.
     * selectedAll and each item click update it.
     */
    private var mSelectedAll: Boolean = false

    /**
     * Sets the flag only; the items stay as they are, with no redraw and no callback.
     */
    fun initSelectAllValue(isSelectedAll: Boolean) {
        mSelectedAll = isSelectedAll
    }

    /**
     * On null or empty data nothing changes and the listener is not called. Otherwise every item
     * gets the same value, the whole list is redrawn, and then the listener gets the full list.
     */
    fun selectedAll(isSelectedAll: Boolean = true) {
        data?.let {
            if (it.isNotEmpty()) {
                for (bean in it) {
                    bean.isSelected = isSelectedAll
                }
                mSelectedAll = isSelectedAll
                notifyDataSetChanged()
                listener.onAllSelectChanged(it, isSelectedAll)
            }
        }
    }

    fun toggleSelectAll() {
        selectedAll(!mSelectedAll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<DeviceBean, out ViewBinding> {
        return FlexboxAdapterHolder(listener, parent)
    }

    class FlexboxAdapterHolder(val listener: ItemSelectionListener, parent: ViewGroup) :
        BaseVBViewHolder<DeviceBean, ItemChooseDeviceGroupBinding>(
            ItemChooseDeviceGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {

        override fun bindUI(data: DeviceBean, position: Int) {
            binding.tvContent.apply {
                text = data.deviceName
                if (data.isSelected) {
                    setTextColor(context.getColor(color.color_FF4040))
                    setBackgroundResource(R.drawable.bg_choose_device_group_selected)
                } else {
                    setTextColor(context.getColor(color.color_212126))
                    setBackgroundResource(R.drawable.bg_choose_device_group_unselect)
                }
                // Each bind makes a new click listener that holds the position seen at bind time
                // and a 300 ms lockout.
                setOnClickListener(DeviceClickListener(this, 300L, data, this@FlexboxAdapterHolder, position))
            }
        }

        class DeviceClickListener(
            private val target: View,
            private val delay: Long,
            private val bean: DeviceBean,
            private val holder: FlexboxAdapterHolder,
            private val position: Int
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                // Blocks repeat taps until ClickableResetRunnable runs after the delay. The reset
                // is posted even when the holder's adapter is not a ChooseDeviceGroupAdapter,
                // though then no redraw or callback happens.
                target.isClickable = false
                bean.isSelected = !bean.isSelected
                val bindingAdapter = holder.bindingAdapter
                if (bindingAdapter is ChooseDeviceGroupAdapter) {
                    bindingAdapter.notifyItemChanged(position)
                    // Say two of three items were selected: selecting the third makes this true,
                    // and unselecting any item afterwards makes it false.
                    val isSelectedAll = bindingAdapter.data.all { it.isSelected }
                    bindingAdapter.mSelectedAll = isSelectedAll
                    holder.listener.onDeviceSelectChanged(bean, isSelectedAll)
                }
                target.postDelayed(ClickableResetRunnable(target), delay)
            }

            class ClickableResetRunnable(private val target: View) : Runnable {
                override fun run() {
                    target.isClickable = true
                }
            }
        }
    }
}
