/*
 * Shows each work mode on the wheel by its label, and shows an empty string for any index outside
 * the list.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import app.aircon.WorkMode
import com.ralsadex.pickerview.adapter.ArrayWheelAdapter

class WorkModeWheelAdapter(private val workModes: List<WorkMode>) :
    ArrayWheelAdapter(workModes) {

    override fun getItem(index: Int): Any {
        return if (index in workModes.indices) {
            workModes[index].label
        } else {
            ""
        }
    }
}
