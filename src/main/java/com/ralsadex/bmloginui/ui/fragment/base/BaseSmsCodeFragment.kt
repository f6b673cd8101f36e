/*
 * Base screen for entering an SMS verification code. On binding it reads the account from the
 * arguments, wires the close, code-input and resend controls that subclasses supply, and starts a
 * 60-second countdown that keeps resend disabled. A finished code goes to verifyResetCode or to
 * loginWithCode, depending on the is_forgot_password argument. Subclasses report failures through
 * handleError, which clears the input and may set getCodeLock, after which resend taps stop
 * requesting new codes. The countdown job is cancelled whenever a new countdown starts and in
 * onDestroy.
 */
package com.ralsadex.bmloginui.ui.fragment.base

import android.annotation.SuppressLint
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ZalleNia.R
import com.ralsadex.bmloginui.ui.fragment.BaseLoginFragment
import com.ralsadex.bmloginui.ui.widget.CodeInput
import com.ralsadex.libaccount.bean.TclError
import kotlinx.coroutines.Job
import dallatec.utils.flowCountDown
import ui.ToastUtils

/**
 * 短信验证码页面基类，提供通用功能
 */
abstract class BaseSmsCodeFragment<T : ViewBinding> : BaseLoginFragment<T>() {

    // 公共属性
    var accountInfo: String? = null
        /**
         * Written by initData from the "account" argument; the protected setter lets subclasses
         * replace it.
         */
        protected set
    /**
     * Set only by showSmsCodeCount on fiveLock and never reset in this class, so resend stays
     * blocked for the rest of this fragment instance.
     */
    internal var getCodeLock = false
    
    // 倒计时相关变量
    private var countDownJob: Job? = null

    /**
     * 重写父类的ViewModel初始化方法
     */
    override fun initViewModel() {
        // 子类可选的ViewModel初始化
    }

    /**
     * 基本绑定初始化
     */
    override fun initBinding() {
        super.initBinding()

        // accountInfo must be read before the listeners that use it are wired. configureSpecificUI
        // runs after the common setup, so anything it sets on the same views is applied last.
        initData()
        setupCommonUI()
        configureSpecificUI()
        
        // 启动60秒倒计时
        startCountDown()
    }

    /**
     * 页面数据加载
     */
    override fun loadData() {
        showSuccess()
    }

    /**
     * 处理验证码输入完成事件
     */
    private fun handleCodeReady(it: Array<Char>) {
        // For example, ['1','2','3','4'] becomes "1234".
        val code = it.joinToString("")
        // If the arguments or the key are missing, the code takes the login path.
        val isForgotPassword = arguments?.getBoolean("is_forgot_password", false) ?: false

        if (isForgotPassword) {
            // When accountInfo is null, no request is sent and no loading dialog appears, so the
            // entered code is dropped.
            accountInfo?.let {
                showLoadingDialog()
                verifyResetCode(it, code)
            }
        } else {
            quickLogin(code)
        }
    }

    /**
     * 从参数中获取公共数据
     */
    private fun initData() {
        accountInfo = arguments?.getString("account")
    }

    /**
     * 使用验证码登录
     */
    private fun quickLogin(code: String) {
        accountInfo?.let {
            showLoadingDialog()
            loginWithCode(it, code)
        }
    }

    /**
     * 返回按钮点击监听器
     */
    class GoBackClickListener(
        private val button: View,
        private val delay: Long,
        private val fragment: BaseSmsCodeFragment<*>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Clicks are disabled before goBack and restored after delay ms. With the 300 passed
            // by setupCommonUI, repeat taps within 300 ms are ignored.
            button.isClickable = false
            fragment.goBack()
            button.postDelayed(ReenableClickRunnable(button), delay)
        }

        class ReenableClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    /**
     * 重新发送验证码点击监听器
     */
    class ResendClickListener(
        private val button: View,
        private val delay: Long,
        private val fragment: BaseSmsCodeFragment<*>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            button.isClickable = false
            // While locked, the tap is still debounced but no new code is requested.
            if (!fragment.getCodeLock) {
                fragment.resendVerificationCode()
            }
            button.postDelayed(ReenableResendRunnable(button), delay)
        }

