/*
 * Relays slider-captcha callbacks to EmailForgotPasswordInputFragment: a captcha shown or failed
 * closes its submit dialog, and a non-empty validate token is stored in pendingValidate before
 * proceedWithSendResetCode, which reads and then clears it.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import com.ralsadex.bmloginui.utils.CaptchaListenerImp
import com.ralsadex.liblog.TLog
import ui.ToastUtils

private const val TAG = "EmailForgotPasswordInputFragment"

/**
 * 滑块验证监听器
 */
class CaptchaValidationListener(private val fragment: EmailForgotPasswordInputFragment) :
    CaptchaListenerImp() {

    override fun onCaptchaShow() {
        TLog.d(TAG, "onCaptchaShow")
        fragment.hiddenSubmitDialog()
    }

    override fun onError(code: Int, msg: String?) {
        TLog.e(TAG, "Captcha error: code=$code, msg=$msg")
        fragment.hiddenSubmitDialog()
        // A null or empty error message is only logged, never shown as a toast.
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showToast(msg)
        }
    }

    override fun onValidate(result: String?, validate: String?, extra: String?) {
        TLog.d(TAG, "onValidate: result = $result")
        if (!validate.isNullOrEmpty()) {
            TLog.i(TAG, "Captcha validated successfully")
            TLog.i(TAG, "Captcha validated, sending reset code: account=${fragment.inputText}")
            // 保存验证码参数
            fragment.pendingValidate = validate
            // 执行发送重置密码验证码操作
            fragment.proceedWithSendResetCode()
        } else {
            // A null or empty validate token ends the flow without a request; only the dialog is
            // closed.
            fragment.hiddenSubmitDialog()
        }
    }
}
