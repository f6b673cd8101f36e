/*
 * Runs the email registration entry screen. Pressing the code button first runs a captcha, then
 * checks whether the account exists, then requests a register code, and finally opens the code
 * page. The captcha listener stores the validate token in the view model's pendingValidate and
 * starts the existence check. The accountExistResult observer either sends the code, which takes
 * and clears the token, or drops the token and shows a toast. The sendCodeResult observer ends the
 * flow with navigation or an error toast, and most failure branches hide the submit dialog and
 * clear pendingValidate.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R as UIResourceR
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentEmailRegisterInputBinding
import com.ralsadex.bmloginui.ui.fragment.base.BaseForgotPasswordInputFragment
import com.ralsadex.bmloginui.utils.AccountApiErrorMapper
import com.ralsadex.bmloginui.utils.CaptchaController
import com.ralsadex.bmloginui.utils.CaptchaListenerImp
import com.ralsadex.bmloginui.utils.CodeUtils
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.bean.CountryConfig
import kotlinx.coroutines.launch
import ui.ToastUtils

/**
 * 邮箱注册输入页面
 * 用于输入邮箱地址并注册账号
 */
class EmailRegisterInputFragment: BaseForgotPasswordInputFragment<LoginuiFragmentEmailRegisterInputBinding>() {

    /**
     * Scoped to this fragment. The observers in initViewModel register with the fragment itself as
     * lifecycle owner.
     */
    private val emailLoginViewModel: EmailLoginViewModel by viewModels()

    companion object {
        private const val TAG = "EmailRegisterInputFragment"
    }

    // 验证码弹窗驱动
    private val mCaptchaController by lazy {
        // Lazy, so requireContext runs only on first access, which happens when
        // configureSpecificUI adds the controller as a lifecycle observer.
        CaptchaController(requireContext(), listener = object : CaptchaListenerImp() {
            override fun onCaptchaShow() {
                TLog.d(TAG, "onCaptchaShow")
                // The captcha UI is now on screen, so the loading dialog opened by
                // sendVerificationCode is closed.
                hiddenSubmitDialog()
            }

            override fun onError(captchaCode: Int, message: String?) {
                TLog.e(TAG, "Captcha error: code=$captchaCode, msg=$message")
                // Clearing the token keeps a later send from reusing it after a captcha error.
                emailLoginViewModel.pendingValidate = null
                hiddenSubmitDialog()
                if (!message.isNullOrEmpty()) {
                    ToastUtils.showToast(message)
                }
            }

            override fun onValidate(ticket: String?, validate: String?, msg: String?) {
                // Only a non-empty validate continues the flow. Otherwise the dialog is hidden and
                // pendingValidate is left unchanged.
                if (!validate.isNullOrEmpty()) {
                    // 人机验证成功，先检查账号是否已存在
                    TLog.i(TAG, "Captcha validated successfully")
                    TLog.i(TAG, "Captcha validated, checking account exist: account=${inputText}")
                    emailLoginViewModel.pendingValidate = validate
                    checkAccountExist(validate)
                } else {
                    // 关闭加载dialog
                    hiddenSubmitDialog()
                }
            }
        })
    }

    /**
     * 检查账号是否存在
     */
    private fun checkAccountExist(validate: String) {
        // The check uses the trimmed text, while the later send and the navigation bundle pass
        // inputText unchanged.
        val account = inputText.trim()

        emailLoginViewModel.pendingValidate
        // Input of only spaces, such as "   ", trims to empty and stops here.
        if (account.isEmpty()) {
            TLog.w(TAG, "Account is empty, cannot check account exist")
            hiddenSubmitDialog()
            emailLoginViewModel.pendingValidate = null
            return
        }

        TLog.i(TAG, "Checking account exist for: $account with validate = $validate")
        // areaCode is null because the account is an email. The answer arrives through
        // accountExistResult, observed in initViewModel.
        emailLoginViewModel.checkAccountExist(
            account = account,
            areaCode = null,
            validate = validate
        )
    }

