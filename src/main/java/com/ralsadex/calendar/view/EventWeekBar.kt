/*
 * Builds the weekday header row by inflating custom_week_bar into this view, whose children must
 * be TextViews. onWeekStartChange relabels each child from DateTexts.weekNames(), rotated for the
 * chosen first day. onDateSelected moves the selected state from the previously marked child to
 * the one matching the date.
 */
package com.ralsadex.calendar.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.ralsadex.calendar.R

import app.picker.DateTexts

/**
 * 星期条标
 */
@Keep
internal class EventWeekBar(context: Context) : WeekBar(context) {

    /**
     * 上次点击的view
     */
    private var mPreSelectedIndex = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_week_bar, this, true)
    }

    /**
     * 需要显示星期几的文本
     */
    private fun getWeekString(index: Int, weekStart: Int): String {
        val weeks = DateTexts.weekNames()
        // With weekStart 1 the names are used as they are. With 2, every index shifts forward one
        // and 6 wraps to 0. Any other value shifts back one and 0 wraps to 6, so seven names are
        // assumed.
        return when (weekStart){
            1 -> weeks[index]
            2 -> weeks[if (index == 6) 0 else index + 1]
            else -> weeks[if (index == 0) 6 else index - 1]
        }
    }


    override fun onDateSelected(calendar: Calendar, weekStart: Int, isClick: Boolean) {
        // The old child is cleared before the new one is set, so at most one is marked;
        // mPreSelectedIndex starts at 0.
        getChildAt(mPreSelectedIndex).isSelected = false
        val currentSelectedIndex = getViewIndexByCalendar(calendar, weekStart)
        getChildAt(currentSelectedIndex).isSelected = true
        mPreSelectedIndex = currentSelectedIndex
    }

    override fun onWeekStartChange(weekStart: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            (childView as TextView).text = getWeekString(i, weekStart)
        }
    }
}
