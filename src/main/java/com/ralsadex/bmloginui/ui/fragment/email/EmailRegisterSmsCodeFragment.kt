/*
 * Runs the code step of email registration: every send or resend first passes a captcha, whose
 * token is then used to ask the view model to email a code, and a correct code moves on to
 * password setup. Sending and resending show a loading dialog and start captcha validation; the
 * captcha callbacks either stop there or call the view model's send method. The entered code is
 * checked by the view model, and the two observers set up in initViewModel react to the send and
 * verify results. The captcha controller must be added as a lifecycle observer in
 * configureSpecificUI.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ralsadex.bmloginui.databinding.LoginuiFragmentSmsCodeBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseSmsCodeFragment
import com.ralsadex.bmloginui.ui.widget.CodeInput
import com.ralsadex.bmloginui.utils.CaptchaController
import com.ralsadex.bmloginui.utils.CaptchaListenerImp
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.bmloginui.viewmodel.RegisterViewModel
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.launch
import ui.ToastUtils

/**
 * 邮箱注册验证码页面
 * 处理邮箱注册的验证码发送和验证逻辑
 */
class EmailRegisterSmsCodeFragment : BaseSmsCodeFragment<LoginuiFragmentSmsCodeBinding>() {

    /**
     * Scoped to this fragment; every send and verify request goes through it, and initViewModel
     * observes its results.
     */
    private val emailLoginViewModel: EmailLoginViewModel by viewModels()

    private val registerViewModel: RegisterViewModel by viewModels()

