/*
 * A bottom sheet holding a wind-speed control that works with plain integers. A caller sets
 * currentWindSpeed and onConfirmClick before showing it. initBinding loads the value into the
 * control, and every change made on the control is written back into the field. The final value is
 * reported from onDismiss.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralsadex.bmprojectbase.R
import com.ralsadex.bmprojectbase.databinding.SpeechDialogWindSpeedBinding
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class WindSpeedDialog : BaseDialogFragment<SpeechDialogWindSpeedBinding>() {

    /**
     * The starting value for the control, which then holds the latest value the user chose.
     */
    var currentWindSpeed = 0

    var onConfirmClick: ((windSpeed: Int) -> Unit)? = null

    init {
        setPriority(-1)
    }

    override fun initBinding() {
        mBinding.windSpeedControl.setWindSpeed(currentWindSpeed)
        mBinding.windSpeedControl.onWindSpeedChangeListener = {
            currentWindSpeed = it
        }
        // The close button stays unclickable for 300 ms after a tap to ignore repeated taps
        mBinding.btnClose.let { btnClose ->
            btnClose.setOnClickListener() {
                btnClose.isClickable = false
                // Dismissing while allowing state loss still closes the sheet if the host has
                // already saved its state.
                dismissAllowingStateLoss()
                btnClose.postDelayed({
                    btnClose.isClickable = true
                }, 300)
            }

        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return setBottomHeightLp(PxConvert.dp2px(246F))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ProjectBaseBottomDialogTheme)
    }

    /**
     * Every dismissal, including the close button, reports the last value, because the report runs
     * here and not in a confirm handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onConfirmClick?.invoke(currentWindSpeed)
    }
}
