/*
 * Shows a bottom-sheet dialog for choosing a schedule period as a start date and an end date, each
 * edited in its own picker hosted in a frame layout, with two tabs that switch which picker is
 * visible. Initial dates come from the activity-scoped ScheduleAddVM's stored period, clamped so
 * the start is no earlier than today and the end no earlier than the start. initBinding must
 * compute those dates before building the pickers, and the start picker's callback keeps the end
 * date and the end picker in step. Confirm dismisses the dialog and hands both dates plus a joined
 * text to the listener set through setSelectedListener.
 */
package com.ralsadex.schedule.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.mibemex.R
import com.comm.utils.DateFormatUtils
import com.dallatec.R.color
import com.ralsadex.bmschedule.databinding.DialogChooseShcedulePeriodBinding
import com.ralsadex.schedule.viewmodel.ScheduleAddVM
import com.syroza.mibemex.base.BaseDialogFragment
import java.util.Calendar
import java.util.Date
import app.picker.TimePickerHelper

class ChooseSchedulePeriodDialog : BaseDialogFragment<DialogChooseShcedulePeriodBinding>() {

    interface PeriodSelectedListener {
        fun onPeriodSelected(startDate: Date, endDate: Date, periodText: String)
    }

    /**
     * Scoped to the hosting activity, so a period stored there seeds the initial picker dates.
     */
    private val mScheduleAddVM: ScheduleAddVM by activityViewModels()

    /**
     * Stays null until setSelectedListener is called; until then confirm delivers nothing.
     */
    private var mSelectedListener: PeriodSelectedListener? = null

    private var isStartSelected = true
    /**
     * Both dates are filled by setSelectedDate before the pickers are built, and the later !! on
     * them rely on that.
     */
    private var mStartSelectedDate: Date? = null
    private var mEndSelectedDate: Date? = null

