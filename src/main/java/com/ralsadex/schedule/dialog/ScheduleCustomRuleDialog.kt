/*
 * Shows a bottom sheet listing the seven weekdays as checkable repeat rules, plus an
 * exclude-holidays checkbox, and returns the choice through OnCustomRuleListener. The caller
 * passes any saved rule with setScheduleCustomRepeatRule and the callback with
 * setCustomRuleListener before the views are set up. mCustomRuleWrapper is read only in
 * initBinding and loadData. initBinding attaches the adapter built on mRuleList and wires the
 * buttons, and loadData then copies the saved weekday flags onto the adapter rows. Confirm reports
 * the rule list, the holiday flag and whether every day is checked.
 */
package com.ralsadex.schedule.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.mibemex.R as DialogR
import com.ralsadex.bmschedule.R as ScheduleR
import com.ralsadex.bmschedule.databinding.DialogScheduleCustomRuleBinding
import com.ralsadex.libregion.HostHelper
import com.ralsadex.schedule.adapter.ScheduleCustomRuleAdapter
import com.ralsadex.schedule.model.bean.ScheduleCustomRule
import com.ralsadex.schedule.model.bean.ScheduleCustomRuleWrapper
import com.syroza.mibemex.base.BaseDialogFragment

class ScheduleCustomRuleDialog : BaseDialogFragment<DialogScheduleCustomRuleBinding>() {

    /**
     * Built lazily because getString needs an attached fragment. The rows run from Monday to
     * Sunday and all start checked. Monday to Saturday carry ids 1 to 6 and Sunday carries 0, so
     * the last row's id does not follow the row order.
     */
    private val mRuleList by lazy {
        arrayListOf(
            ScheduleCustomRule(
                1,
                getString(R.string.txt_weekday_monday),
                true
            ),
            ScheduleCustomRule(
                2,
                getString(R.string.txt_weekday_tuesday),
                true
            ),
            ScheduleCustomRule(
                3,
                getString(R.string.txt_weekday_wednesday),
                true
            ),
            ScheduleCustomRule(
                4,
                getString(R.string.txt_weekday_thursday),
                true
            ),
            ScheduleCustomRule(
                5,
                getString(R.string.txt_weekday_friday),
                true
            ),
            ScheduleCustomRule(
                6,
                getString(R.string.txt_weekday_saturday),
                true
            ),
            ScheduleCustomRule(
                0,
                getString(R.string.txt_weekday_sunday),
                true
            )
        )
    }

    /**
     * Created lazily on first access from initBinding, which in turn forces mRuleList and its
     * strings to be built at that point.
     */
    private val mAdapter: ScheduleCustomRuleAdapter by lazy {
        ScheduleCustomRuleAdapter(
            mRuleList,
            object : ScheduleCustomRuleAdapter.OnCustomRuleCheckedListener {
                override fun onCheckedChanged(
                    data: ScheduleCustomRule,
                    index: Int,
                    isChecked: Boolean
                ) {
                }
            })
    }

    /**
     * The saved rule to show again. With null, every day stays at its default checked state and
     * the holiday box starts unchecked.
     */
    private var mCustomRuleWrapper: ScheduleCustomRuleWrapper? = null

    override fun initBinding() {
        mBinding.rvWeekday.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvWeekday.adapter = mAdapter
        // The holiday checkbox and the title show only when HostHelper.isSelectedCn(). The box
        // starts with the saved flag, unchecked when there is no saved rule.
        mBinding.cbExcludeHolidays.visibility =
            if (HostHelper.isSelectedCn()) View.VISIBLE else View.GONE
        mBinding.cbExcludeHolidays.isChecked = mCustomRuleWrapper?.excludeHolidays ?: false
        mBinding.tvTitle.visibility = if (HostHelper.isSelectedCn()) View.VISIBLE else View.GONE
        // 点击后 300ms 内禁止重复点击
        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            tvCancel.isClickable = false
            dismiss()
            tvCancel.postDelayed({ tvCancel.isClickable = true }, 300L)
        }
        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            tvConfirm.isClickable = false
            // Every day counts as checked only when the checked count equals the list size. For
            // example, with six of seven days checked, 6 != 7, so isAllCheck is false.
            val isAllCheck =
                mRuleList.filter { it.isChecked }.size == mRuleList.size
            // The dialog is asked to close before the listener runs. The listener receives
            // mRuleList itself with its current isChecked flags, together with the holiday
            // checkbox state.
            dismiss()
            mListener?.onRulesConfirmed(
                mRuleList,
                mBinding.cbExcludeHolidays.isChecked,
                isAllCheck
            )
            tvConfirm.postDelayed({ tvConfirm.isClickable = true }, 300L)
        }
    }

    /**
     * Applies the saved flags by position to the adapter rows. If the list is longer than the
     * rows, each extra index throws; the exception is caught and printed, so the earlier flags
     * still apply. If the list is shorter, the remaining rows keep their current state. A single
     * notifyDataSetChanged redraws every row afterwards.
     */
    override fun loadData() {
        //尝试回显
        mCustomRuleWrapper?.covertRepeatValue2BooleanList()
            ?.let {
                it.forEachIndexed { index, fl ->
                    try {
                        mAdapter.data[index].isChecked = fl
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Uses the same bottom placement as the type chooser: full width, content height, 0.6 dim and
     * the action sheet animation. Returns null when the dialog has no window.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        dialog.window?.apply {
            setWindowAnimations(DialogR.style.ActionSheetDialogAnimation)
            val attributes = attributes
            attributes.dimAmount = 0.6f
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return attributes
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ScheduleR.style.ScheduleBottomDialogTheme)
    }

    interface OnCustomRuleListener {
        fun onRulesConfirmed(
            rules: List<ScheduleCustomRule>,
            checked: Boolean,
            isAllCheck: Boolean
        )
    }


    /**
     * Only a confirm click invokes it, and unlike the type chooser it is not cleared on destroy.
     */
    private var mListener: OnCustomRuleListener? = null

    fun setCustomRuleListener(listener: OnCustomRuleListener) {
        mListener = listener
    }

    /**
     * Takes effect only if called before initBinding and loadData run. Passing null shows the
     * defaults.
     */
    fun setScheduleCustomRepeatRule(customRuleWrapper: ScheduleCustomRuleWrapper?) {
        mCustomRuleWrapper = customRuleWrapper
    }

}
