/*
 * Drives the phone SMS-code screen on top of BaseSmsCodeFragment: it supplies the base class with
 * its views and code length, and passes its send, login and reset-verify requests to
 * PhoneLoginViewModel. Results come back through three LiveData observers registered in
 * initViewModel. A successful send starts the countdown, a successful login saves the returned
 * access info, and a successful reset verification navigates to the password reset screen with the
 * entered code. Failures go through handleResultError. accountInfo holds the phone number used for
 * display, resend and navigation.
 */
package com.ralsadex.bmloginui.ui.fragment.phone

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R
import com.obbebex.viewmodel.AccountViewModel
import com.ralsadex.bmloginui.databinding.LoginuiFragmentSmsCodeBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseSmsCodeFragment
import com.ralsadex.bmloginui.ui.widget.CodeInput
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.PhoneLoginViewModel
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.liblog.TLog
import ui.ToastUtils

/**
 * Phone SMS 验证码 Fragment
 * 支持登录和忘记密码两种模式
 */
class PhoneSmsCodeFragment :
    BaseSmsCodeFragment<LoginuiFragmentSmsCodeBinding>() {

    /**
     * Created lazily and scoped to this fragment, so the observers and the request methods below
     * share one instance.
     */
    private val phoneLoginViewModel: PhoneLoginViewModel by viewModels()

    override fun getCodeLength(): Int {
        return 4
    }

    override fun getCloseButton(): View {
        return mBinding.ivClose
    }

    override fun getCodeInput(): CodeInput? = mBinding.ciSms

    override fun getResendButton(): TextView {
        return mBinding.tvResend
    }

    override fun getSendPhoneTextView(): TextView {
        return mBinding.tvSendPhone
    }

    /**
     * Shows the number masked with a +86 prefix, e.g. 13812345678 becomes 138****5678; nothing is
     * set when accountInfo is null.
     */
    override fun configureSpecificUI() {
        // 设置发送验证码提示文本（带国际区号和脱敏手机号）
        accountInfo?.let { phone ->
            mBinding.tvSendPhone.text = resources.getString(
                R.string.txt_send_ver_code_to_phone,
                "+86",
                maskPhone(phone)
            )
        }

        // 设置验证码有效期
        mBinding.tvVerCodeEffective.text = getString(R.string.txt_ver_code_effective_5_min)
    }

    override fun initViewModel() {
        super.initViewModel()

        // 观察发送验证码结果
        phoneLoginViewModel.sendCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                ToastUtils.showToast(getString(R.string.txt_success))
                startCountDown()
            } else {
                // A send failure passes false, so the code the user has typed stays in the input.
                handleResultError(result.exceptionOrNull(), false)
            }
        }

        // 观察手机登录结果
        phoneLoginViewModel.phoneLoginResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                // The payload is cast to TclAccessInfo; a null value is skipped with no save and
                // no message.
                val accessInfo: TclAccessInfo? = result.getOrNull() as TclAccessInfo?
                accessInfo?.let {
                    hiddenSubmitDialog()
                    // Saving the access info is the only success step here; this fragment does not
                    // navigate after login.
                    AccountViewModel.getInstance().saveAccessInfo(context, it)
                }
            } else {
                handleResultError(result.exceptionOrNull(), true)
            }
        }

        // 观察验证码校验结果
        phoneLoginViewModel.verifyCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                // 验证成功，跳转到设置新密码页面
                navigateToPasswordReset()
            } else {
                // A failed verification clears the input so the user can type the code again.
                handleResultError(result.exceptionOrNull(), true)
            }
        }
    }

    override fun loginWithCode(account: String, code: String) {
        TLog.i(TAG, "Phone login with code: $account")
        phoneLoginViewModel.loginWithCode(account, code)
    }

    override fun verifyResetCode(account: String, code: String) {
        TLog.i(TAG, "Verify phone reset code: $account")
        phoneLoginViewModel.verifyResetCode(account, code)
    }

    override fun sendVerificationCode(account: String) {
        TLog.i(TAG, "Send phone verification code: $account")
        // Resend passes the same 2 and null arguments.
        phoneLoginViewModel.sendVerificationCode(account, 2, null)
    }

    /**
     * Uses accountInfo rather than an argument; when it is null nothing is sent.
     */
    override fun resendVerificationCode() {
        // 使用原始手机号重新发送验证码
        accountInfo?.let { phone ->
            TLog.i(TAG, "Resending SMS verification code: account=$phone")
            phoneLoginViewModel.sendVerificationCode(phone, 2, null)
        }
    }

    /**
     * 处理错误结果
     * @param throwable 异常
     * @param shouldClearCodeInput 是否需要清空验证码输入框
     */
    private fun handleResultError(throwable: Throwable?, shouldClearCodeInput: Boolean) {
        // 清空验证码输入
        if (shouldClearCodeInput) {
            getCodeInput()?.clearCode()
        }

        // 使用 LoginThrowable 提供的统一错误解析
        if (throwable is LoginThrowable) {
            // 使用 TclError 进行错误提示
            handleError(throwable.tclError, true)
        } else {
            // 非业务错误
            if (!shouldClearCodeInput) {
                // The base handler gets a null error only for send failures that are not
                // LoginThrowable; login and verify failures of that kind only show a toast.
                handleError(null, true)
            }
            // A missing or empty message falls back to the network-failure string.
            val message = throwable?.message?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.txt_network_fail_retry)
            ToastUtils.showToast(message)
        }
    }

    /**
     * 导航到密码重置页面（携带已验证的验证码）
     */
    override fun navigateToPasswordReset() {
        // Joins the entered code elements, e.g. 1, 2, 3, 4 into "1234"; a null code gives an empty
        // string.
        val verificationCode = mBinding.ciSms.code?.joinToString("") ?: ""
        // With no accountInfo, no navigation happens.
        accountInfo?.let { account ->
            Bundle().apply {
                putString("account", account)
                putString("code", verificationCode)  // 传递已验证的验证码
                findNavController().navigate(com.ralsadex.bmloginui.R.id.phone_password_reset_fragment, this)
            }
        }
    }

    /**
     * 脱敏手机号：第4至7位替换为 ****
     */
    private fun maskPhone(phone: String): String {
        // Input shorter than 11 characters is returned unmasked; for longer input, everything from
        // the eighth character on is kept after the stars.
        if (phone.length < 11) return phone
        return "${phone.substring(0, 3)}****${phone.substring(7)}"
    }

    companion object {
        private const val TAG = "PhoneSmsCodeFragment"
    }
}
