/*
 * Shows weekday rules, each with a checkbox. The item's isChecked field is the state, so a rebound
 * row shows what was last toggled. Tapping anywhere on a row flips the checkbox and the data flag
 * together, recolours the day text and reports the new state with the row's position.
 */
package com.ralsadex.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmschedule.databinding.ItemScheduleCustomRuleBinding
import com.ralsadex.schedule.model.bean.ScheduleCustomRule

internal class ScheduleCustomRuleAdapter(
    ruleList: MutableList<ScheduleCustomRule>,
    val listener: OnCustomRuleCheckedListener
) : BaseVBAdapter<ScheduleCustomRule, ScheduleCustomRuleAdapter.CustomRuleViewHolder>(ruleList) {
    /**
     * A nested, non-inner class, so it gets the listener passed in rather than reaching the
     * adapter.
     */
    class CustomRuleViewHolder(private val listener: OnCustomRuleCheckedListener, parent: ViewGroup) :
        BaseVBViewHolder<ScheduleCustomRule, ItemScheduleCustomRuleBinding>(
            ItemScheduleCustomRuleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) {

        private fun changeDayTextColor(isChecked: Boolean) {
            binding.tvDay.setTextColor(
                if(isChecked)
                    binding.tvDay.context.getColor(com.dallatec.R.color.color_FF4040)
                else
                    binding.tvDay.context.getColor(com.dallatec.R.color.color_212126)
            )
        }

        override fun bindUI(data: ScheduleCustomRule, position: Int) {
            binding.tvDay.text = data.weekdayTxt
            changeDayTextColor(data.isChecked)
            binding.cbCheckDay.isChecked = data.isChecked
            // The new state is worked out from the checkbox, which bindUI has just set equal to
            // data.isChecked. For example, an unchecked day becomes checked and red, and the
            // listener gets true.
            binding.root.setOnClickListener {
                val isChecked = binding.cbCheckDay.isChecked
                binding.cbCheckDay.isChecked = !isChecked
                data.isChecked = !isChecked
                changeDayTextColor(!isChecked)
                // The position is the one captured when the row was bound.
                listener.onCheckedChanged(
                    data,
                    position,
                    !isChecked
                )
            }
        }
    }

    interface OnCustomRuleCheckedListener {
        fun onCheckedChanged(rule: ScheduleCustomRule, position: Int, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomRuleViewHolder {
        return CustomRuleViewHolder(listener,parent)
    }
}