    override fun configureSpecificUI() {
        // 设置输入框为邮箱类型
        mBinding.editInput.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        mBinding.editInput.hint = requireContext().getString(UIResourceR.string.txt_please_enter_email)
        // 设置注册标题
        mBinding.tvTitle.text = requireContext().getString(UIResourceR.string.txt_register_account)
        // 设置"已有账号，去登录"文案
        setupGoToLoginText()
        // 去登录按钮
        mBinding.tvGoToLogin.setOnClickListener { view ->
            view.isClickable = false
            navigateToLogin()
            view.postDelayed({ view.isClickable = true }, 300)
        }
        // Ties the captcha controller to this fragment's lifecycle and creates the lazy instance.
        lifecycle.addObserver(mCaptchaController)
    }

    override fun initViewModel() {
        // Keeps the base class's view model setup before adding this screen's observers.
        super.initViewModel()

        // 监听检查账号存在结果
        emailLoginViewModel.accountExistResult.observe(this) { result ->
            TLog.d(TAG, "accountExistResult = $result")
            emailLoginViewModel.pendingValidate
            if (result.isSuccess) {
                // A null success value counts as false, which means not registered, so the code is
                // still sent.
                val exists = result.getOrNull() as Boolean? ?: false
                if (!exists) {
                    // 账号不存在，继续发送注册验证码
                    TLog.i(TAG, "Account does not exist, proceed with sending register code")
                    proceedWithSendRegisterCode()
                } else {
                    // 账号已存在，提示用户直接登录
                    TLog.i(TAG, "Account already exists, show message to user")
                    hiddenSubmitDialog()
                    emailLoginViewModel.pendingValidate = null
                    ToastUtils.showToast(requireContext().getString(UIResourceR.string.txt_account_already_registered_please_login))
                }
            } else {
                // 检查账号存在失败，不继续发送验证码
                val exception = result.exceptionOrNull()
                TLog.e(TAG, "Check account exist failed: ${exception?.message}")
                hiddenSubmitDialog()
                emailLoginViewModel.pendingValidate = null
                // A null or empty exception message falls back to the generic network-failure
                // string.
                val errorMsg = exception?.message?.takeIf { it.isNotEmpty() }
                    ?: requireContext().getString(UIResourceR.string.txt_network_fail_retry)
                ToastUtils.showToast(errorMsg)
            }
        }

        // 监听发送验证码结果
        emailLoginViewModel.sendCodeResult.observe(this) { result ->
            hiddenSubmitDialog()
            if (result.isSuccess) {
                ToastUtils.showToast(requireContext().getString(UIResourceR.string.txt_success))
                navigateToSmsCodePage()
            } else {
                handleSendCodeError(result.exceptionOrNull())
            }
        }
    }

    override fun getInputEditText(): EditText = mBinding.editInput

    override fun getCancelBtn(): TextView? = null

    override fun getCodeButton(): TextView = mBinding.btnGetCode

    override fun getCloseButton(): View? = mBinding.ivClose

    override fun isInputValid(): Boolean {
        // The emptiness check short-circuits before the email format check.
        return inputText.isNotEmpty() && CodeUtils.isValidEmail(inputText)
    }

    /**
     * The region is updated before the captcha starts, so loginCountry is applied before any
     * request in this flow.
     */
    override fun sendVerificationCode() {
        TLog.i(TAG, "Send email register verification code: ${inputText}")
        // 根据用户选择的国家更新 loginRegion
        updateLoginRegionFromSelectedCountry()
        // 注册模式下先验证人机
        showLoadingDialog()
        proceedWithCaptcha()
    }

    override fun navigateToSmsCodePage() {
        TLog.i(TAG, "Navigate to email register SMS code page")
        // The destination reads the "account" key, and false for is_forgot_password marks this as
        // the register flow.
        val bundle = Bundle().apply {
            putString("account", inputText)
            putBoolean("is_forgot_password", false)
        }
        findNavController().navigate(R.id.email_register_input_to_sms, bundle)
    }

