/*
 * Lists repeat rules with single selection, kept in each item's isSelected flag. After every
 * change the whole list is rebound. Selection can be set by position, by rule type or by picking
 * the custom item. Tapping a non-custom row selects it, while tapping a custom row only notifies
 * the listener, leaving its selection to the caller through onSelectItem or
 * selectedCustomRuleItem.
 */
package com.ralsadex.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmschedule.R
import com.ralsadex.bmschedule.databinding.ItemAddScheduleRuleBinding
import com.ralsadex.schedule.model.bean.ScheduleRepeatRule

internal class AddScheduleRuleAdapter(val listener: OnRuleSelectedListener) :
    BaseVBAdapter<ScheduleRepeatRule, AddScheduleRuleAdapter.RuleViewHolder>() {

    /**
     * Only the item at position ends up selected. A position outside the list clears every
     * selection.
     */
    private fun onSelectPosition(position: Int) {
        data.forEachIndexed { index, rule ->
            rule.isSelected = (position == index)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Matches by type, not identity, so every item sharing that type becomes selected, and no
     * match clears all.
     */
    fun onSelectItem(newSelectItem: ScheduleRepeatRule) {
        data.forEachIndexed { _, rule ->
            rule.isSelected = (newSelectItem.type == rule.type)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Picks the first custom item. With none present, the selection is left as is.
     */
    fun selectedCustomRuleItem() {
        val customRuleItem =
            data.find { item ->
                item.isCustom
            }
        customRuleItem?.let { item ->
            onSelectItem(item)
        }
    }

    // 选中指定位置并通知监听
    fun selectedPosition(position: Int) {
        // An out-of-range position is ignored. Unlike onSelectItem, this also notifies the
        // listener.
        if (position in data.indices) {
            onSelectPosition(position)
            listener.onRuleSelected(data[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        return RuleViewHolder(parent)
    }

    interface OnRuleSelectedListener {
        fun onRuleSelected(rule: ScheduleRepeatRule, position: Int)
    }

    inner class RuleViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<ScheduleRepeatRule, ItemAddScheduleRuleBinding>(
            ItemAddScheduleRuleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) {
        override fun bindUI(data: ScheduleRepeatRule, position: Int) {
            // 设置更多图标显示/隐藏
            binding.ivMore.visibility = if (data.isCustom) View.VISIBLE else View.GONE

            // 设置主要内容文本
            binding.tvContent.text = data.contentText

            // 根据 ScheduleRepeatRule 的 isSelected 状态来设置 UI
            if (data.isSelected) {
                binding.tvContent.setTextColor(binding.tvContent.context.getColor(com.dallatec.R.color.color_FF4040))
                // 选中态背景
                binding.clRoot?.setBackgroundResource(R.drawable.shape_loop_rule_checked)
            } else {
                binding.tvContent.setTextColor(binding.tvContent.context.getColor(com.dallatec.R.color.color_212126))
                // 未选中态背景
                binding.clRoot?.setBackgroundResource(R.drawable.shape_loop_rule_un_check)
            }


            // 设置点击事件，点击后 300ms 内不可再次点击
            binding.clRoot.setOnClickListener {
                // Clicks are disabled for 300 ms so that rapid repeat taps are dropped.
                binding.clRoot.isClickable = false
                // Custom rows are not selected here; the listener decides.
                if (!data.isCustom) {
                    onSelectPosition(position)
                }
                // The position is the one captured at bind time, and the listener fires for custom
                // rows too.
                listener.onRuleSelected(data, position)
                binding.clRoot.postDelayed({
                    binding.clRoot.isClickable = true
                }, 300)

            }
        }
    }
}