    /**
     * Built on first access with requireContext(), so that first access must happen while the
     * fragment is attached.
     */
    private val mCaptchaController: CaptchaController by lazy {
        CaptchaController(requireContext(), listener = object : CaptchaListenerImp() {
            override fun onCaptchaShow() {
                TLog.d(TAG, "onCaptchaShow")
                // Hides the loading dialog from the send path so it does not stay over the
                // captcha.
                hiddenSubmitDialog()
            }

            override fun onError(code: Int, msg: String?) {
                TLog.e(TAG, "Captcha error: code=$code, msg=$msg")
                hiddenSubmitDialog()
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.showToast(msg)
                }
            }

            override fun onValidate(result: String?, token: String?, extra: String?) {
                TLog.d(TAG, "onValidate: result = $result")
                // A null or empty token counts as failure: the dialog is hidden and a generic
                // network toast shown. With a token, the dialog stays up until the sendCodeResult
                // observer hides it.
                if (!token.isNullOrEmpty()) {
                    TLog.i(TAG, "Captcha validated successfully")
                    // 使用BaseSmsCodeFragment的统一方法
                    accountInfo?.let { email ->
                        emailLoginViewModel.sendVerificationCode(email, 1, token)
                    }
                } else {
                    hiddenSubmitDialog()
                    ToastUtils.showToast(getString(com.ZalleNia.R.string.txt_network_fail_retry))
                }
            }
        })
    }

    /**
     * 邮箱掩码处理
     */
    private fun maskEmail(email: String): String {
        // Text with no "@" comes back unchanged.
        if (!email.contains("@")) return email
        val parts = email.split("@")
        val localPart = parts[0]
        val domain = parts[1]
        return if (localPart.length <= 2) {
            "${localPart.first()}****@$domain"
        } else {
            "${localPart.substring(0, 2)}****@$domain"
        }
    }

    /**
     * These overrides hand the base class the views from this layout.
     */
    override fun getSendPhoneTextView(): TextView? = mBinding.tvSendPhone

    override fun getResendButton(): TextView = mBinding.tvResend

    override fun getCloseButton(): View = mBinding.ivClose

    override fun getCodeInput(): CodeInput? = mBinding.ciSms

    override fun configureSpecificUI() {
        accountInfo?.let { email ->
            mBinding.tvSendPhone.text = resources.getString(com.ZalleNia.R.string.txt_send_ver_code_to_email, maskEmail(email))
        }
        mBinding.tvVerCodeEffective.text = getString(com.ZalleNia.R.string.txt_ver_code_effective_15_min)
        // This first use of mCaptchaController creates it and ties it to the fragment's lifecycle.
        lifecycle.addObserver(mCaptchaController)
    }

    override fun sendVerificationCode(account: String) {
        TLog.i(TAG, "Send email register verification code: $account")

        showLoadingDialog()

        // 启动协程
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
            // is destroyed.
            mCaptchaController.validate()
        }
    }

    /**
     * Only logs a warning; registration checks codes through loginWithCode instead.
     */
    override fun verifyResetCode(account: String, code: String) {
        // 这个方法在注册流程中不会被调用，因为我们已经重写了loginWithCode
        TLog.w(TAG, "verifyResetCode should not be called in register flow")
    }

    /**
     * Takes the same captcha path as the first send, so each resend needs a new captcha token.
     */
    override fun resendVerificationCode() {
        showLoadingDialog()
        // 启动协程
        lifecycleScope.launch {
            mCaptchaController.validate()
        }
    }

    override fun navigateToPasswordReset() {
        // Joins the entered characters, for example six digits into "123456". A null code becomes
        // an empty string.
        val code = mBinding.ciSms.getCode()?.joinToString("") ?: ""
        accountInfo?.let { email ->
            val bundle = Bundle().apply {
                putString("account", email)
                putString("code", code)
            }
            // Runs only when accountInfo is set, and passes the email and code under the keys
            // "account" and "code".
            findNavController().navigate(com.ralsadex.bmloginui.R.id.email_register_sms_to_password, bundle)
        }
    }

    /**
     * 重写loginWithCode，验证注册验证码
     * 
     * 该方法负责验证用户输入的邮箱注册验证码，包含：
     * - 显示加载状态
     * - 调用ViewModel进行验证
     * 
     * @param account 邮箱地址
     * @param code 用户输入的验证码
     */
    override fun loginWithCode(account: String, code: String) {
        // The outcome arrives later through the verifyCodeResult observer, which also hides this
        // dialog.
        TLog.i(TAG, "Email register code input completed, verifying code: $account")
        // 显示加载状态
        showLoadingDialog()
        
        // 调用ViewModel的验证方法
        emailLoginViewModel.verifyRegisterCode(account, code)
    }

    override fun initViewModel() {
        // Runs the base class setup before these observers are added.
        super.initViewModel()

        // 发送验证码结果
        emailLoginViewModel.sendCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                ToastUtils.showToast(getString(com.ZalleNia.R.string.txt_success))
                // Sent codes start the base class countdown.
                startCountDown()
            } else {
                val error = result.exceptionOrNull()
                // Login errors are mapped with fallback code "100" and the network-failure string.
                // Any other error goes to handleError(null, true) and is also shown as a toast.
                if (error is com.ralsadex.bmloginui.utils.LoginThrowable) {
                    // 直接使用我们的错误转换方法
                    val tclError = com.ralsadex.bmloginui.utils.AccountApiErrorMapper.toTclError(
                        requireContext(),
                        error.tclError?.code,
                        error.tclError?.message,
                        "100",
                        com.ZalleNia.R.string.txt_network_fail_retry
                    )
                    handleError(tclError, true)
                } else {
                    handleError(null, true)
                    val errorMessage = error?.message ?: getString(com.ZalleNia.R.string.txt_network_fail_retry)
                    ToastUtils.showToast(errorMessage)
                }
            }
        }

        // 验证验证码结果
        emailLoginViewModel.verifyCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                TLog.i(TAG, "Email register code verified successfully")
                navigateToPasswordReset()
            } else {
                // 验证失败时，清空输入框
                getCodeInput()?.clearCode()
                // Errors are handled only after the input is cleared.
                val error = result.exceptionOrNull()
                if (error is com.ralsadex.bmloginui.utils.LoginThrowable) {
                    // 直接使用我们的错误转换方法
                    val tclError = com.ralsadex.bmloginui.utils.AccountApiErrorMapper.toTclError(
                        requireContext(),
                        error.tclError?.code,
                        error.tclError?.message,
                        "100",
                        com.ZalleNia.R.string.txt_network_fail_retry
                    )
                    
                    TLog.i(TAG, "convertedError email register verification code: $tclError")
                    handleError(tclError, true)
                } else {
                    // Unlike the send path, a failed verify that is not a LoginThrowable only
                    // shows a toast and skips handleError.
                    val errorMessage = error?.message ?: getString(com.ZalleNia.R.string.txt_network_fail_retry)
                    ToastUtils.showToast(errorMessage)
                }
            }
        }
    }

    /**
     * Tells the base class that codes have six characters.
     */
    override fun getCodeLength(): Int = 6

    companion object {
        private const val TAG = "EmailRegisterSmsCodeFragment"
    }
}