    private fun handleSendCodeError(e: Throwable?) {
        // LoginThrowable carries a tclError whose code and message go to the mapper. If tclError
        // is null, both are passed as null and the mapper's defaults apply.
        if (e is LoginThrowable) {
            val tclError = e.tclError
            val mappedError = AccountApiErrorMapper.toTclError(
                context = requireContext(),
                errorCode = tclError?.code,
                apiMessage = tclError?.message,
                defaultErrorCode = "100",
                fallbackResId = UIResourceR.string.txt_network_fail_retry
            )
            ToastUtils.showToast(mappedError.message)
        } else {
            val errorMsg = e?.message?.takeIf { it.isNotEmpty() }
                ?: requireContext().getString(UIResourceR.string.txt_network_fail_retry)
            ToastUtils.showToast(errorMsg)
        }
    }

    /**
     * 跳转到登录页面
     */
    private fun navigateToLogin() {
        TLog.i(TAG, "Navigate to login page")
        // Pops back to login_main_fragment and keeps it. If that destination is not on the back
        // stack, popBackStack pops nothing.
        findNavController().popBackStack(R.id.login_main_fragment, false)
    }

    /**
     * 触发人机验证
     */
    private fun proceedWithCaptcha() {
        TLog.i(TAG, "Triggering captcha validation")
        // 协程启动验证流程
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the validation coroutine is cancelled when the fragment's
            // lifecycle is destroyed.
            mCaptchaController.validate()
        }
    }

    /**
     * 发送注册验证码
     */
    private fun proceedWithSendRegisterCode() {
        // The token is read and cleared in one call, so the same validate value is not used for a
        // second send.
        val validate = emailLoginViewModel.getAndClearPendingValidate()
        if (!validate.isNullOrEmpty()) {
            TLog.i(TAG, "Sending register code: account=${inputText}")
            emailLoginViewModel.sendVerificationCode(
                account = inputText,
                sceneType = 1,  // 1-注册
                extraParam = validate
            )
        } else {
            TLog.w(TAG, "Pending validate is empty, cannot send code")
            hiddenSubmitDialog()
        }
    }

    /**
     * 设置"已有账号，去登录"文案（登录按钮红色）
     */
    private fun setupGoToLoginText() {
        val fullText = requireContext().getString(UIResourceR.string.txt_already_have_account_go_to_login)
        val loginText = requireContext().getString(UIResourceR.string.txt_go_to_login)
        // Example: for "Already have an account? Log in" with loginText "Log in", startIndex is
        // 25. Characters 0–24 get the first color and 25 to the end get the second. If loginText
        // is absent (-1), the view keeps its layout text.
        val startIndex = fullText.indexOf(loginText)

        if (startIndex != -1) {
            val spannable = SpannableString(fullText)
            // "已有账号，" 部分设置黑色带透明度 #99212126
            val blackColor = Color.parseColor("#99212126")
            spannable.setSpan(
                ForegroundColorSpan(blackColor),
                0,
                startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // "去登录" 部分设置红色 #FF4040
            val redColor = Color.parseColor("#FF4040")
            // This span runs to the end of fullText, so any text after loginText is also colored
            // red.
            spannable.setSpan(
                ForegroundColorSpan(redColor),
                startIndex,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvGoToLogin.text = spannable
        }
    }

    /**
     * 根据用户选择的国家更新 loginRegion
     */
    private fun updateLoginRegionFromSelectedCountry() {
        try {
            // The account info is a JSON CountryConfig. A null or empty value skips the region
            // update entirely.
            val accountInfo = UserHelper.getAccountInfo()
            if (accountInfo.isNullOrEmpty()) {
                return
            }
            val accountData: CountryConfig? = GsonUtils.fromJson(accountInfo, CountryConfig::class.java)
            if (accountData != null) {
                TLog.i(TAG, "Updating loginRegion with selected country: ${accountData.countryCode}")
                // 更新登录地区（这会更新 loginRegion）
                HostHelper.loginCountry(accountData)
            }
        } catch (e: Exception) {
            // Parse or update failures are only logged, so sendVerificationCode still goes on to
            // the captcha.
            TLog.e(TAG, "Failed to update loginRegion from selected country: ${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