        class ReenableResendRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    /**
     * 设置公共UI元素
     */
    private fun setupCommonUI() {
        // 设置公共按钮点击监听器
        getCloseButton()?.let { it.setOnClickListener(GoBackClickListener(it, 300, this)) }

        // 设置验证码输入框属性
        getCodeInput()?.apply {
            // 数字输入
            setInputType(InputType.TYPE_CLASS_NUMBER)
            
            // 设置动态验证码位数
            setCodes(getCodeLength())

            // 注册验证码完成监听
            setCodeReadyListener(object : CodeInput.CodeReadyListener {
                override fun onCodeReady(characters: Array<Char>?) {
                    // A null character array is ignored.
                    characters?.let { handleCodeReady(it) }
                }

                override fun onChange() {
                }
            })
        }

        // 设置重新发送
        getResendButton()?.let { it.setOnClickListener(ResendClickListener(it, 300, this)) }
    }

    /**
     * 配置特定UI元素（子类实现）
     */
    abstract fun configureSpecificUI()
    
    /**
     * 开始60秒倒计时功能
     */
    @SuppressLint("SetTextI18n")
    protected fun startCountDown() {
        // Cancelling the previous job first stops two countdowns from both writing the button
        // label.
        countDownJob?.cancel()
        getResendButton()?.isEnabled = false
        
        // Each tick shows the remaining seconds, for example "<label> 42s". On completion the
        // button is re-enabled and gets its plain label back. The job runs in lifecycleScope, so
        // it also stops when that lifecycle ends.
        countDownJob = flowCountDown(
            60,
            lifecycleScope,
            { secondsRemaining: Int ->
                getResendButton()?.text = getString(R.string.txt_resend_ver_code) + " ${secondsRemaining}s"
            },
            {
                getResendButton()?.isEnabled = true
                getResendButton()?.text = getString(R.string.txt_resend_ver_code)
            }
        )
    }

    /**
     * 处理错误信息
     */
    protected fun handleError(error: TclError?, show: Boolean) {
        // The input is cleared on every error, so the user retypes the whole code.
        hiddenSubmitDialog()
        getCodeInput()?.clearCode()

        when (error) {
            is TclError.SmsCodeError -> {
                showSmsCodeCount(error, show)
            }

            else -> {
                val code = error?.code
                // Codes "6000" and "7000" always show the generic retry text, even when the error
                // carries its own message. Other errors show their message, or the generic text
                // when the error or its message is null.
                if (TextUtils.equals(code, "6000") || TextUtils.equals(code, "7000")) {
                    ToastUtils.showToast(getString(R.string.txt_network_fail_retry))
                } else {
                    ToastUtils.showToast(error?.message ?: getString(R.string.txt_network_fail_retry))
                }
            }
        }
    }

    /**
     * 显示验证码错误次数信息
     */
    private fun showSmsCodeCount(errorInfo: TclError.SmsCodeError, show: Boolean) {
        // fiveLock is checked before fourPrompts, so an error matching both locks resend. The show
        // flag only controls the final fallback message.
        when {
            errorInfo.fiveLock() -> {
                getCodeLock = true
                ToastUtils.showToast(getString(R.string.txt_sms_code_error_five_time))
            }

            errorInfo.fourPrompts() -> {
                ToastUtils.showToast(getString(R.string.txt_sms_code_error_four_time))
            }

            else -> {
                if (show && !TextUtils.isEmpty(errorInfo.message)) {
                    ToastUtils.showToast(errorInfo.message)
                }
            }
        }
    }

    /**
     * 生命周期管理 - 清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理倒计时协程
        countDownJob?.cancel()
    }

    /**
     * 跳转到重置密码页面（由子类实现具体行为）
     */
    abstract fun navigateToPasswordReset()

    /**
     * 重新发送验证码的抽象方法
     */
    abstract fun resendVerificationCode()

    // 抽象方法，由子类实现
    abstract fun getCodeInput(): CodeInput?
    abstract fun getResendButton(): TextView?
    abstract fun getCloseButton(): View?
    abstract fun getSendPhoneTextView(): TextView?
    abstract fun loginWithCode(account:String,code: String)
    abstract fun verifyResetCode(account: String, code: String)
    abstract fun sendVerificationCode(account: String)
    abstract fun getCodeLength(): Int
}
