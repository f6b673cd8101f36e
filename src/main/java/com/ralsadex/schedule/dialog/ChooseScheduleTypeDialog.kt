/*
 * Shows a bottom sheet where the user picks one of two schedule types, priority or common, and
 * reports the pick through OnScheduleTypeSelectedListener. The caller presets the highlight with
 * initSelectType and sets the callback with setSelectedListener. initBinding then wires the three
 * text views and paints the highlight once through showView. Picking a type goes through
 * selectAndDismiss, which stores it, repaints, closes the dialog and then notifies the listener.
 * Cancel closes the dialog without any callback, and the listener reference is dropped in
 * onDestroy.
 */
package com.ralsadex.schedule.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.mibemex.R
import com.dallatec.R as BaseUiR
import com.ralsadex.bmschedule.R as ScheduleR
import com.ralsadex.bmschedule.databinding.DialogChooseShceduleTypeBinding
import com.syroza.mibemex.base.BaseDialogFragment

class ChooseScheduleTypeDialog : BaseDialogFragment<DialogChooseShceduleTypeBinding>() {
    companion object {
        // 无
        const val TYPE_NONE = 0

        // 优先日程
        const val TYPE_PRIORITY = 1

        // 常规日程
        const val TYPE_COMMON = 2
    }

    /**
     * Cleared in onDestroy, so no callback reaches the caller once the dialog is destroyed, and
     * the dialog no longer holds a reference to it.
     */
    private var mSelectedListener: OnScheduleTypeSelectedListener? = null

    /**
     * Holds one of the TYPE_ constants. showView draws any other value like TYPE_NONE, and each
     * selection overwrites it.
     */
    private var mSelectType: Int = TYPE_NONE

    interface OnScheduleTypeSelectedListener {
        fun onScheduleTypeSelected(type: Int)
    }

    override fun initBinding() {
        // 点击后 300ms 内禁止重复点击
        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            tvCancel.isClickable = false
            dismiss()
            tvCancel.postDelayed({ tvCancel.isClickable = true }, 300L)
        }

        val tvScheduleCommon = mBinding.tvScheduleCommon
        tvScheduleCommon.setOnClickListener {
            tvScheduleCommon.isClickable = false
            selectAndDismiss(TYPE_COMMON)
            tvScheduleCommon.postDelayed({ tvScheduleCommon.isClickable = true }, 300L)
        }

        val tvSchedulePriority = mBinding.tvSchedulePriority
        tvSchedulePriority.setOnClickListener {
            tvSchedulePriority.isClickable = false
            selectAndDismiss(TYPE_PRIORITY)
            tvSchedulePriority.postDelayed({ tvSchedulePriority.isClickable = true }, 300L)
        }

        // Paints whatever initSelectType stored beforehand; without this call a preset type would
        // open with no highlight.
        showView(mSelectType)
    }

    /**
     * The order matters: the dialog is asked to close before the listener runs, so the callback
     * arrives while the sheet is already going away. The listener receives mSelectType, which
     * equals type at this point.
     */
    private fun selectAndDismiss(type: Int) {
        mSelectType = type
        showView(mSelectType)
        dismiss()
        mSelectedListener?.onScheduleTypeSelected(mSelectType)
    }

    /**
     * For TYPE_PRIORITY or TYPE_COMMON exactly one row is highlighted: its check icon is visible
     * and its text uses color_FF4040, while the other row's icon is gone and its text uses
     * color_212126. For TYPE_NONE, or an unknown value such as 5, both icons are gone and both
     * texts use color_212126. It calls requireContext, so it must run while the fragment is
     * attached.
     */
    private fun showView(type: Int) {
        when (type) {
            TYPE_PRIORITY -> {
                mBinding.ivScheduleCommon.visibility = View.GONE
                mBinding.ivSchedulePriority.visibility = View.VISIBLE
                mBinding.tvSchedulePriority.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_FF4040
                    )
                )
                mBinding.tvScheduleCommon.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_212126
                    )
                )
            }

            TYPE_COMMON -> {
                mBinding.ivScheduleCommon.visibility = View.VISIBLE
                mBinding.ivSchedulePriority.visibility = View.GONE
                mBinding.tvScheduleCommon.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_FF4040
                    )
                )
                mBinding.tvSchedulePriority.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_212126
                    )
                )
            }

            else -> {
                mBinding.ivScheduleCommon.visibility = View.GONE
                mBinding.ivSchedulePriority.visibility = View.GONE
                mBinding.tvScheduleCommon.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_212126
                    )
                )
                mBinding.tvSchedulePriority.setTextColor(
                    requireContext().getColor(
                        BaseUiR.color.color_212126
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the bottom-dialog theme in onCreate because setStyle only takes effect before the
        // dialog itself is created.
        setStyle(STYLE_NORMAL, ScheduleR.style.ScheduleBottomDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSelectedListener = null
    }


    /**
     * Only changes what is shown if called before initBinding runs. Outside a selection,
     * initBinding is the only place that passes the stored value to showView.
     */
    fun initSelectType(type: Int) {
        mSelectType = type
    }

    /**
     * 设置监听器
     */
    fun setSelectedListener(listener: OnScheduleTypeSelectedListener) {
        mSelectedListener = listener
    }

    /**
     * Places the window at the bottom, full width and content height, with a 0.6 dim behind it and
     * the action sheet animation. Returns null when there is no dialog or no window yet.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        dialog?.window?.apply {
            setWindowAnimations(R.style.ActionSheetDialogAnimation)
            val attributes = attributes
            attributes.dimAmount = 0.6f
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return attributes
        }
        return null
    }
}
