/*
 * Lets the user pick a schedule wind speed on a wheel that does not wrap around, shown as a
 * dimmed, full-width sheet at the bottom of the screen. Before showing it, a caller passes the
 * starting speed to setCurSelectedWindSpeed and registers a receiver with setListener. initBinding
 * places the wheel at mCurSelectedItem, and the wheel's callback writes each new position back
 * into that field. Cancel only closes the sheet, while confirm closes it and then passes the
 * result on.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.aircon.ModeOptions
import app.aircon.WindSpeed
import com.mibemex.R as DialogR
import com.dallatec.R as BaseUiR
import com.ralsadex.bmprojectbase.R
import com.ralsadex.bmprojectbase.databinding.DialogChooseShceduleWindSpeedBinding
import com.syroza.mibemex.base.BaseDialogFragment

/**
 * Bottom sheet with a wheel of the speeds from ModeOptions.windSpeeds. Confirm reports the
 * chosen index and speed to the listener.
 */
class ChooseScheduleWindSpeedDialog :
    BaseDialogFragment<DialogChooseShceduleWindSpeedBinding>() {

    /**
     * Built on first use, which is when initBinding assigns it to the wheel.
     */
    private val wheelAdapter by lazy {
        WindSpeedWheelAdapter(ModeOptions.windSpeeds)
    }

    /**
     * Index into ModeOptions.windSpeeds. The wheel starts at this item, so set it before the
     * dialog is shown.
     */
    private var mCurSelectedItem = 0

    interface OnWindSpeedSelectedListener {
        fun onWindSpeedSelected(position: Int, windSpeed: WindSpeed)
    }

    private var mListener: OnWindSpeedSelectedListener? = null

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
        // Five rows are visible; the centre row gets the first colour and the rows around it get
        // the second.
        wheelViewTime.setItemsVisibleCount(5)
        wheelViewTime.setGravity(Gravity.CENTER)
        wheelViewTime.setLineSpacingMultiplier(3f)
        wheelViewTime.setAlphaGradient(true)
        wheelViewTime.setCyclic(false)
        wheelViewTime.setTypeface(Typeface.DEFAULT)
        // The field follows every stop of the wheel, so confirm reads the last position the user
        // chose, not the starting one.
        wheelViewTime.setOnItemSelectedListener { index: Int ->
            mCurSelectedItem = index
        }
        // With the default of 0 and no earlier setCurSelectedWindSpeed call, the wheel opens on
        // the first speed.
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
                // The sheet is dismissed before the listener runs, but mCurSelectedItem is a field
                // and still holds the chosen index.
                dismiss()
                // The speed is looked up again from ModeOptions.windSpeeds at the index the
                // wheel reported.
                mListener?.onWindSpeedSelected(
                    mCurSelectedItem,
                    ModeOptions.windSpeeds[mCurSelectedItem]
                )
                tvConfirm.postDelayed({
                    tvConfirm.isClickable = true
                }, 300)
            }
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Without a window no attributes are changed and null is returned.
        dialog.window?.let { window ->
            window.setWindowAnimations(DialogR.style.ActionSheetDialogAnimation)
            val lp = window.attributes

            // The screen behind is dimmed by 0.6, and the sheet sits on the bottom edge at full
            // width with a height that fits its content.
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
     * indexOf takes the first equal entry; a speed not in the list leaves the index unchanged, so
     * an unknown speed keeps 0 or the earlier value.
     */
    fun setCurSelectedWindSpeed(windSpeed: WindSpeed) {
        val index = ModeOptions.windSpeeds.indexOf(windSpeed)
        if (index != -1) {
            mCurSelectedItem = index
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: OnWindSpeedSelectedListener) {
        this.mListener = listener
    }


}
