/*
 * Drives the login screen: the user enters a phone number or email, chooses SMS-code or password
 * login, and picks a country or region, and the fragment then starts the matching request on
 * EmailLoginViewModel or PhoneLoginViewModel. Whether the account field expects an email or a
 * phone number comes from isEmailLoginMode, which depends on whether currentCountryConfig is set,
 * so every country change goes through applyCurrentConfig to rebuild the inputs. In email mode a
 * login first requests the account route, and only that request's observer continues to
 * proceedWithActualLogin; phone mode goes there directly. LiveData observers registered in
 * initViewModel hide the loading dialog and then navigate, save access info, start the captcha or
 * show an error toast. Text watchers keep mEditPhoneNum and the confirm button state in step with
 * what is typed.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbebex.bean.AccountRouteResponse
import com.obbebex.bean.ExtendedTclAccessInfo
import com.obbebex.dialog.MultiOfflineDialog
import com.obbebex.viewmodel.AccountViewModel
import app.common.MarketUtils
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentLoginMainBinding
import com.ralsadex.bmloginui.ui.dialog.AgreementDialog
import com.ralsadex.bmloginui.utils.CaptchaController
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.bmloginui.viewmodel.PhoneLoginViewModel
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libaccount.utils.TelephonyUtil
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.bean.CountryConfig
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import com.blankj.utilcode.util.GsonUtils
import app.error.ErrorCode
import app.errors.ErrorMessageResolver
import route.nav.RouteNavigator
import ui.ToastUtils
import dallatec.utils.PxConvert
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * 登录主页面
 */
class LoginMainFragment : BaseLoginFragment<LoginuiFragmentLoginMainBinding>() {

    companion object {
        private const val TAG = "LoginMainFragment"
    }

    // 邮箱登录ViewModel
    internal val emailLoginViewModel: EmailLoginViewModel by viewModels()

    // 手机登录ViewModel
    private val phoneLoginViewModel: PhoneLoginViewModel by viewModels()

    // 登录方式
    internal var mLoginType: LoginType = LoginType.SMS_CODE

    // 登录方式枚举
    enum class LoginType {
        /**
         * Default mode. mLoginType keeps its value across applyCurrentConfig, so a country change
         * re-applies the chosen mode instead of resetting it.
         */
        SMS_CODE,   // 短信验证码登录（默认）
        PASSWORD    // 密码登录
    }

    /**
     * Created on first use, which happens in initBinding when it is added as a lifecycle observer,
     * so requireContext must already succeed there; it is given a LoginCaptchaListener that wraps
     * this fragment.
     */
    internal val mCaptchaController: CaptchaController by lazy {
        CaptchaController(requireContext(), listener = LoginCaptchaListener(this))
    }


    // 验证码验证目的
    internal var captchaPurpose: CaptchaPurpose? = null

    /**
     * 验证码验证用途
     */
    internal enum class CaptchaPurpose {
        /**
         * Set just before mCaptchaController.validate() is launched, and records which flow
         * started the captcha: sending an email code from proceedWithActualLogin, or retrying a
         * password login after the server asked for validation.
         */
        SEND_EMAIL_CODE,      // 获取邮箱验证码
        EMAIL_PASSWORD_LOGIN  // 邮箱密码登录
    }

    // 当前输入的账号（手机号或邮箱）
    internal var mEditPhoneNum: String? = null

    // 保存当前国家配置
    private var currentCountryConfig: CountryConfig? = null

    // 密码是否可见标志
    internal var mShowPsw = false

    // 密码登录待验证信息缓存
    internal var pendingValidate: String? = null
    /**
     * When pendingValidate is not empty, loginWithPassword calls loginWithPasswordValidate instead
     * of loginWithPassword. pendingLoginErrorMessage holds the server message from the failure
     * that triggered the captcha, and both fields are cleared after a successful email login.
     */
    internal var pendingLoginErrorMessage: String? = null

    // 保存TextWatcher引用，用于在onDestroyView中移除
    private var accountTextWatcher: TextWatcher? = null
    /**
     * Kept so onDestroyView can remove exactly these instances, and so ensureTextWatchersAttached
     * can tell from null whether a watcher still needs adding.
     */
    private var passwordTextWatcher: TextWatcher? = null

    /**
     * 获取国家列表
     */
    private fun getCountryList(): List<CountryConfig> {
        // Every country lookup in this class matches against this list by countryCode.
        return HostHelper.getCountryList()
    }

    /**
     * 获取当前国家名称
     */
    private fun getCurrentCountryName(): String {
        // Empty string when no country is chosen; updateCountryRegionDisplay treats that empty
        // result as the "please select" state.
        return currentCountryConfig?.let {
            HostHelper.getCountryName(it)
        } ?: ""
    }

    /**
     * 判断当前是否为邮箱登录
     * @return true表示显示邮箱UI，false表示显示手机号UI
     */
    private fun isEmailLoginMode(): Boolean {
        // 优先使用当前选择的国家/地区的config配置
        // 如果用户已选择国家，以该国家的配置为准
        return if (currentCountryConfig != null) {
            // 用户已选择国家，返回该国家是否支持邮箱登录
            HostHelper.isLoginEmailMultiSupported()
        } else {
            // 用户未选择国家，默认使用系统国家码判断
            val countryCode = HostHelper.getSystemCountryCode()
            // Without a chosen country the system country code decides: "CN" in any case, e.g.
            // "cn", gives phone mode, while any other code, or null, gives email mode. With a
            // chosen country the answer comes from HostHelper.isLoginEmailMultiSupported()
            // instead.
            val isChina = countryCode?.equals("CN", ignoreCase = true) == true
            !isChina
        }
    }

