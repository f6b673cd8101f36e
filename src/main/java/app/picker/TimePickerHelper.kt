/*
 * Builds wheel-style pickers drawn into a given container rather than shown as dialogs: a
 * year-month picker, a year-month-day picker over a bounded range, and an hour-minute picker.
 * showTimePopup puts the year-month picker in a drop-down PopupWindow anchored to a view. When
 * that window is dismissed, it calls returnData on the picker before handing control to the
 * caller's dismiss listener. The year-month picker reports through an OnTimeSelectListener, while
 * the other two report through an OnTimeSelectChangeListener.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.ZalleNia.R.string
import com.ralsadex.calendar.R
import com.ralsadex.pickerview.builder.TimePickerBuilder
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener
import com.ralsadex.pickerview.listener.OnTimeSelectListener
import com.ralsadex.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date
import dallatec.utils.PxConvert

object TimePickerHelper {
    /**
     * Keeps the dismiss path in one order: returnData runs before the caller's onDismiss, so the
     * caller is not notified of the dismissal until the picker has returned its data.
     */
    private fun confirmAndDismiss(picker: TimePickerView, onDismissListener: OnDismissListener) {
        picker.returnData()
        onDismissListener.onDismiss()
    }

    /**
     * year, month and day set the picker's initial selection, with month zero-based as in
     * Calendar; the returned window is already showing when this returns.
     */
    fun showTimePopup(context: Context, anchor: View,
                      year: Int, month: Int, day: Int, timeSelectListener: OnTimeSelectListener,
                      onDismissListener: OnDismissListener): PopupWindow {
        val mWindow = PopupWindow()
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_choose_date_popup_window, null, false)
        // The inflated layout must contain this CardView; otherwise the non-null assertion throws
        // before any window is shown.
        val pickerContainer = contentView.findViewById<CardView>(R.id.rrl_time_picker)!!
        val picker = createDatePicker(
            pickerContainer,
            year,
            month,
            day,
            context,
            timeSelectListener
        )
        mWindow.contentView = contentView
        mWindow.width = RelativeLayout.LayoutParams.MATCH_PARENT
        mWindow.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        // Outside touches and focus let a tap outside the popup or the back key dismiss it, which
        // in turn runs the dismiss listener set below.
        mWindow.isOutsideTouchable = true
        mWindow.isFocusable = true
        // Dismissing the popup confirms the picked date before notifying the caller
        mWindow.setOnDismissListener {
            confirmAndDismiss(picker, onDismissListener)
        }
        // Drops the window below the anchor with an 80-pixel horizontal offset and no vertical
        // offset.
        mWindow.showAsDropDown(anchor, 80, 0, 0)
        picker.show(pickerContainer, false)
        return mWindow
    }

    fun createDatePicker(
        parentView: ViewGroup,
        year: Int,
        month: Int,
        day: Int,
        context: Context,
        listener: OnTimeSelectListener?
    ): TimePickerView {
        val selectedDate = Calendar.getInstance()
        // The indexed assignment calls Calendar.set(year, month, day); because it starts from
        // getInstance, the time of day stays at the moment of the call.
        selectedDate[year, month] = day
        val minDate = Calendar.getInstance() //最小时间
        val maxDate = Calendar.getInstance() //最大时间
        // Months are zero-based, so 0 is January and 11 is December, giving a range from the first
        // day of 1999 to the last day of 2099.
        minDate[1999, 0] = 1
        maxDate[2099, 11] = 31
        // The type flags and the labels line up slot by slot as year, month, day, hour, minute,
        // second, going by the label arrays in this object; here only the first two columns are
        // turned on.
        val timePickerView = TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 分类
            .setContentTextSize(20)
            .setCenterLabelTextSize(14)
            .setLabelToContentMargin(PxConvert.dp2px(10f))
            .setDividerColor(Color.parseColor("#FFE6E6E6"))
            .setDecorView(parentView)
            .setGravity(Gravity.RIGHT)
            .setLayoutRes(
                R.layout.schedule_home_pickerview_custom,
                { customLayoutHome(it) })
            .setLineSpacingMultiplier(2.8f)
            .setBgColor(Color.WHITE)
            .setDate(selectedDate)
            .setRangDate(minDate, maxDate)
            .setItemVisibleCount(5)
            .setLabel(
                context.getString(string.time_picker_year),
                context.getString(string.time_picker_month), "", "", "", ""
            )
            .isCenterLabel(true)
            .isAlphaGradient(true)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .isDialog(false)
            .build()
        return timePickerView
    }

    private fun customLayoutHome(v: View) {
    }

    /**
     * Unlike the other builders, a null minDate makes the range start at selectDate itself, while
     * a null maxDate falls back to the end of 2099.
     */
    fun createPeriodPicker(
        selectDate: Date,
        minDate: Date?,
        maxDate: Date?,
        parentView: ViewGroup,
        context: Context,
        timeSelectChangeListener: OnTimeSelectChangeListener
    ): TimePickerView {
        val selectedDate = Calendar.getInstance()
        selectedDate.time = selectDate
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        if (minDate == null) {
            startDate.time = selectDate
        } else {
            startDate.time = minDate
        }
        if (maxDate == null) {
            endDate[2099, 11] = 31
        } else {
            endDate.time = maxDate
        }
        // No select listener is passed; changes reach the caller through the change listener, with
        // columns for year, month and day.
        val timePickerView = TimePickerBuilder(context, null)
            .setType(booleanArrayOf(true, true, true, false, false, false)) // 分类
            .setContentTextSize(20)
            .setCenterLabelTextSize(14)
            .setLabelToContentMargin(PxConvert.dp2px(10f))
            .setDividerColor(Color.parseColor("#FFE6E6E6"))
            .setDecorView(parentView)
            .setGravity(Gravity.RIGHT)
            .setLayoutRes(
                R.layout.schedule_add_period_pickerview,
                { customLayoutAddPeriod(it) })
            .setTimeSelectChangeListener(timeSelectChangeListener)
            .setLineSpacingMultiplier(3f)
            .setBgColor(Color.WHITE)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(5)
            .setLabel(
                context.getString(string.time_picker_year),
                context.getString(string.time_picker_month),
                context.getString(string.time_picker_day), "", "", ""
            )
            .isCenterLabel(true)
            .isAlphaGradient(true)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .isDialog(false)
            .build()
        return timePickerView
    }

    private fun customLayoutAddPeriod(v: View) {
    }

    /**
     * hour and minute replace just those fields of the current time when given; a null keeps the
     * present value, so the wheel starts at the current hour or minute.
     */
    fun createTimeOfDayPicker(
        parentView: ViewGroup, context: Context, hour: Int?, minute: Int?,
        timeSelectChangeListener: OnTimeSelectChangeListener
    ): TimePickerView {
        val selectedDate = Calendar.getInstance()
        if (hour != null) {
            selectedDate[Calendar.HOUR_OF_DAY] = hour
        }
        if (minute != null) {
            selectedDate[Calendar.MINUTE] = minute
        }
        val minDate = Calendar.getInstance() //最小时间
        val maxDate = Calendar.getInstance() //最大时间
        minDate[1999, 0] = 1
        maxDate[2099, 11] = 31
        // Only the fourth and fifth slots are enabled and labelled, which are the hour and minute
        // columns.
        val timePickerView = TimePickerBuilder(context, null)
            .setType(booleanArrayOf(false, false, false, true, true, false)) // 分类
            .setContentTextSize(20)
            .setCenterLabelTextSize(14)
            .setLabelToContentMargin(PxConvert.dp2px(10f))
            .setDividerColor(Color.parseColor("#FFE6E6E6"))
            .setDecorView(parentView)
            .setGravity(Gravity.RIGHT)
            .setLayoutRes(R.layout.schedule_add_pickerview_custom,
                { customLayoutAdd(it) })
            .setTimeSelectChangeListener(timeSelectChangeListener)
            .setLineSpacingMultiplier(3f)
            .setBgColor(Color.WHITE)
            .setDate(selectedDate)
            .setRangDate(minDate, maxDate)
            .setItemVisibleCount(5)
            .setLabel(
                "", "", "", context.getString(string.time_picker_hour),
                context.getString(string.time_picker_minute), ""
            )
            .isCenterLabel(true)
            .isAlphaGradient(true)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .isDialog(false)
            .build()
        return timePickerView
    }

    private fun customLayoutAdd(v: View) {
    }
}
