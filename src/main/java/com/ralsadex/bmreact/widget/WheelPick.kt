/*
 * Builds one non-cyclic wheel per JSON column, side by side with equal widths, and reports each
 * wheel's selection to a single listener. setData parses either a bare array of columns or an
 * object with data and an optional selected array. It then drops the old wheels and builds new
 * ones. The disabled flag is shared state: setDisable applies it to the existing wheels and
 * setData to new ones, so the two calls work in either order. Each report carries the column, its
 * new index and the values all the wheels show at that moment.
 */
package com.ralsadex.bmreact.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.ralsadex.wheelview.adapter.WheelAdapter
import com.ralsadex.wheelview.view.WheelView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A picker of one wheel per column, filled from the panel's JSON: either an array of columns (each
 * an array of values) or {"data": [columns], "selected": [value per column]}. Every selection
 * reports the column, its index and the current value of each column.
 */
class WheelPick(context: Context) : LinearLayout(context) {

    interface OnItemSelectListener {
        fun OnItemSelected(colum: Int, currentIdex: Int, currentData: WritableArray)
    }

    private class ColumnAdapter(val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int): String = items[index]
        /**
         * Returns the first match, so with duplicate values a preselected value points at its
         * first occurrence.
         */
        override fun indexOf(o: String): Int = items.indexOf(o)
    }

    private val wheels = ArrayList<WheelView>()
    private var listener: OnItemSelectListener? = null
    private var disabled = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setDisable(disable: Boolean) {
        disabled = disable
        wheels.forEach { it.isEnabled = !disable }
    }

    @Throws(JSONException::class)
    fun setData(json: String) {
        val trimmed = json.trim()
        val columns: JSONArray
        var selected: JSONArray? = null
        if (trimmed.startsWith("{")) {
            val obj = JSONObject(trimmed)
            columns = obj.getJSONArray("data")
            selected = obj.optJSONArray("selected")
        } else {
            columns = JSONArray(trimmed)
        }
        removeAllViews()
        // Old wheels are cleared before the rebuild, so currentData only ever reads the wheels now
        // on screen.
        wheels.clear()
        for (c in 0 until columns.length()) {
            val values = columns.getJSONArray(c)
            val items = (0 until values.length()).map { values.getString(it) }
            val wheel = WheelView(context)
            wheel.setCyclic(false)
            wheel.setAdapter(ColumnAdapter(items))
            // A selected value that is not in the column leaves the wheel at its starting item;
            // with items ["a","b"] and "b" selected, the wheel starts at index 1.
            val chosen = selected?.optString(c)?.let { items.indexOf(it) } ?: -1
            if (chosen >= 0) wheel.setCurrentItem(chosen)
            wheel.isEnabled = !disabled
            // The column index c is fixed for each wheel. currentData reads every wheel when the
            // event fires, not when the wheel is built.
            wheel.setOnItemSelectedListener { index -> listener?.OnItemSelected(c, index, currentData()) }
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheels.add(wheel)
        }
    }

    private fun currentData(): WritableArray {
        val data = Arguments.createArray()
        wheels.forEach { wheel ->
            val adapter = wheel.adapter as ColumnAdapter
            data.pushString(adapter.items.getOrNull(wheel.currentItem) ?: "")
        }
        return data
    }
}
