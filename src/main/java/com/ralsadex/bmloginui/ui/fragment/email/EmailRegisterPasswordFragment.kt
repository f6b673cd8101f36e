/*
 * Runs the password step of email registration. The user enters a password twice, and it is
 * checked locally. The agreement must then be accepted, either by the checkbox or by confirming a
 * dialog, before registerWithEmail is called on the fragment-scoped RegisterViewModel. The loading
 * dialog is shown before that call and hidden when emailRegisterResult fires in initViewModel. A
 * non-null success value is stored through the AccountViewModel singleton, while a failure is
 * turned into a toast message.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.obbebex.bean.ExtendedTclAccessInfo
import com.obbebex.viewmodel.AccountViewModel
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentEmailRegisterPasswordBinding
import com.ralsadex.bmloginui.ui.dialog.AgreementDialog
import com.ralsadex.bmloginui.ui.fragment.base.BasePasswordResetFragment
import com.ralsadex.bmloginui.utils.AccountApiErrorMapper
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.RegisterViewModel
import com.ralsadex.liblog.TLog
import dallatec.view.RegexInputFilter
import route.nav.RouteNavigator
import ui.ToastUtils

/**
 * 邮箱注册密码设置页面
 * 基于 BasePasswordResetFragment
 * 注册成功后通过 AccountViewModel 完成自动登录
 */
class EmailRegisterPasswordFragment : BasePasswordResetFragment<LoginuiFragmentEmailRegisterPasswordBinding>() {

    // 注册 ViewModel（Fragment 范围）
    private val registerViewModel: RegisterViewModel by viewModels()

    /**
     * Log tag shared by every TLog call in this fragment.
     */
    companion object {
        private const val TAG = "EmailRegisterPasswordFragment"
    }

    /**
     * super runs first, so the base setup happens before the title, button text and click listener
     * are overridden here. A View holds only one OnClickListener, so the listener set below
     * replaces any the base attached to btnConfirm.
     */
    override fun initBinding() {
        super.initBinding()
        // 修改标题文案
        mBinding.tvTitle.setText(getString(string.txt_please_set_password))
        // 修改按钮文案
        mBinding.btnConfirm.setText(getString(string.txt_complete_register))
        // 显示密码要求提示
        mBinding.tvPasswordRequirements?.visibility = View.VISIBLE
        // 添加密码输入限制
        setupPasswordInputFilter()
        // Must run after the base binding exists, since it writes into agreementLayout.
        setupAgreementText()
        // 设置确认按钮点击事件
        mBinding.btnConfirm.setOnClickListener {
            // 防抖处理：禁用按钮
            mBinding.btnConfirm.isClickable = false
            // Validation and the dialog or register call run synchronously while the button is
            // unclickable. Clicks are accepted again 300 ms later through postDelayed.
            handleConfirmClickWithAgreement()
            // 防抖处理：恢复按钮
            mBinding.btnConfirm.postDelayed({
                mBinding.btnConfirm.isClickable = true
            }, 300)
        }
    }

    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        val agreementText = getString(string.txt_login_agreement_full)
        val privacyText = getString(string.txt_privacy_agreement)
        val registerText = getString(string.txt_register_agreement)
        // Links are underlined only when the full agreement string contains the English phrase
        // "Privacy Agreement". Localized texts without that phrase get colored links with no
        // underline.
        val isOverseas = agreementText.contains("Privacy Agreement")

        // 先构建协议文本
        val agreementBuilder = SpannableStringBuilder(agreementText)
        // 应用协议超链接
        val privacyIndex = agreementText.indexOf(privacyText)
        // The end index is also computed when indexOf returned -1, but it is only used inside the
        // guard below.
        val privacyEndIndex = privacyIndex + privacyText.length
        val registerIndex = agreementText.indexOf(registerText)
        val registerEndIndex = registerIndex + registerText.length

        if (privacyIndex != -1) {
            // Route argument agreement_type 2 opens the privacy page and 1 opens the register
            // page. The dialog callbacks below use the same values.
            agreementBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 隐私协议页面
                    RouteNavigator.instance.build("/agreement/agreement")
                        .withInt("agreement_type", 2)
                        .navigate()
                }

