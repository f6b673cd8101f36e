/*
 * Runs the phone-number sign-in and password-reset flows by passing each request to a
 * PhoneLoginService created along with the ViewModel, and writes outcomes into result holders
 * inherited from BaseLoginViewModel. Code sending uses service callbacks that post to
 * _sendCodeResult, so login codes and reset codes report through the same holder. Login, code
 * checks and reset run through safeExecute and, on success, set _phoneLoginResult,
 * _verifyCodeResult or _resetPasswordResult.
 */
package com.ralsadex.bmloginui.viewmodel

import android.app.Application

import com.ralsadex.bmloginui.service.PhoneLoginService

/**
 * 手机号登录 ViewModel
 */
class PhoneLoginViewModel(application: Application) : BaseLoginViewModel(application) {

    // 直接映射到层级的Service
    private val phoneLoginService = PhoneLoginService()


    /**
     * 发送验证码（手机号登录/注册）
     * @param extraParam 未使用
     */
    override fun sendVerificationCode(account: String, sceneType: Int, extraParam: String?) {
        // 直接使用 PhoneLoginService
        phoneLoginService.sendLoginCode(account) { result ->
            _sendCodeResult.postValue(result)
        }
    }

    /**
     * 使用手机号和验证码登录
     */
    override fun loginWithCode(account: String, code: String) {
        // Code login uses the service's quick-login call and reports to the same _phoneLoginResult
        // as password login.
        safeExecute(
            tag = TAG,
            operation = "Phone login with code: phone=$account",
            block = {
                phoneLoginService.quickLoginWithPhone(account, code)
            },
            onSuccess = { result ->
                _phoneLoginResult.value = result
            }
        )
    }

    /**
     * 使用手机号和密码登录
     */
    override fun loginWithPassword(account: String, password: String) {
        safeExecute(
            tag = TAG,
            operation = "Phone login with password: phone=$account",
            block = {
                phoneLoginService.loginWithPassword(account, password)
            },
            onSuccess = { result ->
                _phoneLoginResult.value = result
            }
        )
    }

    /**
     * 发送重置密码验证码
     */
    fun sendResetCode(phone: String) {
        // Unlike the email flow, no captcha or scene number is needed; the result reaches the same
        // _sendCodeResult as login code sends.
        phoneLoginService.sendFindPasswordCode(phone) { result ->
            _sendCodeResult.postValue(result)
        }
    }

    /**
     * 验证重置密码验证码
     */
    override fun verifyResetCode(account: String, code: String) {
        // checkSmsCode takes no scene argument, so the same check serves this reset step.
        safeExecute(
            tag = TAG,
            operation = "Verify phone reset code: phone=$account",
            block = {
                phoneLoginService.checkSmsCode(account, code)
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
        // The service expects the code before the new password, the reverse of this method's
        // parameters; both are Strings, so a swap would not be caught at compile time.
        safeExecute(
            tag = TAG,
            operation = "Reset phone password: phone=$account",
            block = {
                phoneLoginService.resetPassword(account, code, newPassword)
            },
            onSuccess = { result ->
                _resetPasswordResult.value = result
            }
        )
    }

    companion object {
        /**
         * Used as the tag for each safeExecute call in this class.
         */
        private const val TAG = "PhoneLoginViewModel"
    }
}
