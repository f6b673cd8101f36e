/*
 * Shows WindSpeed values as selectable rows with each value's icon and label, and tracks one
 * chosen value. Binding marks a row selected when its value equals selectWindSpeed and attaches a
 * click listener. A click on a different value stores it, reports it to onItemSelectedListener and
 * refreshes the list, while repeated taps on that row are blocked for a short delay.
 */
package com.ralsadex.bmprojectbase.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.aircon.WindSpeed
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmprojectbase.databinding.ProjectbaseItemModeSetBinding

class WindSpeedSelectAdapter() :
    BaseVBAdapter<WindSpeed, WindSpeedSelectAdapter.WindSpeedVH>() {

    /**
     * The single chosen value, compared by equality during binding; null leaves every row
     * unselected.
     */
    var selectWindSpeed: WindSpeed? = null
    var onItemSelectedListener: ((WindSpeed) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindSpeedVH {
        return WindSpeedVH(parent)
    }

    inner class WindSpeedVH(parent: ViewGroup) :
        BaseVBViewHolder<WindSpeed, ProjectbaseItemModeSetBinding>(
            ProjectbaseItemModeSetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
        override fun bindUI(data: WindSpeed, position: Int) {
            with(binding) {
                ivIcon.setImageResource(data.iconRes)
                tvName.setText(data.label)
                root.let {
                    // Assigned true or false on every bind, so the highlight always reflects
                    // selectWindSpeed as it was when the row was last bound.
                    it.isSelected = data == selectWindSpeed
                    it.setOnClickListener(WindSpeedClickListener(
                        anchor = it,
                        data = data,
                        adapter = this@WindSpeedSelectAdapter
                    ))
                }
            }
        }
    }

    /**
     * 风速选择点击监听器
     */
    class WindSpeedClickListener(
        private val anchor: View,
        private val delay: Long = 300L,
        private val adapter: WindSpeedSelectAdapter,
        private val data: WindSpeed
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            anchor.isClickable = false
            // Tapping the value that is already chosen skips both the callback and the refresh.
            // The field is set before the callback runs, so the callback can already read the new
            // choice from the adapter.
            if (adapter.selectWindSpeed != data) {
                adapter.selectWindSpeed = data
                adapter.onItemSelectedListener?.invoke(data)
                adapter.notifyDataSetChanged()
            }
            // This runs even when nothing changed, so the row stays unclickable for delay
            // milliseconds (300 by default) and quick double taps are dropped.
            anchor.postDelayed(WindSpeedClickResetRunnable(anchor), delay)
        }

        /**
         * 重置点击状态的Runnable
         */
        class WindSpeedClickResetRunnable(private val anchor: View) : Runnable {
            override fun run() {
                anchor.isClickable = true
            }
        }
    }
}
