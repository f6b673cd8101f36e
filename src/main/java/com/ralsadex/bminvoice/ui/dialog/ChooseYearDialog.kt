/*
 * Shows a bottom-sheet dialog with an embedded vertical year picker. The picker runs from the
 * first to the last entry of a year list supplied by the caller. The caller sets the list, the
 * starting year and a listener before showing the dialog, and initBinding reads them to build the
 * picker. Each picker change stores the scrolled date. Confirm turns that date into a year and
 * reports it only if the list contains it. Both buttons dismiss the dialog and ignore further taps
 * for 300 ms.
 */
package com.ralsadex.bminvoice.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ralsadex.bminvoice.databinding.InvoiceDialogChooseYearBinding
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener
import com.ralsadex.pickerview.view.TimePickerView
import com.syroza.mibemex.base.BaseDialogFragment
import picker.EmbeddedPickerHelper
import java.util.Calendar
import java.util.Date

class ChooseYearDialog : BaseDialogFragment<InvoiceDialogChooseYearBinding>() {

    /**
     * Must be set before the view is built, because initBinding uses first() and last() as the
     * picker bounds. An empty list therefore throws there, and the list's order decides which end
     * is the start.
     */
    private var yearList: List<Int> = emptyList()
    private var curSelectedYear: Int = 0

    private var onYearSelectedListener: ((Int) -> Unit)? = null

    /**
     * Stays null until the picker reports a change, so confirming without scrolling reports no
     * year.
     */
    private var mChooseYearData: Date? = null

    private var mTimePickerView: TimePickerView? = null

    fun setYearList(yearList: List<Int>) {
        this.yearList = yearList
    }

    fun setCurSelectedYear(year: Int) {
        curSelectedYear = year
    }

    fun setOnYearSelectedListener(listener: (Int) -> Unit) {
        onYearSelectedListener = listener
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog?.window?.let {
            it.setWindowAnimations(com.mibemex.R.style.ActionSheetDialogAnimation)
            val attributes = it.attributes
            attributes.dimAmount = 0.6f
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes
        }
    }

    override fun initBinding() {
        val mOnTimeSelectChangeListener =
            OnTimeSelectChangeListener { date ->
                mChooseYearData = date
            }

        EmbeddedPickerHelper.showVerticalSlideYearPicker(
            mBinding.flPicker,
            yearList.first(),
            yearList.last(),
            curSelectedYear,
            requireContext(),
            mOnTimeSelectChangeListener
        ).also {
            // Kept so onDestroyView can dismiss it. If the helper returns null, the safe call
            // skips show.
            mTimePickerView = it
        }?.show(
            mBinding.flPicker,
            false
        )

        // Clicks are disabled for 300 ms to ignore repeated taps
        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            tvCancel.isClickable = false
            dismiss()
            tvCancel.postDelayed({ tvCancel.isClickable = true }, 300L)
        }
        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            tvConfirm.isClickable = false
            dismiss()

            mChooseYearData?.let {
                // For example, a stored date in 2023 gives 2023, which reaches the listener only
                // if yearList contains 2023.
                val c: Calendar = Calendar.getInstance()
                c.time = it
                val selectYear: Int = c.get(Calendar.YEAR)
                if (yearList.contains(selectYear)) {
                    onYearSelectedListener?.invoke(selectYear)
                }
            }
            tvConfirm.postDelayed({ tvConfirm.isClickable = true }, 300L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is in place before the dialog itself is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.ralsadex.bminvoice.R.style.InvoiceBottomDialogTheme
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mTimePickerView?.dismiss()
        mTimePickerView = null
    }
}
