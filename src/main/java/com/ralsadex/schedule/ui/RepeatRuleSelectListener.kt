/*
 * Reacts to a repeat rule picked in the rule list. A custom rule opens the custom-rule dialog. Any
 * other rule is stored as the view model's selected rule, and the completion state is rechecked.
 */
package com.ralsadex.schedule.ui

import android.util.Log
import com.ralsadex.schedule.adapter.AddScheduleRuleAdapter
import com.ralsadex.schedule.model.bean.ScheduleRepeatRule

class RepeatRuleSelectListener internal constructor(
    private val activity: AddScheduleActivity
) : AddScheduleRuleAdapter.OnRuleSelectedListener {
    override fun onRuleSelected(data: ScheduleRepeatRule, position: Int) {
        Log.i("AddScheduleActivity", "onSelect: $data")
        if (data.isCustom) {
            activity.showScheduleCustomRuleDialog()
        } else {
            // The rule is stored first so the following completion check runs against the rule
            // just chosen.
            activity.mScheduleAddVM.mSelectedRepeatRule.setValue(data)
            activity.mScheduleAddVM.checkCanCompleteState(activity.binding)
        }
    }
}