                // Replaces the default link styling with a fixed color and the isOverseas
                // underline rule.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ff4040")
                    ds.isUnderlineText = isOverseas
                }
            }, privacyIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (registerIndex != -1) {
            agreementBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 注册协议页面
                    RouteNavigator.instance.build("/agreement/agreement")
                        .withInt("agreement_type", 1)
                        .navigate()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ff4040")
                    ds.isUnderlineText = isOverseas
                }
            }, registerIndex, registerEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A transparent highlight keeps a tapped link from painting a selection background.
        mBinding.agreementLayout.tvAgreeTips.highlightColor = resources.getColor(com.dallatec.R.color.comm_transparent)
        // 设置协议文本
        mBinding.agreementLayout.tvAgreeTips.setMovementMethod(LinkMovementMethod.getInstance())
        mBinding.agreementLayout.tvAgreeTips.setText(agreementBuilder)
        // 限制最大宽度（屏幕宽度的 90%）
        mBinding.agreementLayout.root.post {
            // For example, a 1080 px wide display gives a max width of 972 px.
            val maxWidth = (resources.displayMetrics.widthPixels * 0.9).toInt() // 90% of screen width
            mBinding.agreementLayout.tvAgreeTips.maxWidth = maxWidth
        }
    }

    /**
     * 设置密码输入限制
     */
    private fun setupPasswordInputFilter() {
        // 密码支持字母、数字，最大长度 20
        val passwordFilter = RegexInputFilter("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz")
        // Assigning filters replaces any existing ones. The 20-character cap matches the upper
        // bound that validatePasswordRules enforces.
        mBinding.editPwd.filters = arrayOf(passwordFilter, InputFilter.LengthFilter(20))
        mBinding.editPwd2.filters = arrayOf(passwordFilter, InputFilter.LengthFilter(20))
    }

    /**
     * 处理确认按钮点击（带协议检查）
     */
    internal fun handleConfirmClickWithAgreement() {
        // A null Editable is treated as an empty password.
        val password1 = mBinding.editPwd.text?.toString() ?: ""
        val password2 = mBinding.editPwd2.text?.toString() ?: ""

        // 验证密码
        if (password1.isEmpty()) {
            ToastUtils.showToast(getString(string.txt_please_enter_psw))
            return
        }
        if (password2.isEmpty()) {
            ToastUtils.showToast(getString(string.txt_please_enter_psw_again))
            return
        }
        // The checks run in order and each failure shows one toast and returns, so only the first
        // problem is reported.
        if (password1 != password2) {
            ToastUtils.showToast(getString(string.th_label_password_entered_is_inconsistent))
            return
        }
        // 验证密码规则
        val validationError = validatePasswordRules(password1)
        // A non-null result is already a localized message from validatePasswordRules.
        if (validationError != null) {
            ToastUtils.showToast(validationError)
            return
        }

        // 检查协议是否勾选
        if (!mBinding.agreementLayout.ivCheck.isChecked) {
            // 显示协议弹窗
            showAgreementDialog(password1)
            // Registration is deferred to the dialog. The password was passed along, so confirming
            // the dialog registers this same value.
            return
        }
        // 协议已勾选，直接注册
        TLog.i(TAG, "Password validated, registering")
        // The loading dialog must be shown here because the result observer always calls
        // hiddenSubmitDialog.
        showLoadingDialog()
        resetPassword(password1)
    }

    /**
     * 显示协议弹窗
     */
    private fun showAgreementDialog(password: String) {
        val agreementDialog = AgreementDialog().apply {
            agreementClickListener = object : AgreementDialog.AgreementClickListener {
                override fun onConfirm() {
                    // 用户点击确定，自动勾选协议并执行注册
                    this@EmailRegisterPasswordFragment.mBinding.agreementLayout.ivCheck.isChecked = true
                    TLog.i(TAG, "Registering password after agreement")
                    showLoadingDialog()
                    resetPassword(password)
                }
                override fun onPrivacyAgreement() {
                    // 隐私协议页面
                    RouteNavigator.instance.build("/agreement/agreement")
                        .withInt("agreement_type", 2)
                        .navigate()
                }
                override fun onRegisterAgreement() {
                    // 注册协议页面
                    RouteNavigator.instance.build("/agreement/agreement")
                        .withInt("agreement_type", 1)
                        .navigate()
                }
            }
        }
        // childFragmentManager ties the dialog to this fragment's lifecycle.
        agreementDialog.show(childFragmentManager, "agreementDialog")
    }

    /**
     * 验证密码规则
     */
    private fun validatePasswordRules(password: String): String? {
        // Rules are checked in order and the first failing one returns its message, while null
        // means valid. For example, "abc12345" passes, "abcdefgh" fails the number rule and
        // "abc123" fails the length rule.
        val hasLengthRule = password.length in 8..20
        if (!hasLengthRule) {
            return getString(string.txt_password_length_error)
        }

        val hasLetter = password.any { it in 'a'..'z' || it in 'A'..'Z' }
        if (!hasLetter) {
            return getString(string.txt_password_letter_error)
        }

        val hasNumber = password.any { it.isDigit() }
        if (!hasNumber) {
            return getString(string.txt_password_number_error)
        }

        // 验证密码不包含非法特殊字符（只允许字母、数字）
        val hasInvalidChar = password.any { !(it in 'a'..'z' || it in 'A'..'Z' || it.isDigit()) }
        if (hasInvalidChar) {
            return getString(string.txt_password_special_char_error)
        }

        return null
    }

    /**
     * With inclusive false, email_register_input_fragment stays on the back stack and becomes the
     * visible destination.
     */
    override fun goBack(btn: View?) {
        TLog.i(TAG, "Navigating back to email register input page")
        // 返回注册账号页面
        findNavController().popBackStack(R.id.email_register_input_fragment, false)
    }

    /**
     * These accessors hand the base class the views it drives, such as the show-password toggles.
     */
    override fun getCloseButton(): View = mBinding.ivClose

    override fun getConfirmButton(): TextView = mBinding.btnConfirm

    override fun getPassword1EditText(): EditText = mBinding.editPwd

    override fun getPassword2EditText(): EditText = mBinding.editPwd2

    override fun getShowPassword1Button(): View = mBinding.ivShowPwd

    override fun getShowPassword2Button(): View = mBinding.ivShowPwd2

    override fun initViewModel() {
        // The base observers are registered before the registration observer.
        super.initViewModel()
        // 监听邮箱注册结果
        registerViewModel.emailRegisterResult.observe(this) { result ->
            hiddenSubmitDialog()
            // A success result carrying null is reported as a network failure instead of a
            // success.
            result.onSuccess { accountInfo ->
                // 注册成功且自动登录成功，显示提示并跳转首页
                var success = accountInfo != null
                if (success) {
                    TLog.i(TAG, "Email register success, logging in automatically")
                    ToastUtils.showToast(getString(string.txt_success))
                    // 保存扩展信息到 AccountViewModel
                    AccountViewModel.getInstance().saveExtendedAccessInfo(requireContext(), accountInfo as ExtendedTclAccessInfo?)
                }
                if (!success) {
                    // 显示提示信息
                    ToastUtils.showToast(getString(string.txt_network_fail_retry))
                }
            }.onFailure { error ->
                // 注册失败，显示错误提示
                if (error is LoginThrowable) {
                    // LoginThrowable carries tclError. Its code and message are mapped by
                    // AccountApiErrorMapper with txt_network_fail_retry as the fallback resource,
                    // and orEmpty turns a null result into an empty toast text.
                    val tclError = error.tclError
                    val errorCode = tclError?.code
                    val errorMsg = tclError?.message
                    ToastUtils.showToast(AccountApiErrorMapper.getMessage(requireContext(), errorCode, errorMsg, string.txt_network_fail_retry).orEmpty())
                } else {
                    // Other errors show their own message, or the generic retry text when that
                    // message is null or empty.
                    val errorMsg = error?.message
                    ToastUtils.showToast(if (!errorMsg.isNullOrEmpty()) errorMsg else getString(string.txt_network_fail_retry))
                }
            }
        }
    }

    /**
     * Overrides the base reset hook to register instead. account and code are inherited, and both
     * click paths reach this method after showLoadingDialog.
     */
    override fun resetPassword(password: String) {
        TLog.i(TAG, "Registering email account: $account")
        // 使用 RegisterViewModel 完成邮箱注册
        registerViewModel.registerWithEmail(account, password, code)
    }

    /**
     * Left empty because the outcome is handled by the emailRegisterResult observer.
     */
    override fun handleResetSuccess() {
        // 注册成功后由 AccountViewModel 处理登录,这里不需要额外操作
    }
}
