/*
 * Phone-number version of the forgot-password input screen, where the base class drives the screen
 * through the overridden view getters, validation, send and navigation hooks. Sending passes the
 * entered number to PhoneLoginViewModel.sendResetCode, and initViewModel observes that model's
 * sendCodeResult. A success shows a toast and opens the SMS code page; a failure shows an error
 * toast.
 */
package com.ralsadex.bmloginui.ui.fragment.phone

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentForgotPwdInputBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseForgotPasswordInputFragment
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.PhoneLoginViewModel
import com.ralsadex.liblog.TLog
import ui.ToastUtils

/**
 * 手机号忘记密码页面
 */
class PhoneForgotPasswordInputFragment :
    BaseForgotPasswordInputFragment<LoginuiFragmentForgotPwdInputBinding>() {

    private val phoneLoginViewModel: PhoneLoginViewModel by viewModels()

    override fun getCloseButton(): View = mBinding.ivClose

    override fun getCodeButton(): TextView = mBinding.btnGetCode

    override fun getCancelBtn(): TextView = mBinding.btnCancel

    override fun getInputEditText(): EditText = mBinding.editInput

    override fun isInputValid(): Boolean {
        val input = inputText
        // Only an 11-character, all-digit string passes, so "1380013800" (10 digits) and any input
        // with "+" or a space return false.
        return input.isNotEmpty() && input.length == 11 && input.all { it.isDigit() }
    }

    override fun sendVerificationCode() {
        TLog.i(TAG, "Sending SMS verification code: phone=${inputText}")
        phoneLoginViewModel.sendResetCode(inputText)
    }

    override fun navigateToSmsCodePage() {
        // The number is read from inputText again here, so the field must still hold the number
        // the code was sent to.
        val bundle = android.os.Bundle().apply {
            putString("account", inputText)
            putBoolean("is_forgot_password", true)  // 标记为忘记密码流程
        }
        findNavController().navigate(R.id.phone_sms_code_fragment, bundle)
    }

    override fun configureSpecificUI() {
        // 设置手机号输入类型
        mBinding.editInput.inputType = InputType.TYPE_CLASS_PHONE
        mBinding.editInput.hint = getString(string.txt_please_enter_phone_num)
    }

    override fun initViewModel() {
        super.initViewModel()

        // 观察忘记密码验证码发送结果
        phoneLoginViewModel.sendCodeResult.observe(this) {
            // The submit dialog is closed before branching, so it goes away on both success and
            // failure.
            hiddenSubmitDialog()
            it.onSuccess {
                // 发送验证码成功，Toast 提示并跳转
                ToastUtils.showToast(getString(string.txt_success))
                navigateToSmsCodePage()
            }.onFailure { exception ->
                handleSendCodeError(exception)
            }
        }
    }

    /**
     * 处理发送验证码错误
     */
    private fun handleSendCodeError(exception: Throwable?) {
        val errorMessage = when (exception) {
            is LoginThrowable -> {
                // For a LoginThrowable its own message is ignored and the tclError message is used
                // instead.
                val tclError = exception.tclError
                // A null or empty message falls back to the generic network-failure text, so the
                // toast is never blank.
                tclError?.message?.takeIf { it.isNotEmpty() } ?: getString(string.txt_network_fail_retry)
            }
            else -> {
                exception?.message?.takeIf { it.isNotEmpty() } ?: getString(string.txt_network_fail_retry)
            }
        }
        ToastUtils.showToast(errorMessage)
    }

    companion object {
        private const val TAG = "PhoneForgotPasswordInputFragment"
    }
}
