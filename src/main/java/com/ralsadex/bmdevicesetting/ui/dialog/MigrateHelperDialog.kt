/*
 * Shows a bottom-anchored dialog sized to 90% of the screen height whose only wired control is a
 * cancel button. Pressing it clears the button's clickability, dismisses the dialog and posts a
 * runnable that makes the button clickable again 300 ms later.
 */
package com.ralsadex.bmdevicesetting.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.mibemex.R.style
import com.ralsadex.bmdevicesetting.databinding.DevicesettingDialogMigrateHelperBinding
import com.syroza.mibemex.base.BaseDialogFragment

class MigrateHelperDialog : BaseDialogFragment<DevicesettingDialogMigrateHelperBinding>() {

    override fun initBinding() {
        mBinding.tvCancel.setOnClickListener(
            MigrateHelperDismissListener(
                mBinding.tvCancel, 300, this@MigrateHelperDialog
            )
        )
    }

    /**
     * Returns null when the dialog has no window; otherwise it changes the window attributes in
     * place and returns them. For example, a screen height of 2340 px gives a dialog 2106 px tall.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? =
        dialog.window?.run {
            setWindowAnimations(style.DialogAnimation)
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is 0.9 times the value from ScreenUtils.getScreenHeight(), truncated toward zero by toInt().
                height = (ScreenUtils.getScreenHeight() * 0.9f).toInt()
            }
        }

    // Dismisses the dialog and blocks further clicks on the view for the given delay.
    class MigrateHelperDismissListener(
        private val targetView: View,
        private val duration: Long,
        private val dialog: MigrateHelperDialog
    ) : View.OnClickListener {
        /**
         * Disabling first means taps that arrive before the view is gone do nothing. The 300
         * passed from initBinding is the postDelayed delay in milliseconds.
         */
        override fun onClick(v: View) {
            targetView.isClickable = false
            dialog.dismiss()
            targetView.postDelayed(MigrateHelperEnableClickRunnable(targetView), duration)
        }
    }

    /**
     * Runs from the view's message queue after the delay and only sets the view clickable again;
     * it does not touch the dialog.
     */
    class MigrateHelperEnableClickRunnable(
        private val targetView: View
    ) : Runnable {
        override fun run() {
            targetView.isClickable = true
        }
    }
}