    /**
     * 判断是否为有效邮箱
     */
    private fun isValidEmail(email: String): Boolean {
        return email.contains("@") && email.contains(".")
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftInput(view: View) {
        // Does nothing when the fragment has no context or the service is not an
        // InputMethodManager; the view's window token selects the window whose keyboard is closed.
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun initBinding() {
        // Order matters here. changeSmsLogin sets the default SMS layout first. The account
        // watcher is attached before applyCurrentConfig and prefillAccount, so their setText calls
        // update mEditPhoneNum and the clear button through it. Listeners are set only once the
        // binding views exist.
        super.initBinding()
        // 默认切换到短信登录
        changeSmsLogin()
        // 确认按钮按钮默认不可点击
        mBinding.tvConfirm.isEnabled = false
        // Registering the controller also forces its lazy creation at this point.
        lifecycle.addObserver(mCaptchaController)
        // 手机号/邮箱输入监听
        accountTextWatcher = AccountTextWatcher(WeakReference(this))
        mBinding.editPhone.addTextChangedListener(accountTextWatcher)

        // 初始化国家配置和UI（包括邮箱/手机模式）
        applyCurrentConfig()

        // 自动填充上次登录的手机号码/邮箱
        prefillAccount()

        // 密码输入监听
        passwordTextWatcher = PasswordTextWatcher(WeakReference(this))
        mBinding.editPwd.addTextChangedListener(passwordTextWatcher)
        // Reads the field once more, trimmed, so mEditPhoneNum matches whatever prefillAccount
        // left in it before the first button check.
        mEditPhoneNum = mBinding.editPhone.text?.toString()?.trim()
        // Posting defers the check until after the key has been applied to the text. Returning
        // false leaves the key event unconsumed, so the EditText still handles it.
        mBinding.editPwd.setOnKeyListener { _, _, _ ->
            mBinding.editPwd.post { checkConfirmClickable() }
            false
        }

        // Sets the initial enabled state and alpha once the inputs and the country state are in
        // place.
        checkConfirmClickable()

        // 点击短信登录/密码登录切换监听
        mBinding.tvLoginType.setOnClickListener(
            LoginTypeSwitchClickListener(
                mBinding.tvLoginType,
                300L,
                this
            )
        )

        // 点击密码可见性切换监听
        mBinding.ivShowPsw.setOnClickListener(
            PasswordVisibilityClickListener(mBinding.ivShowPsw, 300L, this)
        )

        // 点击确认按钮
        mBinding.tvConfirm.setOnClickListener(
            AgreementCheckClickListener(mBinding.tvConfirm, 300L, this)
        )

        // 清除输入框内容
        mBinding.ivClear.setOnClickListener(
            ClearPhoneClickListener(mBinding.ivClear, 300L, this)
        )

        // 设置协议文字
        setupAgreementText()

        // 点击Logo
        mBinding.ivLoginLogo.setOnClickListener(
            BackdoorClickListener(mBinding.ivLoginLogo, 300L, this)
        )

        // 点击地区文字选择国家/地区
        mBinding.tvCountryRegion.setOnClickListener(
            CountrySelectClickListener(mBinding.tvCountryRegion, 300L, this)
        )

        // 点击箭头按钮选择国家/地区
        mBinding.ivCountryArrow.setOnClickListener(
            CountryClickListener(mBinding.ivCountryArrow, 300L, this)
        )

        // 点击忘记密码跳转
        mBinding.tvForgetPsw.setOnClickListener(
            ForgotPasswordClickListener(mBinding.tvForgetPsw, 300L, this)
        )

        // 点击立即注册跳转
        mBinding.tvRegisterNow.setOnClickListener(
            EmailRegisterClickListener(mBinding.tvRegisterNow, 300L, this)
        )

        // If the highlighted phrase is not found in the full string, the view keeps the text it
        // already had.
        setupRegisterNowText()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each observer is bound to the fragment itself through observe(this). All of them except
        // the IP one call hiddenSubmitDialog before acting on their Result.
        setupEmailViewModelObservers()
        setupPhoneViewModelObservers()
        setupAccountRouteObservers()
        setupCountryByIPObservers()
    }

    /**
     * 确保TextWatcher正确连接
     */
    private fun ensureTextWatchersAttached() {
        // 手机号/邮箱输入监听
        if (accountTextWatcher == null) {
            // Adds a watcher only when the field is null, that is after onDestroyView cleared it,
            // so onResume never attaches a second copy of a watcher that is still registered.
            accountTextWatcher = AccountTextWatcher(WeakReference(this))
            mBinding.editPhone.addTextChangedListener(accountTextWatcher)
        }

        // 密码输入监听
        if (passwordTextWatcher == null) {
            passwordTextWatcher = PasswordTextWatcher(WeakReference(this))
            mBinding.editPwd.addTextChangedListener(passwordTextWatcher)
        }

        TLog.d(TAG, "TextWatchers status - account: ${accountTextWatcher != null}, password: ${passwordTextWatcher != null}")
    }

    /**
     * 手机号/邮箱输入框监听（在onDestroyView中移除）
     */
    private class AccountTextWatcher(private val fragmentRef: WeakReference<LoginMainFragment>) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The weak reference keeps the watcher from holding the fragment alive; once the
            // fragment is collected, edits are ignored.
            val fragment = fragmentRef.get() ?: return
            fragment.mEditPhoneNum = s?.toString()?.trim()
            // 如果手机号一输入内容，显示清空button，否则隐藏
            fragment.mBinding.ivClear.visibility =
                if (fragment.mEditPhoneNum.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Every edit, including clearing the field, re-evaluates the confirm button.
            fragment.checkConfirmClickable()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * 密码输入框监听（在onDestroyView中移除）
     */
    private class PasswordTextWatcher(private val fragmentRef: WeakReference<LoginMainFragment>) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            val fragment = fragmentRef.get() ?: return
            // In this TextWatcher callback, count is the number of characters inserted by this
            // change, not the total length of the field.
            TLog.d(TAG, "PasswordTextWatcher: password length=$count, loginType=${fragment.mLoginType}")
            // Any password edit, including deletion, re-evaluates the confirm button.
            fragment.checkConfirmClickable()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * 页面数据加载
     */
    override fun loadData() {
        // initDefaultCountryConfig returns early when a country is already set, so repeated loads
        // keep the user's choice.
        showSuccess()
        // 默认选择国家配置（仅在未选择时调用一次）
        initDefaultCountryConfig()
        // The kick-out flag and date come from the hosting activity's intent. Without an activity
        // or without the extra, the flag defaults to false and no dialog is shown.
        val kickLoginOut = activity?.intent?.getBooleanExtra("kickLoginOut", false) ?: false
        val kickLoginTime = activity?.intent?.getStringExtra("kickLoginDate")
        if (kickLoginOut) showKickLoginOutDialog(kickLoginTime)
    }

    /**
     * onResume：重新连接输入监听、刷新国家配置并预填账号
     */
    override fun onResume() {
        super.onResume()
        // Reattaches the watchers removed in onDestroyView, then compares the cached country with
        // the current one. A change rebuilds the inputs, which clears them, so prefillAccount
        // refills the saved account afterwards; no change only refreshes the region label.
        ensureTextWatchersAttached()
        // 检查国家配置是否有变化，如果有变化则刷新UI
        val countryChanged = refreshCountryFromCache()
        if (countryChanged) {
            applyCurrentConfig()
            // 确保手机号保持最新状态
            prefillAccount()
        } else {
            updateCountryRegionDisplay()
        }
    }

    /**
     * 从缓存中刷新国家配置
     *
     * @return true 如果国家配置发生了变化，false 如果没有变化
     */
    private fun refreshCountryFromCache(): Boolean {
        // Returns true only when the cached JSON parses, its countryCode is in the supported list,
        // and the matched entry differs from currentCountryConfig by !=. Any exception while
        // reading or parsing is swallowed and counts as no change.
        var hasChanged = false

        // 检查当前缓存的国家配置是否与currentCountryConfig一致
        try {
            val accountInfo = com.ralsadex.libregion.UserHelper.getAccountInfo()
            if (accountInfo != null && accountInfo.isNotEmpty()) {
                val countryList = getCountryList()
                try {
                    val cachedConfig = GsonUtils.fromJson(accountInfo, CountryConfig::class.java)
                    val matchedConfig =
                        countryList.find { it.countryCode == cachedConfig.countryCode }

                    if (matchedConfig != null && matchedConfig != currentCountryConfig) {
                        // setCurrentCountry also calls HostHelper.loginCountry, so this updates
                        // the shared host state, not only the field.
                        setCurrentCountry(matchedConfig)
                        hasChanged = true
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        return hasChanged
    }

    /**
     * onDestroyView：移除TextWatcher并清理资源
     */
    override fun onDestroyView() {
        // Removes both watchers and nulls the fields, so the next onResume goes through
        // ensureTextWatchersAttached and attaches new ones. Any failure while clearing focus,
        // hiding the keyboard or dropping listeners is only logged.
        super.onDestroyView()
        
        // 移除TextWatcher
        accountTextWatcher?.let { watcher ->
            mBinding.editPhone.removeTextChangedListener(watcher)
        }
        passwordTextWatcher?.let { watcher ->
            mBinding.editPwd.removeTextChangedListener(watcher)
        }
        
        // 清空引用
        accountTextWatcher = null
        passwordTextWatcher = null
        
        // 清除输入框焦点和监听器
        try {
            mBinding.editPhone.clearFocus()
            mBinding.editPwd.clearFocus()
            
            // requireContext throws when the fragment is detached, and that lands in the catch
            // below.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(mBinding.editPhone.windowToken, 0)
            imm?.hideSoftInputFromWindow(mBinding.editPwd.windowToken, 0)
            
            // 清除所有键盘监听器
            mBinding.editPhone.onFocusChangeListener = null
            mBinding.editPwd.onFocusChangeListener = null
            mBinding.editPhone.setOnEditorActionListener(null)
            mBinding.editPwd.setOnEditorActionListener(null)
        } catch (e: Exception) {
            TLog.w(TAG, "Error clearing EditText resources: ${e.message}")
        }
    }

    /**
     * 弹框提示服务器踢人信息
     */
    private fun showKickLoginOutDialog(kickLoginTime: String?) {
        // The date string from the intent is passed to the dialog as its "time" argument. The
        // dialog cannot be cancelled and is shown through the activity's fragment manager, which
        // requires the activity to be a FragmentActivity for the cast.
        val dialog = MultiOfflineDialog()
        val bundle = Bundle()
        bundle.putString("time", kickLoginTime)
        dialog.priority = 6
        dialog.arguments = bundle
        dialog.isCancelable = false
        dialog.show((activity as FragmentActivity).supportFragmentManager, "showOffline")
    }


    /**
     * 检查确认按钮是否可点击
     */
    private fun checkConfirmClickable() {
        // 根据登录方式判断需要检查的条件
        val isClickable = when (mLoginType) {
            // Password mode needs a valid account, a non-empty password and a chosen country; SMS
            // mode drops the password condition. Example: PASSWORD in phone mode with
            // "13800138000", a chosen country and an empty password gives false, so the button is
            // disabled at alpha 0.5.
            LoginType.PASSWORD -> {
                // 密码登录：需要邮箱/手机号正确 + 密码不为空 + 国家已选择
                val password = mBinding.editPwd.text?.toString()
                val account = mEditPhoneNum
                val isAccountValid = isAccountValid(account)
                val hasPassword = !password.isNullOrEmpty()
                isAccountValid && hasPassword && currentCountryConfig != null
            }
            LoginType.SMS_CODE -> {
                // 验证码登录：需要邮箱/手机号正确 + 国家已选择
                val account = mEditPhoneNum
                val isAccountValid = isAccountValid(account)
                isAccountValid && currentCountryConfig != null
            }
        }

        mBinding.tvConfirm.isEnabled = isClickable
        mBinding.tvConfirm.alpha = if (isClickable) 1.0f else 0.5f
    }

    /**
     * 验证账号格式（邮箱或手机号）
     */
    private fun isAccountValid(account: String?): Boolean {
        // Null or whitespace-only accounts fail at once. Email mode uses isValidEmail; phone mode
        // needs exactly 11 characters, all digits, so "13800138000" passes while "1380013800" (10
        // digits) or "1380013800a" fails.
        if (account.isNullOrBlank()) return false
        return if (isEmailLoginMode()) {
            // 邮箱格式验证
            isValidEmail(account)
        } else {
            // 手机号验证（11位数字）
            account.trim().length == 11 && account.all { it.isDigit() }
        }
    }

    /**
     * 切换到密码登录
     */
    internal fun changePswLogin() {
        // Shows the password block and the forgot-password link, and hides the auto-create tip.
        // The switch label is changed to offer SMS login and the confirm text reads as login. The
        // top margin is 25 dp here against 14 dp in changeSmsLogin.
        mBinding.tvCreateTip.visibility = View.GONE

        // 已选择中国时不显示"立即注册"
        mBinding.tvRegisterNow.visibility =
            if (HostHelper.isSelectedCn()) View.GONE else View.VISIBLE

        mBinding.tvForgetPsw.visibility = View.VISIBLE
        mBinding.clPsw.visibility = View.VISIBLE
        // The layout params must be assigned back to the view for the new top margin to take
        // effect.
        val params = mBinding.tvLoginType.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = PxConvert.dp2px(25f)
        mBinding.tvLoginType.layoutParams = params
        mBinding.tvLoginType.text = getString(com.ZalleNia.R.string.txt_login_by_sms)
        mBinding.tvConfirm.text = getString(com.ZalleNia.R.string.txt_login)
        // mLoginType is set before checkConfirmClickable, so the check applies the password rules.
        mLoginType = LoginType.PASSWORD
        checkConfirmClickable()
    }

    /**
     * 切换到短信登录
     */
    internal fun changeSmsLogin() {
        // 仅手机号登录模式显示"没有账号，将自动创建"提示
        mBinding.tvCreateTip.visibility = if (!isEmailLoginMode()) View.VISIBLE else View.GONE

        // 已选择中国时不显示"立即注册"
        mBinding.tvRegisterNow.visibility =
            if (HostHelper.isSelectedCn()) View.GONE else View.VISIBLE

        // Hiding the password block goes with SMS_CODE, whose button check ignores the password.
        // The switch label then offers password login, and the confirm button reads as a request
        // for a verification code.
        mBinding.tvForgetPsw.visibility = View.GONE
        mBinding.clPsw.visibility = View.GONE
        val params = mBinding.tvLoginType.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = PxConvert.dp2px(14f)
        mBinding.tvLoginType.layoutParams = params
        mBinding.tvLoginType.text = getString(com.ZalleNia.R.string.txt_login_by_psw)
        mBinding.tvConfirm.text = getString(com.ZalleNia.R.string.txt_get_verification)
        // Set before the check so the SMS rules apply.
        mLoginType = LoginType.SMS_CODE
        checkConfirmClickable()
    }

    internal fun proceedWithLogin() {
        // The account is read trimmed; an empty value shows a toast and stops. In email mode only
        // the account route request is sent here, and the login continues from its observer in
        // setupAccountRouteObservers.
        val account = mEditPhoneNum?.trim()
        if (account.isNullOrEmpty()) {
            ToastUtils.showToastRes(com.ZalleNia.R.string.txt_please_enter_phone_or_email)
            return
        }

        TLog.i(TAG, "Starting login process for account: $account")

        // 邮箱模式先调用 getAccountRoute，手机号模式直接登录
        if (isEmailLoginMode()) {
            emailLoginViewModel.getAccountRoute(account, null)
        } else {
            // 手机号模式，不调用 getAccountRoute，直接进行登录
            TLog.i(TAG, "Phone login mode detected, skip account route and proceed directly")
            proceedWithActualLogin()
        }
    }

    private fun proceedWithActualLogin() {
        // PASSWORD goes to loginWithPassword for both account kinds. SMS_CODE in email mode shows
        // the loading dialog and starts captcha validation. SMS_CODE in phone mode sends the code
        // at once.
        when (mLoginType) {
            LoginType.PASSWORD -> {
                loginWithPassword()
            }
            LoginType.SMS_CODE -> {
                if (isEmailLoginMode()) {
                    // 邮箱验证码登录：先进行验证码验证，再发送邮箱验证码
                    captchaPurpose = CaptchaPurpose.SEND_EMAIL_CODE
                    showLoadingDialog()
                    // validate runs in a coroutine in lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    lifecycleScope.launch {
                        mCaptchaController.validate()
                    }
                } else {
                    // 手机验证码登录：发送手机验证码
                    sendSmsCode()
                }
            }
        }
    }

    /**
     * 发送短信验证码（手机登录）
     */
    private fun sendSmsCode() {
        // On a failed format check only a toast appears; no loading dialog has been shown yet at
        // that point.
        if (!TelephonyUtil.validateMobilePhone(mEditPhoneNum)) {
            ToastUtils.showToastRes(com.ZalleNia.R.string.txt_please_enter_right_phone)
            return
        }

        // 隐藏软键盘
        mBinding.editPhone.clearFocus()
        hideSoftInput(mBinding.editPhone)
        // The loading dialog opened here is closed by hiddenSubmitDialog in the phone
        // sendCodeResult observer.
        showLoadingDialog()

        // 使用手机登录ViewModel发送验证码
        phoneLoginViewModel.sendVerificationCode(
            account = mEditPhoneNum!!,
            sceneType = 2,
            extraParam = null
        )
    }

    /**
     * 密码登录
     */
    private fun loginWithPassword() {
        // Checks run in this order: password presence, then phone format in phone mode only, then
        // hiding the keyboard and showing the loading dialog, then the request. Email mode has no
        // format check in this method.
        val password = mBinding.editPwd.text?.toString()
        if (password.isNullOrEmpty()) {
            ToastUtils.showToastRes(com.ZalleNia.R.string.txt_please_enter_psw)
            return
        }

        // 验证手机号（仅手机模式）
        if (!isEmailLoginMode()) {
            if (!TelephonyUtil.validateMobilePhone(mEditPhoneNum)) {
                ToastUtils.showToastRes(com.ZalleNia.R.string.txt_please_enter_right_phone)
                return
            }
        }

        // 隐藏软键盘
        mBinding.editPhone.clearFocus()
        hideSoftInput(mBinding.editPhone)
        showLoadingDialog()

        // 密码登录先不做验证码验证，返回需要验证的错误后再弹出验证码
        if (isEmailLoginMode()) {
            // 如果有待验证信息，使用 loginWithPasswordValidate
            if (!pendingValidate.isNullOrEmpty()) {
                // A non-empty pendingValidate switches to the validated call with the same account
                // and password.
                emailLoginViewModel.loginWithPasswordValidate(
                    account = mEditPhoneNum!!,
                    password = password,
                    validate = pendingValidate!!
                )
            } else {
                emailLoginViewModel.loginWithPassword(
                    account = mEditPhoneNum!!,
                    password = password
                )
            }
        } else {
            // 使用手机ViewModel进行密码登录
            phoneLoginViewModel.loginWithPassword(
                account = mEditPhoneNum!!,
                password = password
            )
        }
    }

    /**
     * 初始化默认的国家配置
     * 顺序：中国（国内版）> 缓存的国家配置 > IP 自动识别
     */
    private fun initDefaultCountryConfig() {
        // 只有在未选择国家时才进行初始化
        if (currentCountryConfig != null) {
            return
        }

        // 获取国家列表
        val countryList = getCountryList()
        // Priority: a non-global market picks "CN" from the list and also saves it. Otherwise a
        // cached config whose countryCode is in the supported list is used, without being saved
        // again. Otherwise the country is requested by IP and set later in
        // setupCountryByIPObservers. A non-global build with no "CN" entry falls through to the
        // cache and IP steps.
        val isGlobalVersion = MarketUtils.isGlobalMarket()

        // 中国版默认设置为中国
        if (!isGlobalVersion) {
            val chinaConfig = countryList.firstOrNull { it.countryCode == "CN" }
            if (chinaConfig != null) {
                currentCountryConfig = chinaConfig
                HostHelper.loginCountry(chinaConfig)
                UserHelper.saveCountryConfig(chinaConfig)
                TLog.i(TAG, "Domestic version: set default country to China")
                applyCurrentConfig() // 立即应用国家配置，更新UI
                return
            }
        }

        // 检查是否有缓存的国家配置
        val cachedAccountInfo = com.ralsadex.libregion.UserHelper.getAccountInfo()
        if (!cachedAccountInfo.isNullOrEmpty()) {
            try {
                // A parse failure is logged and falls through to the IP request, as does a cached
                // code that is not in the list.
                val cachedConfig = GsonUtils.fromJson(
                    cachedAccountInfo, com.ralsadex.libregion.bean.CountryConfig::class.java
                )
                // 验证缓存的国家是否在当前支持列表中
                val matchedConfig =
                    countryList.find { it.countryCode == cachedConfig.countryCode }

                if (matchedConfig != null) {
                    currentCountryConfig = matchedConfig
                    HostHelper.loginCountry(matchedConfig)
                    TLog.i(TAG, "Using cached country: ${matchedConfig.cnName} (${matchedConfig.countryCode})")
                    applyCurrentConfig()
                    return
                } else {
                    TLog.w(TAG, "Cached country ${cachedConfig.countryCode} not in current supported list")
                }
            } catch (e: Exception) {
                TLog.e(TAG, "Failed to parse cached country: ${e.message}")
            }
        }

        // 如果没有缓存或缓存无效，进行IP自动识别
        TLog.i(TAG, "No cached country, requesting country by IP")
        // This request is asynchronous. Until the result arrives currentCountryConfig stays null,
        // so the confirm button stays disabled and isEmailLoginMode relies on the system country
        // code.
        emailLoginViewModel.getCountryByIP()
    }

    /**
     * 根据配置更新国家/地区显示
     */
    @SuppressLint("ResourceAsColor")
    private fun updateCountryRegionDisplay() {
        // 中国版 App 不显示国家选择 UI
        if (!MarketUtils.isGlobalMarket()) {
            // 中国版：隐藏国家选择相关 UI
            mBinding.tvCountryRegion.visibility = View.GONE
            // Non-global builds hide the picker, arrow and spacer, and return before any country
            // name is read.
            mBinding.ivCountryArrow.visibility = View.GONE
            mBinding.spaceView.visibility = View.GONE
            TLog.i(TAG, "China version: hide country selection UI")
            return
        }

        // 国外版：正常显示国家选择 UI
        val countryName = getCurrentCountryName()

        // An empty name means no country is chosen; the placeholder is drawn in the faded color
        // and a chosen name in the normal text color.
        if (countryName.isEmpty()) {
            // 未选择状态
            mBinding.tvCountryRegion.text = getString(com.ZalleNia.R.string.txt_please_select_country)
            mBinding.tvCountryRegion.setTextColor(
                ContextCompat.getColor(requireContext(), com.dallatec.R.color.main_text_color_20)
            )
        } else {
            // 已选择状态
            mBinding.tvCountryRegion.text = countryName
            mBinding.tvCountryRegion.setTextColor(
                ContextCompat.getColor(requireContext(), com.dallatec.R.color.main_text_color)
            )
        }
        mBinding.tvCountryRegion.visibility = View.VISIBLE
    }

    /**
     * 根据配置更新登录页面UI（统一的初始化方法）
     */
    private fun applyCurrentConfig() {
        // 更新地区显示
        updateCountryRegionDisplay()
        // 应用登录模式
        configureAccountInputUI()
        // 更新创建提示文本
        val createTipText =
            if (isEmailLoginMode()) getString(com.ZalleNia.R.string.txt_auto_create_account_email)
            else getString(com.ZalleNia.R.string.txt_auto_create_account)
        // The tip text is chosen by account kind here, but changeSmsLogin and changePswLogin
        // decide whether it is visible.
        mBinding.tvCreateTip.text = createTipText
        // 根据当前登录类型切换UI
        when (mLoginType) {
            // Re-applies the current mode so visibility and labels match the new account kind.
            // Both fields are then cleared; with the watcher attached, setText(null) sets
            // mEditPhoneNum to "", so the clear button below hides. Callers that want to keep
            // typed text must read it before this call and restore it afterwards, as the IP
            // observer does.
            LoginType.PASSWORD -> changePswLogin()
            LoginType.SMS_CODE -> changeSmsLogin()
        }
        // 清除手机号和密码内容
        mBinding.editPhone.setText(null)
        mBinding.editPwd.setText(null)
        // 更新清除按钮显示状态
        mBinding.ivClear.visibility = if (mEditPhoneNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        // 触发按钮状态检查
        checkConfirmClickable()
    }

    /**
     * 配置账号输入UI（手机号或邮箱）
     */
    private fun configureAccountInputUI() {
        // Email mode uses an email text input type and hides the phone code label; phone mode
        // switches to the phone keypad and shows the label. In both cases the field is made
        // editable and focusable again at the end.
        if (isEmailLoginMode()) {
            // 邮箱模式
            mBinding.editPhone.hint = getString(com.ZalleNia.R.string.txt_please_enter_email)
            mBinding.editPhone.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            mBinding.tvPhoneCode.visibility = View.GONE
        } else {
            // 手机号模式
            mBinding.editPhone.hint = getString(com.ZalleNia.R.string.txt_please_enter_phone_num)
            mBinding.editPhone.inputType = InputType.TYPE_CLASS_PHONE
            mBinding.tvPhoneCode.visibility = View.VISIBLE
        }

        // 确保可编辑
        mBinding.editPhone.isEnabled = true
        mBinding.editPhone.isFocusable = true
        mBinding.editPhone.isFocusableInTouchMode = true
    }

    /**
     * 国家选择点击 - 跳转到国家选择页面
     */
    internal fun openCountrySelectPage() {
        mNavController.navigate(R.id.login_main_to_country_select)
    }

    /**
     * 当前区域设置
     */
    private fun setCurrentCountry(country: CountryConfig) {
        // Updates the local field and HostHelper's login country but does not persist the choice;
        // the IP observer calls UserHelper.saveCountryConfig itself.
        currentCountryConfig = country
        HostHelper.loginCountry(country)
    }

    /**
     * 预填充账号（手机号或邮箱）
     */
    private fun prefillAccount() {
        // The saved phone is used only when HostHelper.isSelectedCn() is true. A saved account
        // name is applied afterwards, so when both exist the account name is what stays in the
        // field. Each setText goes through the account watcher.
        val savedPhoneNum = com.ralsadex.libregion.UserHelper.getIotCredential()
        if (!savedPhoneNum.isNullOrEmpty() && HostHelper.isSelectedCn()) {
            mBinding.editPhone.setText(savedPhoneNum)
        }

        val savedEmail = com.ralsadex.libregion.UserHelper.getAccountName()
        if (!savedEmail.isNullOrEmpty()) {
            mBinding.editPhone.setText(savedEmail)
        }
        Log.d(TAG, "save phone = $savedPhoneNum save email = $savedEmail")
    }

    /**
     * 创建Bundle用于导航（参数可为空值）
     */
    private fun createBundle(
        account: String?,
        isFromForgotPassword: Boolean = false,
        prefillAccount: String? = null
    ): android.os.Bundle {
        // Null account or prefill values are left out of the bundle rather than stored; the
        // forgot-password flag is always written.
        return android.os.Bundle().apply {
            account?.let { putString("account", it) }
            putBoolean("is_forgot_password", isFromForgotPassword)
            prefillAccount?.let { putString("prefill_account", it) }
        }
    }

    /**
     * 跳转到邮箱/手机验证码输入页面
     */
    private fun navigateToSmsCode(account: String) {
        // Both branches build the same bundle and pass navOptions; only the destination, email or
        // phone code page, differs.
        if (isEmailLoginMode()) {
            // 跳转到邮箱验证码输入页面
            val bundle = createBundle(account, isFromForgotPassword = false)
            mNavController.navigate(
                R.id.login_main_to_email_sms, bundle, navOptions
            )
        } else {
            // 跳转到手机验证码输入页面
            val bundle = createBundle(account, isFromForgotPassword = false)
            mNavController.navigate(
                R.id.login_main_to_phone_sms, bundle, navOptions
            )
        }
    }

    /**
     * 跳转邮箱/手机忘记密码页面（动态选择目标页面）
     */
    internal fun navigateToForgotPassword() {
        // The current account goes into both "account" and "prefill_account" with
        // is_forgot_password set to true. The destination follows the account kind at the moment
        // of the call.
        val bundle = createBundle(mEditPhoneNum, isFromForgotPassword = true, prefillAccount = mEditPhoneNum)

        if (isEmailLoginMode()) {
            mNavController.navigate(R.id.login_main_to_email_forgot, bundle, navOptions)
        } else {
            mNavController.navigate(R.id.login_main_to_phone_forgot, bundle, navOptions)
        }
    }

    /**
     * 跳转邮箱立即注册页面
     */
    internal fun navigateToEmailRegister() {
        TLog.i(TAG, "Navigate to email register input page")
        val bundle = createBundle(mEditPhoneNum, isFromForgotPassword = false, prefillAccount = mEditPhoneNum)
        // Unlike the other navigations in this class, this one passes no navOptions.
        mNavController.navigate(R.id.login_main_to_email_register_input, bundle)
    }

    /**
     * 设置邮箱ViewModel的观察者
     */
    private fun setupEmailViewModelObservers() {
        // 观察发送验证码结果（邮箱）
        emailLoginViewModel.sendCodeResult.observe(this) {
            // mEditPhoneNum is read when the result arrives, so the code page receives whatever
            // the field holds at that moment.
            TLog.d(TAG, "EMAIL sendCodeResult = $it")
            hiddenSubmitDialog()
            if (it.isSuccess) {
                TLog.i(TAG, "Email verification code sent successfully")
                navigateToSmsCode(mEditPhoneNum!!)
            } else {
                handleSendCodeError(it.exceptionOrNull(), "Email")
            }
        }

        // 观察登录结果（邮箱）
        emailLoginViewModel.emailLoginResult.observe(this) {
            TLog.d(TAG, "EMAIL loginResult = $it")
            hiddenSubmitDialog()
            if (it.isSuccess) {
                TLog.i(TAG, "Email login successful")
                // The success value is cast to ExtendedTclAccessInfo and passed to the shared
                // AccountViewModel. Clearing the pending fields makes the next password login
                // start without an old validate value.
                val accessInfo: ExtendedTclAccessInfo? = it.getOrNull() as ExtendedTclAccessInfo?
                AccountViewModel.getInstance().saveExtendedAccessInfo(context, accessInfo)
                pendingValidate = null
                pendingLoginErrorMessage = null
            } else {
                val throwable = it.exceptionOrNull()
                val tclError = (throwable as? com.ralsadex.bmloginui.utils.LoginThrowable)?.tclError
                val errorCode = tclError?.code
                // These two codes are the ones that start a captcha retry: the server message is
                // kept, the purpose is set to EMAIL_PASSWORD_LOGIN, and validation is launched
                // after the loading dialog was hidden above. Any other code, or a throwable that
                // is not a LoginThrowable (errorCode null), ends in a toast.
                if (errorCode == ErrorCode.NEED_CHECK_VALIDATED.code ||
                    errorCode == ErrorCode.PWD_ERROR_COUNT_MAX.code
                ) {
                    TLog.w(TAG, "Email password login need captcha validate (errorCode=$errorCode), showing captcha dialog")
                    pendingLoginErrorMessage = tclError?.message
                    captchaPurpose = CaptchaPurpose.EMAIL_PASSWORD_LOGIN
                    lifecycleScope.launch {
                        mCaptchaController.validate()
                    }
                } else {
                    handleLoginError(throwable, "Email")
                }
            }
        }
    }

    /**
     * 设置手机ViewModel的观察者
     */
    private fun setupPhoneViewModelObservers() {
        // 观察发送验证码结果（手机）
        phoneLoginViewModel.sendCodeResult.observe(this) {
            // Same pattern as the email observer: the loading dialog is hidden first, and success
            // navigates to the phone code page.
            TLog.d(TAG, "PHONE sendCodeResult = $it")
            hiddenSubmitDialog()
            if (it.isSuccess) {
                TLog.i(TAG, "Phone verification code sent successfully")
                navigateToSmsCode(mEditPhoneNum!!)
            } else {
                handleSendCodeError(it.exceptionOrNull(), "Phone")
            }
        }

        // 观察登录结果（手机）
        phoneLoginViewModel.phoneLoginResult.observe(this) {
            TLog.d(TAG, "PHONE loginResult = $it")
            hiddenSubmitDialog()
            if (it.isSuccess) {
                TLog.i(TAG, "Phone login successful")
                // Phone login saves a TclAccessInfo, not the extended type, and has no captcha
                // retry path.
                AccountViewModel.getInstance().saveAccessInfo(context, it.getOrNull() as TclAccessInfo?)
            } else {
                handleLoginError(it.exceptionOrNull(), "Phone")
            }
        }
    }

    /**
     * 处理登录错误
     */
    private fun handleLoginError(exception: Throwable?, loginType: String) {
        // handleLoginError and handleSendCodeError differ only in their log text; both end in
        // showErrorMessage.
        TLog.e(TAG, "$loginType login failed: ${exception?.message}")
        showErrorMessage(exception)
    }

    /**
     * 处理发送验证码错误
     */
    private fun handleSendCodeError(exception: Throwable?, loginType: String) {
        TLog.e(TAG, "$loginType send verification code failed: ${exception?.message}")
        showErrorMessage(exception)
    }

    /**
     * 设置Account Route ViewModel的观察者
     */
    private fun setupAccountRouteObservers() {
        // 观察Account Route结果
        emailLoginViewModel.accountRouteResult.observe(this) {
            // The loading dialog is hidden here, although in email SMS mode proceedWithActualLogin
            // shows it again for the captcha.
            TLog.d(TAG, "EMAIL accountRouteResult = $it")
            hiddenSubmitDialog()
            if (it.isSuccess) {
                val routeData = it.getOrNull() as AccountRouteResponse?
                TLog.i(TAG, "Account route success: domain=${routeData?.domain}, region=${routeData?.region}")
                // Account Route成功，处理region和登录逻辑
                handleAccountRouteSuccess(routeData)
            } else {
                // Only ACCOUNT_NOT_EXIST from a LoginThrowable stops the flow with a toast. Every
                // other failure, including errors that are not LoginThrowable, continues to
                // proceedWithActualLogin without any route region update.
                val throwable = it.exceptionOrNull()
                TLog.e(TAG, "Account route failed: ${throwable?.message}")
                // 检查是否是账号不存在错误
                if (throwable is com.ralsadex.bmloginui.utils.LoginThrowable) {
                    val errorCode = throwable.tclError?.code
                    if (errorCode == ErrorCode.ACCOUNT_NOT_EXIST.code) {
                        // 账号不存在，显示错误提示，不执行登录
                        ToastUtils.showToast(ErrorMessageResolver.getMessageForCode(requireContext(), ErrorCode.ACCOUNT_NOT_EXIST.code))
                        TLog.i(TAG, "Account not exist, login flow cancelled")
                        return@observe
                    }
                }
                // Account Route失败，继续正常登录流程
                proceedWithActualLogin()
            }
        }
    }

    /**
     * 处理Account Route成功：使用账号路由返回的 region 更新服务域名
     */
    private fun handleAccountRouteSuccess(routeData: AccountRouteResponse?) {
        // An empty account ends the flow here with only a log entry. Otherwise the region from the
        // response, which may be null, is handed to HostHelper before the login request is made.
        val account = mEditPhoneNum?.trim()

        if (account.isNullOrEmpty()) {
            TLog.w(TAG, "Account is empty")
            return
        }

        HostHelper.updateAccountRouteRegion(routeData?.region)
        proceedWithActualLogin()
    }

    /**
     * 设置IP自动识别国家配置的ViewModel观察者
     */
    private fun setupCountryByIPObservers() {
        // Failures are ignored here with no toast, and a null success value is only logged.
        emailLoginViewModel.countryByIPResult.observe(this) {
            TLog.d(TAG, "countryByIPResult = $it")
            if (it.isSuccess) {
                val countryConfig = it.getOrNull() as CountryConfig?
                if (countryConfig != null) {
                    setCurrentCountry(countryConfig)
                    UserHelper.saveCountryConfig(countryConfig)
                    TLog.i(TAG, "Country initialized by IP: ${countryConfig.cnName} (${countryConfig.countryCode})")
                    // Typed text is captured before applyCurrentConfig clears both fields, then
                    // restored after prefillAccount. Anything the user typed while the IP lookup
                    // was running therefore replaces the saved account.
                    val typedAccount = mBinding.editPhone.text?.toString()
                    val typedPwd = mBinding.editPwd.text?.toString()
                    applyCurrentConfig()
                    prefillAccount()
                    if (!typedAccount.isNullOrEmpty()) mBinding.editPhone.setText(typedAccount)
                    if (!typedPwd.isNullOrEmpty()) mBinding.editPwd.setText(typedPwd)
                } else {
                    TLog.w(TAG, "Country by IP response data is null")
                }
            }
        }
    }

    /**
     * 显示协议确认弹框
     */
    internal fun showAgreementDialog() {
        // Confirming ticks the agreement box and continues at once with proceedWithLogin. The two
        // links open the same route, with agreement_type 2 for privacy and 1 for registration.
        val dialog = AgreementDialog()
        dialog.agreementClickListener = object : AgreementDialog.AgreementClickListener {
            override fun onConfirm() {
                mBinding.agreementLayout.ivCheck.isChecked = true
                proceedWithLogin()
            }

            override fun onPrivacyAgreement() {
                RouteNavigator.build("/agreement/agreement")
                    .withInt("agreement_type", 2)
                    .navigation()
            }

            override fun onRegisterAgreement() {
                RouteNavigator.build("/agreement/agreement")
                    .withInt("agreement_type", 1)
                    .navigation()
            }

        }
        dialog.show(childFragmentManager, "agreementDialog")
    }

    // 显示错误信息（LoginThrowable 取 TclError 的消息，其余取异常消息）
    private fun showErrorMessage(exception: Throwable?) {
        // Example: a LoginThrowable whose tclError is null gives null, as does an exception
        // without a message; both, and an empty message, fall back to the network-failure string.
        val message = if (exception is LoginThrowable) exception.tclError?.message else exception?.message
        ToastUtils.showToast(if (!message.isNullOrEmpty()) message else getString(com.ZalleNia.R.string.txt_network_fail_retry))
    }

    /**
     * 设置【立即注册】按钮文案，其中「立即注册」部分设置为红色 (#FF4040)
     */
    private fun setupRegisterNowText() {
        val fullText = getString(com.ZalleNia.R.string.txt_no_account_register_now)
        val redText = getString(com.ZalleNia.R.string.txt_register_now)

        // The second span runs from the first occurrence of redText to the end of fullText. For
        // fullText "No account? Register now" and redText "Register now", startIndex is 12, so
        // 0..12 gets the first color and 12..24 the second.
        val startIndex = fullText.indexOf(redText)
        if (startIndex != -1) {
            val spannableString = SpannableString(fullText)

            // 其余部分文字颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#99212126")), // 60% 不透明度的深灰
                0, startIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 「立即注册」文字颜色（#FF4040）
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4040")),
                startIndex, fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBinding.tvRegisterNow.text = spannableString
        }
    }

    /**
     * 设置协议文字
     */
    private fun setupAgreementText() {
        // isChina is true when the loaded text contains "Privacy Agreement", and it is passed to
        // both spans. Each span covers the first occurrence of its phrase, and a phrase that is
        // not found gets no span.
        val agreementText = getString(com.ZalleNia.R.string.txt_login_agreement_full)
        val privacyAgreement = getString(com.ZalleNia.R.string.txt_privacy_agreement)
        val registerAgreement = getString(com.ZalleNia.R.string.txt_register_agreement)
        // 判断协议文案语言
        val isChina = agreementText.contains("Privacy Agreement")

        val spannableBuilder = SpannableStringBuilder(agreementText)

        // 设置"隐私协议"点击事件
        val privacyStartIndex = agreementText.indexOf(privacyAgreement)
        val privacyEndIndex = privacyStartIndex + privacyAgreement.length
        if (privacyStartIndex != -1) {
            val spannable = PrivacyAgreementSpan(isChina)
            spannableBuilder.setSpan(
                spannable,
                privacyStartIndex,
                privacyEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置"注册协议"点击事件
        val registerStartIndex = agreementText.indexOf(registerAgreement)
        val registerEndIndex = registerStartIndex + registerAgreement.length
        if (registerStartIndex != -1) {
            val spannable = RegisterAgreementSpan(isChina)
            spannableBuilder.setSpan(
                spannable,
                registerStartIndex,
                registerEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置TextView
        mBinding.agreementLayout.tvAgreeTips.highlightColor = resources.getColor(com.dallatec.R.color.comm_transparent)
        // LinkMovementMethod lets clickable spans in the text react to taps, and the transparent
        // highlight color keeps the tapped range from being tinted.
        mBinding.agreementLayout.tvAgreeTips.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementLayout.tvAgreeTips.text = spannableBuilder
        // 设置 TextView 最大宽度为屏幕宽度的90%
        mBinding.agreementLayout.root.post {
            // Posted so it runs after layout; e.g. a screen 1080 px wide gives a maximum width of
            // 972 px.
            val screenWidth = resources.displayMetrics.widthPixels
            val maxWidth = (screenWidth * 0.9).toInt()
            mBinding.agreementLayout.tvAgreeTips.maxWidth = maxWidth
        }
    }

    /**
     * 显示忘记密码提示弹框
     */
    private fun showForgotPswDialog() {
        // Builds and shows a common dialog with the reset-password message as content and the
        // acknowledge string as the first button text.
        TclDialog.newCommonBuilder()
            .setContext(requireContext())
            .setBtnType(0)
            .setContentType(0)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(getString(com.ZalleNia.R.string.txt_manager_reset_psw))
                    .setBtnText1(getString(com.ZalleNia.R.string.txt_i_know))
            )
            .show()
    }

}
