/*
 * Shows a centred error dialog with a message and one confirm button; when the dialog closes, the
 * caller's OnDismissListener is called. A tap on confirm goes through ConfirmClickListener, which
 * blocks the button, dismisses the dialog, runs the caller's listener and re-enables the button
 * after a delay.
 */
package com.ralsadex.bmqrcode.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.bmqrcode.databinding.BmqrcodeDialogScanErrorBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.base.SuperDialogFragment

class ScanErrorDialog(
    context: Context,
    private val text: String,
    private val confirmText: String? = null,
    private val onConfirmListener: View.OnClickListener,
    private val onDismissListener: SuperDialogFragment.OnDismissListener
) : BaseDialogFragment<BmqrcodeDialogScanErrorBinding>() {

    /**
     * The width is the screen width divided by 1.2, so a 1080px screen gives 900px; this returns
     * null when the dialog has no window.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        var windowParams: WindowManager.LayoutParams? = null
        val screenWidth = ScreenUtils.getScreenWidth()
        dialog.window?.let { window ->
            windowParams = window.attributes.apply {
                gravity = Gravity.CENTER
                width = (screenWidth / 1.2f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        return windowParams
    }

    override fun initBinding() {
        canceledOnTouchOutside(true)
        setOnDismissListener(onDismissListener)

        mBinding.thMessage.text = text
        // With a null confirmText, the button keeps the text from its layout.
        if (confirmText != null) {
            mBinding.thPositiveButton.text = confirmText
        }
        mBinding.thPositiveButton.setOnClickListener(ConfirmClickListener(mBinding.thPositiveButton, 300L, this))
    }

    class ConfirmClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val dialog: ScanErrorDialog
    ) : View.OnClickListener {

        class EnableClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }

        /**
         * Clicks are disabled before dismissing, so repeated taps within the delay cannot run
         * onConfirmListener twice; the re-enable is posted on the button itself.
         */
        override fun onClick(v: View?) {
            button.isClickable = false
            dialog.dismiss()
            dialog.onConfirmListener.onClick(v)
            button.postDelayed(EnableClickRunnable(button), delayMillis)
        }
    }
}
