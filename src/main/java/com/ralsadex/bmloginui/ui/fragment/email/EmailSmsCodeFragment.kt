/*
 * Runs the email verification-code step for both email login and forgot-password flows on top of
 * BaseSmsCodeFragment, which calls the overridden hooks here. Sending or resending a code first
 * runs a captcha through a lazily built CaptchaController, and EmailLoginViewModel is asked to
 * send the code only once a non-empty ticket comes back. Results return through three LiveData
 * observers registered in initViewModel. A sent code starts the resend countdown, a login saves
 * the access info through AccountViewModel, and a verified reset code navigates to the email
 * password reset screen with the email and entered code.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.obbebex.viewmodel.AccountViewModel
import com.obbebex.bean.ExtendedTclAccessInfo
import com.ralsadex.bmloginui.databinding.LoginuiFragmentSmsCodeBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseSmsCodeFragment
import com.ralsadex.bmloginui.ui.widget.CodeInput
import com.ralsadex.bmloginui.utils.CaptchaController
import com.ralsadex.bmloginui.utils.CaptchaListenerImp
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.launch
import ui.ToastUtils

/**
 * 邮箱短信验证码登录/重置Fragment
 * 
 * 功能：
 * 1. 支持邮箱验证码登录
 * 2. 支持忘记密码验证码验证
 */
class EmailSmsCodeFragment : BaseSmsCodeFragment<LoginuiFragmentSmsCodeBinding>() {

    /**
     * Fragment-scoped view model shared by the send, login and verify calls and by the observers
     * that read their results.
     */
    private val emailLoginViewModel by viewModels<EmailLoginViewModel>()

    // 重写 sendVerificationCode 方法
    override fun sendVerificationCode(account: String) {
        TLog.i(TAG, "Send email verification code: $account")
        showLoadingDialog()
        // Only the captcha starts here; the real send request is made later from onValidate, and
        // the loading dialog stays up until the captcha shows, fails or the send result arrives.
        lifecycleScope.launch {
            mCaptchaController.validate()
        }
    }

    // 重写 resendVerificationCode
    override fun resendVerificationCode() {
        showLoadingDialog()
        lifecycleScope.launch {
            mCaptchaController.validate()
        }
    }
    
    // 重写 loginWithCode
    override fun loginWithCode(account: String, code: String) {
        TLog.i(TAG, "Email login with code: $account")
        emailLoginViewModel.loginWithCode(account, code)
    }
    
    // 重写 verifyResetCode
    override fun verifyResetCode(account: String, code: String) {
        TLog.i(TAG, "Verify email reset code: $account")
        emailLoginViewModel.verifyResetCode(account, code)
    }

    /**
     * The code input expects six digits.
     */
    override fun getCodeLength(): Int = 6

    // 携带邮箱和验证码跳转到邮箱密码重置页面
    override fun navigateToPasswordReset() {
        // Entries are joined with no separator, so six entries 1 through 6 give "123456"; a null
        // code becomes an empty string.
        val verifyCode = mBinding.ciSms.code?.joinToString("") ?: ""
        // Without an account in accountInfo, navigation is skipped.
        val email = accountInfo ?: return
        
        val bundle = Bundle().apply {
            putString("account", email)
            putString("code", verifyCode)
        }
        findNavController().navigate(com.ralsadex.bmloginui.R.id.email_password_reset_fragment, bundle)
    }

    override fun getCloseButton(): View = mBinding.ivClose

    override fun getResendButton(): TextView = mBinding.tvResend

    override fun getSendPhoneTextView(): TextView = mBinding.tvSendPhone

    override fun getCodeInput(): CodeInput = mBinding.ciSms

    override fun configureSpecificUI() {
        accountInfo?.let {
            mBinding.tvSendPhone.text = resources.getString(string.txt_send_ver_code_to_email, maskEmail(it))
        }
        mBinding.tvVerCodeEffective.text = getString(string.txt_ver_code_effective_15_min)
        // Adds the captcha controller as a lifecycle observer of this fragment.
        lifecycle.addObserver(mCaptchaController)
    }
    
