/*
 * Runs the email sign-in, registration-code and password-reset flows by passing each request to a
 * lazily built EmailLoginService and storing its outcome in result holders inherited from
 * BaseLoginViewModel. Code sending uses a service callback that posts to _sendCodeResult, while
 * login, code checks and reset go through the inherited safeExecute, whose onSuccess writes
 * _emailLoginResult, _verifyCodeResult or _resetPasswordResult. Scene numbers link the steps: 1
 * for registration and 6 for reset, and a code is checked under the scene it was sent with. A
 * captcha value can be stored in pendingValidate and taken once with getAndClearPendingValidate.
 */
package com.ralsadex.bmloginui.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.ralsadex.liblog.TLog

import com.ralsadex.bmloginui.service.EmailLoginService

import account.login.AccountApi

import l8.ApiClient

/**
 * 邮箱登录 ViewModel
 */
class EmailLoginViewModel(application: Application) : BaseLoginViewModel(application) {

    // 直接映射到层级的Service
    private val emailLoginService by lazy {
        // Built on first access and then reused for the life of the ViewModel, so the API service
        // is created once per instance.
        val accountApi = ApiClient.shared.createService(AccountApi::class.java)
        // Passing viewModelScope ties the service's coroutines to this ViewModel, so they are
        // cancelled when it is cleared.
        EmailLoginService(accountApi, viewModelScope)
    }

    // Captcha验证码（用于验证码发送）
    @Volatile
    private var _pendingValidate: String? = null

    /**
     * Captcha 验证码（读取不清除）
     */
    var pendingValidate: String?
        get() = _pendingValidate
        set(validate) {
            // Only stores the value; the @Volatile backing field makes the write visible to other
            // threads.
            _pendingValidate = validate
        }

    /**
     * 获取并清除 Captcha 验证码
     */
    fun getAndClearPendingValidate(): String? {
        // Reads and then clears the value, so each stored value is returned at most once. Later
        // calls return null until pendingValidate is set again.
        val validate = _pendingValidate
        _pendingValidate = null
        return validate
    }


    /**
     * 发送邮箱验证码
     * @param extraParam 易盾验证码（必填）
     * scene: 1 = 注册
     */
    override fun sendVerificationCode(account: String, sceneType: Int, extraParam: String?) {
        // A null captcha throws IllegalArgumentException to the caller before any request is made,
        // so _sendCodeResult is not updated.
        require(extraParam != null) { "邮箱验证码发送需要易盾验证码" }
        // postValue is used because the callback may run off the main thread; sendResetCode also
        // reports through this holder, so observers cannot tell a registration send from a reset
        // send.
        emailLoginService.sendEmailCode(account, sceneType, extraParam) { result ->
            _sendCodeResult.postValue(result)
        }
    }

    /**
     * 发送重置密码验证码
     * @param email 邮箱地址
     * @param validate 易盾验证码
     */
    fun sendResetCode(email: String, validate: String) {
        // scene: 6 = 重置密码
        sendVerificationCode(email, 6, validate)
    }

    /**
     * 使用邮箱验证码登录
     */
    override fun loginWithCode(account: String, code: String) {
        safeExecute(
            tag = TAG,
            operation = "Email login with code: email=$account",
            block = {
                emailLoginService.loginWithEmailCode(account, code)
            },
            onSuccess = { result ->
                _emailLoginResult.value = result
            }
        )
    }

    /**
     * 使用邮箱和密码登录
     */
    override fun loginWithPassword(account: String, password: String) {
        // Shares _emailLoginResult with the code and captcha logins, so one observer handles every
        // email login outcome.
        safeExecute(
            tag = TAG,
            operation = "Email login with password: email=$account",
            block = {
                emailLoginService.loginWithPassword(account, password)
            },
            onSuccess = { result ->
                _emailLoginResult.value = result
            }
        )
    }

    /**
     * 使用邮箱和密码登录（带 Captcha 验证码）
     */
    fun loginWithPasswordValidate(account: String, password: String, validate: String?) {
        // A null validate is passed through unchanged to the service's captcha-aware overload.
        safeExecute(
            tag = TAG,
            operation = "Email login with password + validate: email=$account",
            block = {
                emailLoginService.loginWithPassword(account, password, validate)
            },
            onSuccess = { result ->
                _emailLoginResult.value = result
            }
        )
    }

    /**
     * 验证注册邮箱验证码
     * @param email 邮箱地址
     * @param code 验证码
     */
    fun verifyRegisterCode(email: String, code: String) {
        // Scene 1 must match the scene used when the registration code was sent through
        // sendVerificationCode.
        safeExecute(
            tag = TAG,
            operation = "Verify email register code: email=$email",
            block = {
                // scene: 1 = 注册
                emailLoginService.checkEmailCode(email, code, 1)
            },
            onSuccess = { result ->
                _verifyCodeResult.value = result
            }
        )
    }

    /**
     * 验证邮箱验证码（用于重置密码等场景）
     * @param account 邮箱地址
     * @param code 验证码
     */
    override fun verifyResetCode(account: String, code: String) {
        // Scene 6 matches the scene sendResetCode sends with, so a reset code is checked against
        // the same flow.
        safeExecute(
            tag = TAG,
            operation = "Verify email reset code: email=$account",
            block = {
                // scene: 6 = 重置密码
                emailLoginService.checkEmailCode(account, code, 6)
            },
            onSuccess = { result ->
                _verifyCodeResult.value = result
            }
        )
    }

    /**
     * 重置密码
     */
    override fun resetPassword(account: String, newPassword: String, code: String) {
        // This method takes (account, newPassword, code) but the service takes (account, code,
        // newPassword); both are Strings, so a swap would compile without error.
        safeExecute(
            tag = TAG,
            operation = "Reset email password: email=$account",
            block = {
                // 接口参数顺序：email, code, password
                emailLoginService.resetPassword(account, code, newPassword)
            },
            onSuccess = { result ->
                _resetPasswordResult.value = result
            }
        )
    }

    companion object {
        /**
         * Used as the log tag for every safeExecute call and for the onCleared log line.
         */
        private const val TAG = "EmailLoginViewModel"
    }

    override fun onCleared() {
        // The base cleanup runs first, then the clear is logged.
        super.onCleared()
        TLog.i(TAG, "EmailLoginViewModel onCleared")
    }
}
