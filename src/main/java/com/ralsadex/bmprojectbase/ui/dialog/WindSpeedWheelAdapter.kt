/*
 * Shows each wind speed on the wheel by its label, and shows an empty string for any index outside
 * the list.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import app.aircon.WindSpeed
import com.ralsadex.pickerview.adapter.ArrayWheelAdapter

class WindSpeedWheelAdapter(private val items: List<WindSpeed>) : ArrayWheelAdapter(items) {

    override fun getItem(index: Int): Any {
        return if (index in items.indices) {
            items[index].label
        } else {
            ""
        }
    }
}