    /**
     * Built lazily, so requireContext is first called when the controller is first used rather
     * than at construction.
     */
    private val mCaptchaController by lazy {
        CaptchaController(
            requireContext(),
            listener = object : CaptchaListenerImp() {
                override fun onCaptchaShow() {
                    TLog.d(TAG, "onCaptchaShow")
                    // The loading dialog would otherwise sit over the captcha popup.
                    hiddenSubmitDialog() // Hide loading when popup appears
                }
                
                override fun onError(code: Int, msg: String?) {
                    TLog.e(TAG, "Captcha error: code=$code, msg=$msg")
                    hiddenSubmitDialog()
                    if (!msg.isNullOrEmpty()) {
                        ToastUtils.showToast(msg)
                    }
                }

                override fun onValidate(result: String?, ticket: String?, extra: String?) {
                    TLog.d(TAG, "onValidate: result = $result")
                    // An empty or null ticket is treated as a failed captcha and shows the generic
                    // network-retry message.
                    if (!ticket.isNullOrEmpty()) {
                        TLog.i(TAG, "Captcha validated successfully")
                        // The send type is chosen from the "is_forgot_password" argument, which
                        // defaults to false, so a missing argument means login.
                        accountInfo?.let { email ->
                            val type = if (arguments?.getBoolean("is_forgot_password", false) == true) {
                                6 // TYPE_RESET_PASSWORD
                            } else {
                                2 // TYPE_LOGIN
                            }
                            emailLoginViewModel.sendVerificationCode(email, type, ticket)
                        }
                    } else {
                        hiddenSubmitDialog()
                        ToastUtils.showToast(getString(string.txt_network_fail_retry))
                    }
                }
            }
        )
    }
    
    override fun initViewModel() {
        super.initViewModel()
        
        // Any send result hides the dialog; success also starts the base class countdown that
        // gates the resend button.
        emailLoginViewModel.sendCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            result.fold(
                onSuccess = {
                    ToastUtils.showToast(getString(string.txt_success))
                    startCountDown()
                },
                onFailure = { error ->
                    if (error is LoginThrowable) {
                        // Login-specific errors pass their tclError to the base handleError; other
                        // failures pass null and show the error message or the retry text.
                        handleError(error.tclError, true)
                    } else {
                        handleError(null, true)
                        ToastUtils.showToast(error.message ?: getString(string.txt_network_fail_retry))
                    }
                }
            )
        }

        // On success the result is cast to ExtendedTclAccessInfo; a null value saves nothing.
        emailLoginViewModel.emailLoginResult.observe(this) { result ->
            hiddenSubmitDialog()
            result.fold(
                onSuccess = { tclAccessInfo ->
                    val extendedTclAccessInfo = tclAccessInfo as ExtendedTclAccessInfo?
                    extendedTclAccessInfo?.let {
                        hiddenSubmitDialog()
                        AccountViewModel.getInstance().saveExtendedAccessInfo(
                            context,
                            it
                        )
                    }
                },
                onFailure = { error ->
                    if (error is LoginThrowable) {
                        handleError(error.tclError, true)
                    } else {
                        // For failures other than LoginThrowable the entered code is cleared so
                        // the user can type it again.
                        getCodeInput()?.clearCode()
                        ToastUtils.showToast(error.message ?: getString(string.txt_network_fail_retry))
                    }
                }
            )
        }

        // On a verified reset code this goes straight to navigateToPasswordReset; any failure
        // clears the input and shows a message.
        emailLoginViewModel.verifyCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            result.fold(
                onSuccess = {
                    navigateToPasswordReset()
                },
                onFailure = { error ->
                    getCodeInput()?.clearCode()
                    ToastUtils.showToast(error.message ?: getString(string.txt_network_fail_retry))
                }
            )
        }
    }
    private fun maskEmail(email: String): String {
        if (!email.contains("@")) return email
        val parts = email.split("@")
        val username = parts[0]
        val domain = parts[1]
        val maskedUsername = if (username.length <= 2) {
            "${username.first()}****"
        } else {
            "${username.substring(0, 2)}****"
        }
        return "$maskedUsername@$domain"
    }
    
    companion object {
        /**
         * Log tag used by every TLog call in this class.
         */
        private const val TAG = "EmailSmsCodeFragment"
    }
}
