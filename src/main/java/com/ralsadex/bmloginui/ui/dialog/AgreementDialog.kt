/*
 * Shows a bottom-anchored agreement dialog with cancel, privacy, register and confirm buttons,
 * forwarding taps to an optional AgreementClickListener. Each button's listener marks its own view
 * unclickable, acts, then posts a runnable on that view that makes it clickable again after the
 * given delay, so rapid repeat taps are suppressed. Cancel only dismisses, privacy and register
 * only forward, and confirm forwards and then dismisses. The listener field may be set at any time
 * before a tap, and a null listener turns the forwarding calls into no-ops.
 */
package com.ralsadex.bmloginui.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.mibemex.R
import com.ralsadex.bmloginui.databinding.LoginuiDialogAgreementBinding
import com.syroza.mibemex.base.BaseDialogFragment

class AgreementDialog : BaseDialogFragment<LoginuiDialogAgreementBinding>() {
    /**
     * Nullable so the dialog works without a host callback; with null, privacy and register taps
     * do nothing visible and confirm only dismisses.
     */
    var agreementClickListener: AgreementClickListener? = null

    override fun initBinding() {
        mBinding.run {
            // Every button uses the same 300 ms lockout, and each listener receives the dialog so
            // it can read agreementClickListener at tap time rather than at setup.
            tvCancel.setOnClickListener(CancelClickListener(tvCancel, 300L, this@AgreementDialog))
            tvPrivacyAgreement.setOnClickListener(PrivacyClickListener(tvPrivacyAgreement, 300L, this@AgreementDialog))
            tvRegisterAgreement.setOnClickListener(RegisterClickListener(tvRegisterAgreement, 300L, this@AgreementDialog))
            tvConfirm.setOnClickListener(ConfirmClickListener(tvConfirm, 300L, this@AgreementDialog))
        }
    }

    class CancelClickListener(
        private val target: View,
        private val delay: Long,
        private val dialog: AgreementDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            target.isClickable = false
            dialog.dismissAllowingStateLoss()
            // The re-enable runnable is posted on the button view itself, so it is queued even
            // though the dialog has just been dismissed.
            target.postDelayed(CancelReenableRunnable(target), delay)
        }
    }

    class PrivacyClickListener(
        private val target: View,
        private val delay: Long,
        private val dialog: AgreementDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            target.isClickable = false
            dialog.agreementClickListener?.onPrivacyAgreement()
            target.postDelayed(PrivacyReenableRunnable(target), delay)
        }
    }

    class RegisterClickListener(
        private val target: View,
        private val delay: Long,
        private val dialog: AgreementDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            target.isClickable = false
            dialog.agreementClickListener?.onRegisterAgreement()
            target.postDelayed(RegisterReenableRunnable(target), delay)
        }
    }

    class ConfirmClickListener(
        private val target: View,
        private val delay: Long,
        private val dialog: AgreementDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            target.isClickable = false
            dialog.agreementClickListener?.onConfirm()
            // onConfirm runs before dismissal, so the callback is invoked while the dialog is
            // still showing.
            dialog.dismissAllowingStateLoss()
            target.postDelayed(ConfirmReenableRunnable(target), delay)
        }
    }

    class CancelReenableRunnable(private val target: View) : Runnable {
        override fun run() {
            target.isClickable = true
        }
    }

    class PrivacyReenableRunnable(private val target: View) : Runnable {
        override fun run() {
            target.isClickable = true
        }
    }

    class RegisterReenableRunnable(private val target: View) : Runnable {
        override fun run() {
            target.isClickable = true
        }
    }

    class ConfirmReenableRunnable(private val target: View) : Runnable {
        override fun run() {
            target.isClickable = true
        }
    }

    /**
     * 初始化layoutParams
     *
     * @return WindowManager.LayoutParams?
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Returns null when the dialog has no window; otherwise it edits the window's own
        // attributes in place (bottom gravity, full width, content height) and returns that same
        // object.
        dialog.window?.run {
            setWindowAnimations(R.style.DialogAnimation)
            attributes.let {
                it.gravity = Gravity.BOTTOM
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            return attributes
        }
        return null
    }

    interface AgreementClickListener {
        fun onPrivacyAgreement()
        fun onRegisterAgreement()
        fun onConfirm()
    }
}