    /**
     * Kept so the start picker's callback can push its new date into the end picker.
     */
    private var mStartTimePickerView: com.ralsadex.pickerview.view.TimePickerView? = null
    private var mEndTimePickerView: com.ralsadex.pickerview.view.TimePickerView? = null

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Without a window there is nothing to style, so null is returned.
        val dialogWindow: Window = dialog?.window ?: return null
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        val lp = dialogWindow.attributes
        // Anchors the sheet to the bottom at full width and content height, dimming what lies
        // behind it to 60%.
        lp.dimAmount = 0.6f
        lp.gravity = Gravity.BOTTOM

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        return lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ralsadex.bmschedule.R.style.ScheduleBottomDialogTheme)
    }

    override fun initBinding() {
        // Must run first: it fills both selected dates that the pickers below dereference with !!,
        // and returns today's midnight, passed to the start picker as its second argument.
        val currentDate = setSelectedDate()

        mStartTimePickerView = TimePickerHelper.createPeriodPicker(
            mStartSelectedDate!!,
            currentDate,
            null,
            mBinding.flStartPicker,
            requireContext()
        ) { time ->
            mStartSelectedDate = time
            // A null end date counts as 0, so any start wins and the end is copied from the start;
            // e.g. picking a start two days after the current end pulls the end forward to match.
            if (mStartSelectedDate!!.time > (mEndSelectedDate?.time ?: 0L)) {
                mEndSelectedDate = mStartSelectedDate
            }
            mEndSelectedDate?.let {
                mBinding.tvEndTime.text = DateFormatUtils.formatDate(it)
            }
            mBinding.tvStartTime.text = DateFormatUtils.formatDate(time)
            // Passes the new start date to the end picker as a Calendar via resetStartDate.
            mEndTimePickerView?.let { endPicker ->
                Calendar.getInstance().let {
                    it.time = time
                    endPicker.resetStartDate(it)
                }
            }

        }.also {
            it.show()
        }

        // Built with the current start as its second argument, in the slot where the start picker
        // receives today's midnight.
        mEndTimePickerView = TimePickerHelper.createPeriodPicker(
            mEndSelectedDate!!,
            mStartSelectedDate!!,
            null,
            mBinding.flEndPicker,
            requireContext()
        ) { time ->
            mEndSelectedDate = time
            mBinding.tvEndTime.text = DateFormatUtils.formatDate(time)
        }.also {
            it.show()
        }

        // 添加点击事件
        mBinding.tvCancel.setOnClickListener { view ->
            view.setClickable(false)
            // Clicks are disabled for 300 ms so a quick double tap does not run the handler twice;
            // the same guard is used on every button below.
            dismiss()
            view.postDelayed({ view.setClickable(true) }, 300)
        }

        mBinding.tvConfirm.setOnClickListener { view ->
            view.setClickable(false)
            // The dialog is dismissed before the listener runs.
            dismiss()
            // The listener fires only when both dates are non-null, with the text built as the
            // formatted start, a hyphen, then the formatted end.
            mStartSelectedDate?.let {
                mEndSelectedDate?.let { it1 ->
                    val periodText = DateFormatUtils.formatDate(mStartSelectedDate!!) + "-" + DateFormatUtils.formatDate(mEndSelectedDate!!)
                    mSelectedListener?.onPeriodSelected(it, it1, periodText)
                }
            }

            view.postDelayed({ view.setClickable(true) }, 300)
        }

        // 添加Tab切换事件
        mBinding.llStart.setOnClickListener { view ->
            view.setClickable(false)
            // Switching tabs only changes which picker frame and highlight are shown; both pickers
            // keep their dates.
            changeSelectedTab(true)
            view.postDelayed({ view.setClickable(true) }, 300)
        }

        mBinding.llEnd.setOnClickListener { view ->
            view.setClickable(false)
            changeSelectedTab(false)
            view.postDelayed({ view.setClickable(true) }, 300)
        }
    }

    // 返回当天零点的日期，作为开始选择器的最小日期
    private fun setSelectedDate(): Date {
        // 使用 Calendar 来获取当前日期
        val calendar = Calendar.getInstance()
        // 设置时分秒为0
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Hours, minutes and seconds are zeroed so the value marks the start of today.
        val currentDate = calendar.time
        // 当开始日期不晚于当前日期时，重置为当前日期
        val startDate = mScheduleAddVM.mPeriodSelectedDate.value?.periodStartDate
        val endDate = mScheduleAddVM.mPeriodSelectedDate.value?.periodEndDate
        if (startDate != null && endDate != null) {
            // Example: a stored start of yesterday becomes today, while a stored start of next
            // week is kept.
            mStartSelectedDate = if (startDate.time > currentDate.time) {
                startDate
            } else {
                currentDate
            }

            // If the clamped start now passes the stored end, the end collapses onto the start so
            // both are equal.
            mEndSelectedDate = if (mStartSelectedDate!!.time > endDate.time) {
                // 若开始日期晚于结束日期，将结束日期重置为与开始日期相同
                mStartSelectedDate!!
            } else {
                endDate
            }
        } else {
            // Without a stored pair, even if only one date is present, the defaults are today
            // through seven days later; currentDate is unaffected by the add because calendar.time
            // returned a separate Date.
            mStartSelectedDate = currentDate
            // 将结束日期设置为当前日期的7天后
            calendar.add(Calendar.DAY_OF_MONTH, 7)
            mEndSelectedDate = calendar.time
        }

        // Labels are filled here as well so both texts are correct before any picker callback
        // fires.
        mBinding.tvStartTime.text = DateFormatUtils.formatDate(mStartSelectedDate!!)

        mBinding.tvEndTime.text = DateFormatUtils.formatDate(mEndSelectedDate!!)
        return currentDate
    }

    /**
     * The selected tab gets the red colors and its indicator; INVISIBLE rather than GONE keeps the
     * hidden picker's space in the layout.
     */
    fun changeSelectedTab(isStart: Boolean) {
        isStartSelected = isStart

        if (isStart) {
            mBinding.tvStartTitle.setTextColor(requireContext().getColor(color.color_FF4040))
            mBinding.tvStartTime.setTextColor(requireContext().getColor(color.color_FF4040))
            mBinding.tvEndTitle.setTextColor(requireContext().getColor(color.color_212126))
            mBinding.tvEndTime.setTextColor(requireContext().getColor(color.color_212126_40))
        } else {
            mBinding.tvStartTitle.setTextColor(requireContext().getColor(color.color_212126))
            mBinding.tvStartTime.setTextColor(requireContext().getColor(color.color_212126_40))
            mBinding.tvEndTitle.setTextColor(requireContext().getColor(color.color_FF4040))
            mBinding.tvEndTime.setTextColor(requireContext().getColor(color.color_FF4040))
        }
        mBinding.indicatorStart.visibility = if (isStart) View.VISIBLE else View.INVISIBLE
        mBinding.indicatorEnd.visibility = if (isStart) View.INVISIBLE else View.VISIBLE
        mBinding.flStartPicker.visibility = if (isStart) View.VISIBLE else View.INVISIBLE
        mBinding.flEndPicker.visibility = if (isStart) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only the most recently set listener is kept and called on confirm.
     */
    fun setSelectedListener(listener: PeriodSelectedListener) {
        mSelectedListener = listener
    }
}
