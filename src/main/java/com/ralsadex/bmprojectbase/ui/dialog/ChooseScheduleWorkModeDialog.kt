/*
 * Lets the user pick a schedule work mode on a wheel, shown as a dimmed, full-width bottom sheet.
 * The list defaults to ModeOptions.basicWorkModes and setWorkModeList can replace it. The wheel
 * and the confirm lookup both depend on that list, so the calls must come in order:
 * setWorkModeList first, then setCurSelectedWorkMode, then show. The wheel's callback keeps
 * mCurSelectedItem current, and confirm closes the sheet and then sends the index and mode to the
 * listener.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.aircon.ModeOptions
import app.aircon.WorkMode
import com.mibemex.R as DialogR
import com.dallatec.R as BaseUiR
import com.ralsadex.bmprojectbase.R
import com.ralsadex.bmprojectbase.databinding.DialogChooseShceduleWorkModeBinding
import com.syroza.mibemex.base.BaseDialogFragment

class ChooseScheduleWorkModeDialog : BaseDialogFragment<DialogChooseShceduleWorkModeBinding>() {

    /**
     * The adapter and the confirm lookup both read this field.
     */
    private var workModeList: List<WorkMode> = ModeOptions.basicWorkModes

    /**
     * Takes whatever list workModeList holds when initBinding first reads it, so a later
     * setWorkModeList does not change the rows on the wheel.
     */
    private val wheelAdapter by lazy {
        WorkModeWheelAdapter(workModeList)
    }

    /**
     * Starts at 1, so the wheel opens on the second mode unless setCurSelectedWorkMode finds a
     * match.
     */
    private var mCurSelectedItem = 1

    interface OnWorkModeSelectedListener {
        fun onWorkModeSelected(position: Int, workMode: WorkMode)
    }

    private var mListener: OnWorkModeSelectedListener? = null

    init {
        setPriority(-1)
    }

    override fun initBinding() {
        val wheelViewTime = mBinding.wheelView
        wheelViewTime.adapter = wheelAdapter
        wheelViewTime.setTextColorCenter(
            requireContext().getColor(
                BaseUiR.color.color_212126
            )
        )
        wheelViewTime.setTextColorOut(
            requireContext().getColor(
                BaseUiR.color.color_212126_40
            )
        )
        wheelViewTime.setTextSize(20f)
        wheelViewTime.setItemsVisibleCount(5)
        wheelViewTime.setGravity(Gravity.CENTER)
        wheelViewTime.setLineSpacingMultiplier(3f)
        wheelViewTime.setAlphaGradient(true)
        wheelViewTime.setCyclic(false)
        wheelViewTime.setTypeface(Typeface.DEFAULT)
        // Every stop of the wheel updates the index that confirm will use.
        wheelViewTime.setOnItemSelectedListener { index: Int ->
            mCurSelectedItem = index
        }
        wheelViewTime.currentItem = mCurSelectedItem

        // Each button stays unclickable for 300 ms after a tap to ignore repeated taps
        mBinding.tvCancel.let { tvCancel ->
            tvCancel.setOnClickListener {
                tvCancel.isClickable = false
                dismiss()
                tvCancel.postDelayed({
                    tvCancel.isClickable = true
                }, 300)
            }
        }

        mBinding.tvConfirm.let { tvConfirm ->
            tvConfirm.setOnClickListener {
                tvConfirm.isClickable = false
                dismiss()
                // The mode is read from workModeList at the wheel index, so that list must be the
                // same one the adapter was built with.
                mListener?.onWorkModeSelected(
                    mCurSelectedItem,
                    workModeList[mCurSelectedItem]
                )
                tvConfirm.postDelayed({
                    tvConfirm.isClickable = true
                }, 300)
            }
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        dialog.window?.let { window ->
            window.setWindowAnimations(DialogR.style.ActionSheetDialogAnimation)
            val lp = window.attributes

            lp.dimAmount = 0.6f
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            return lp
        }
        return null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ProjectBaseBottomDialogTheme)
    }

    /**
     * The search uses the current list, so call this after setWorkModeList; a mode that is not
     * found keeps the earlier index, for example the default 1.
     */
    fun setCurSelectedWorkMode(workMode: WorkMode) {
        val index = workModeList.indexOf(workMode)
        if (index != -1) {
            mCurSelectedItem = index
        }
    }

    fun setListener(listener: OnWorkModeSelectedListener) {
        this.mListener = listener
    }


    fun setWorkModeList(workModeList: List<WorkMode>) {
        this.workModeList = workModeList
    }


}
