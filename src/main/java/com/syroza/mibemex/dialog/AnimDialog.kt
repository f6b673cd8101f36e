/*
 * Shows a small, centred, undimmed dialog that plays a Lottie success or failure animation, with
 * an optional message under it, and closes itself two seconds later. Callers set the type and
 * message through the setters before initBinding runs, because that method reads both fields to
 * choose the animation and the text. The timed close dismisses the fragment, calls
 * TclDialog.dismiss with the "anim" key and logs, and onDismiss then cancels the animation.
 */
package com.syroza.mibemex.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.mibemex.databinding.DialogLottieBinding
import com.comm.utils.BackgroundExecutor
import com.ralsadex.liblog.TLog
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.TclDialog

import dallatec.utils.PxConvert

class AnimDialog : BaseDialogFragment<DialogLottieBinding>() {

    /**
     * 1 selects the success animation and 2 the failure one; any other value falls back to
     * success.
     */
    private var type = 1
    private var animMsg: String? = null
    override fun initBinding() {
        val win: Window = getDialog()!!.window!!
        win.setDimAmount(0.0f)
        when (type) {
            1 -> {
                mBinding.iconLottie.setAnimation("iot_sweeper_success.json")
            }
            2 -> {
                mBinding.iconLottie.setAnimation("iot_sweeper_fail.json")
            }
            else -> mBinding.iconLottie.setAnimation("iot_sweeper_success.json")
        }
        // A null or empty message hides the text view, so only the animation shows.
        if (animMsg.isNullOrEmpty()) {
            mBinding.tvAnimMsg.visibility = View.GONE
        } else {
            mBinding.tvAnimMsg.text = animMsg
            mBinding.tvAnimMsg.visibility = View.VISIBLE
        }
        mBinding.iconLottie.playAnimation()
        // The dialog closes after 2000 ms whether or not the user touched it.
        BackgroundExecutor.runDelayed({
            super.dismiss()
            TclDialog.dismiss("anim")
            TLog.d("AnimDialog", "AnimDialog dismiss")
        }, 2000)

    }

    /**
     * Fixed 158 x 148 dp window, converted to pixels; returns null when the dialog has no window
     * yet.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val win = dialog.window
        if (win != null) {
            val params = win.attributes
            params.gravity = Gravity.CENTER
            params.width = PxConvert.dp2px(158f)
            params.height = PxConvert.dp2px(148f)
            return params
        }
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        TLog.d("animaDialog", "onDismiss")
        mBinding.iconLottie.cancelAnimation()
    }

    fun setLotitieType(type: Int = 1) {
        this.type = type
    }

    fun setAnimMsg(animMsg: String?) {
        this.animMsg = animMsg
    }

    companion object {
        const val TAG = "AnimDialog"

    }

}
