/*
 * Runs the email forgot-password input step as a chain of asynchronous stages.
 * sendVerificationCode opens a loading dialog and requests the account route. The
 * accountRouteResult observer updates the region on success and starts the captcha on either
 * outcome. The captcha listener writes pendingValidate and calls proceedWithSendResetCode, which
 * sends the reset code. The sendCodeResult observer then closes the dialog and either navigates or
 * shows the error.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.obbebex.bean.AccountRouteResponse
import com.ralsadex.bmloginui.R.id
import com.ralsadex.bmloginui.databinding.LoginuiFragmentForgotPwdInputBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseForgotPasswordInputFragment
import com.ralsadex.bmloginui.utils.CaptchaController
import com.ralsadex.bmloginui.utils.CodeUtils
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.libregion.HostHelper
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.launch
import ui.ToastUtils

/**
 * Email forgot password input fragment
 * 1. User enters email account
 * 2. Click code button to validate input
 * 3. Request the account route via getAccountRoute, then trigger captcha validation
 * 4. Send the reset code via sendResetCode after the captcha passes
 * 5. Navigate to SMS code page for verification
 */
class EmailForgotPasswordInputFragment :
    BaseForgotPasswordInputFragment<LoginuiFragmentForgotPwdInputBinding>() {

    companion object {
        private const val TAG = "EmailForgotPasswordInputFragment"
    }

    // 临时保存验证码参数
    internal var pendingValidate: String? = null
        
    // Use EmailLoginViewModel
    private val emailLoginViewModel: EmailLoginViewModel by viewModels()

    /**
     * 验证码控制器
     */
    private val mCaptchaController: CaptchaController by lazy {
        // The controller is built on first access, and requireContext() means the fragment must be
        // attached by then; registering it in configureSpecificUI is what first creates it.
        CaptchaController(requireContext(), listener = CaptchaValidationListener(this))
    }

    /**
     * 滑块验证成功后，执行发送重置密码验证码操作
     * 使用 sendResetCode 方法
     */
    internal fun proceedWithSendResetCode() {
        // Without a token, the send attempt stops with only the dialog hidden. This path is also
        // reached from requestAccountRoute when the trimmed account is blank.
        val validate = pendingValidate?.takeIf { it.isNotEmpty() } ?: run {
            TLog.w(TAG, "Pending validate is empty")
            hiddenSubmitDialog()
            return
        }
        TLog.i(TAG, "Sending reset code: account=$inputText")
        // 使用 sendResetCode 方法发送重置验证码
        emailLoginViewModel.sendResetCode(
            email = inputText,
            validate = validate
        )
        // The token is cleared after dispatch, so each captcha pass backs exactly one request.
        pendingValidate = null
    }

    override fun configureSpecificUI() {
        // 设置输入类型为邮箱
        mBinding.editInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        mBinding.editInput.hint = getString(string.txt_please_enter_email)
        // 生命周期监听器
        lifecycle.addObserver(mCaptchaController)
    }

    override fun getCloseButton(): View = mBinding.ivClose

    override fun getCancelBtn(): TextView = mBinding.btnCancel

    override fun getInputEditText(): EditText = mBinding.editInput

    override fun getCodeButton(): TextView = mBinding.btnGetCode

    override fun initViewModel() {
        super.initViewModel()
        // 账号路由结果观察（获取新域名后触发滑块验证）
        emailLoginViewModel.accountRouteResult.observe(this) { result ->
                TLog.d(TAG, "accountRouteResult = $result")
                // On failure, getOrNull returns null, so parseResult is null, and the safe calls
                // below tolerate that.
                val parseResult = result.getOrNull() as AccountRouteResponse?
                if (result.isSuccess) {
                    TLog.i(
                        TAG,
                        "Account route success: domain=${parseResult?.domain}, region=${parseResult?.region}"
                    )
                    // 更新地区信息
                    HostHelper.updateAccountRouteRegion(parseResult?.region)
                    // 触发滑块验证
                    proceedWithCaptcha()
                } else {
                    // A failed route still goes on to the captcha, so the reset code is sent
                    // without a region update. The dialog is hidden here, whereas on success it
                    // stays open until the captcha shows.
                    TLog.e(TAG, "Account route failed: ${result.exceptionOrNull()?.message}")
                    // 即使获取域名失败，也继续滑块验证
                    hiddenSubmitDialog()
                    proceedWithCaptcha()
                }
            }

        // For either outcome the dialog is hidden. A failure toasts the exception message, or a
        // generic network string when there is none.
        emailLoginViewModel.sendCodeResult.observe(this) { result ->
                hiddenSubmitDialog()
                if (result.isSuccess) {
                    ToastUtils.showToast(getString(string.txt_success))
                    navigateToSmsCodePage()
                } else {
                    val msg = result.exceptionOrNull()?.message
                        ?: getString(string.txt_network_fail_retry)
                    ToastUtils.showToast(msg)
                }
            }
    }

    /**
     * This checks the untrimmed text, while requestAccountRoute trims it.
     */
    override fun isInputValid(): Boolean = inputText.isNotEmpty() && CodeUtils.isValidEmail(inputText)

    override fun sendVerificationCode() {
        TLog.i(TAG, "Send email verification code: $inputText")
        // This dialog stays up through the route request and is closed by the captcha showing, a
        // captcha error, or the send result.
        showLoadingDialog()
        // 使用 getAccountRoute 获取新域名
        requestAccountRoute()
    }

    /**
     * 请求账号路由信息（获取新域名）
     */
    private fun requestAccountRoute() {
        val account = inputText.trim()
        // A blank account skips both the route and the captcha. proceedWithSendResetCode then
        // normally finds no token and just hides the dialog.
        if (account.isEmpty()) {
            TLog.w(TAG, "Account is empty, cannot request route")
            proceedWithSendResetCode()
            return
        }
        TLog.i(TAG, "Requesting account route for: $account")
        emailLoginViewModel.getAccountRoute(account, null)
    }

    /**
     * 触发滑块验证
     */
    private fun proceedWithCaptcha() {
        TLog.i(TAG, "Route completed, triggering captcha validation")
        // 触发滑块验证
        lifecycleScope.launch {
            // Running in lifecycleScope ties the validation to the fragment lifecycle, cancelling
            // it if the fragment is destroyed first.
            mCaptchaController.validate()
        }
    }

    override fun navigateToSmsCodePage() {
        TLog.i(TAG, "Navigate to email SMS code page")
        val bundle = Bundle().apply {
            putString("account", inputText)
            putBoolean("is_forgot_password", true)
        }
        findNavController().navigate(com.ralsadex.bmloginui.R.id.email_sms_code_fragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
