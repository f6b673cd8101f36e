/*
 * Handles captcha callbacks for a LoginMainFragment, reading and then clearing the fragment's
 * captchaPurpose to decide what to do with the validate token. For sending an email code it starts
 * the request with the trimmed account text. For email password login it stores the token in
 * pendingValidate and shows the deferred login error. Every other path hides the submit dialog,
 * while the send-code path shows a loading dialog instead.
 */
package com.ralsadex.bmloginui.ui.fragment

import com.ZalleNia.R
import com.ralsadex.bmloginui.utils.CaptchaListenerImp
import com.ralsadex.liblog.TLog
import ui.ToastUtils

internal class LoginCaptchaListener(
    private val fragment: LoginMainFragment
) : CaptchaListenerImp() {

    override fun onValidate(result: String?, validate: String?, msg: String?) {
        // Logs only whether a result exists and the token length, not their contents.
        TLog.d(
            "LoginMainFragment",
            "onValidate: result != null? ${!result.isNullOrEmpty()} " +
                    "validate.length=${validate?.length ?: 0} purpose=${fragment.captchaPurpose}"
        )
        // A null or blank token ends the flow after hiding the dialog, leaving captchaPurpose
        // unchanged.
        if (validate.isNullOrBlank()) {
            fragment.hiddenSubmitDialog()
            return
        }
        val account = fragment.mEditPhoneNum?.trim()?.toString().orEmpty()
        if (account.isEmpty()) {
            fragment.hiddenSubmitDialog()
            ToastUtils.showToastRes(R.string.txt_please_enter_phone_or_email)
            return
        }
        when (fragment.captchaPurpose) {
            LoginMainFragment.CaptchaPurpose.SEND_EMAIL_CODE -> {
                fragment.showLoadingDialog()
                fragment.emailLoginViewModel.sendVerificationCode(account, 2, validate)
                // Clearing the purpose makes a later validation without a newly set purpose fall
                // into the else branch.
                fragment.captchaPurpose = null
            }

            LoginMainFragment.CaptchaPurpose.EMAIL_PASSWORD_LOGIN -> {
                fragment.pendingValidate = validate
                fragment.hiddenSubmitDialog()
                fragment.captchaPurpose = null
                // Shows the stored error message if it is non-empty, otherwise a default string
                // resource, then clears the stored message.
                val loginErrorMessage = fragment.pendingLoginErrorMessage
                    ?.takeIf { it.isNotEmpty() }
                    ?: fragment.getString(R.string.th_hint_password_login_failed)
                ToastUtils.showToast(loginErrorMessage)
                fragment.pendingLoginErrorMessage = null
            }

            else -> fragment.hiddenSubmitDialog()
        }
    }

    override fun onCaptchaShow() {
        TLog.d("LoginMainFragment", "onCaptchaShow")
        fragment.hiddenSubmitDialog()
    }

    /**
     * Errors always hide the dialog, and a toast appears only when a non-empty message was given.
     */
    override fun onError(code: Int, msg: String?) {
        TLog.e("LoginMainFragment", "Captcha error: code=$code, msg=$msg")
        fragment.hiddenSubmitDialog()
        if (msg?.isNotEmpty() == true) {
            ToastUtils.showToast(msg)
        }
    }
}
