/*
 * Wraps a callback-based account SDK for phone sign-in: sending SMS codes, checking a code,
 * logging in by code or by password, and resetting a password. Each suspend method switches to
 * Dispatchers.IO and starts the SDK call. It then waits on a CompletableDeferred that the SDK
 * callback completes, so the caller gets a Result instead of a callback. On a successful login,
 * the phone number and a login-method marker are stored through SpUtil, and the global login
 * callback held by AccountBuilder is notified. The two public send methods stay callback-based and
 * pass a fixed scene string to the private sendSmsCode.
 */
package com.ralsadex.bmloginui.service

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.libaccount.bean.ForgetBody
import com.ralsadex.libaccount.bean.LoginBody
import com.ralsadex.libaccount.bean.SmsCodeBean
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.CoreApi
import com.ralsadex.libaccount.openapi.LoginApi
import com.ralsadex.libaccount.utils.Md5Util
import com.ralsadex.libaccount.utils.SpUtil
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 手机号登录服务
 * 用于处理手机号验证码登录、手机号密码登录、重置密码等功能
 */
class PhoneLoginService  {

    companion object {
        private const val TAG = "PhoneLoginService"
    }

    /**
     * 发送验证码
     * @param phone 手机号
     * @param scene 业务场景
     * @param callback 回调函数
     */
    private fun sendSmsCode(phone: String, scene: String, callback: (Result<SmsCodeBean>) -> Unit) {
        // The catch only covers exceptions thrown while getting the API or starting the request.
        // Failures reported later by the SDK arrive through onError instead. Either way the
        // caller's callback receives a Result, never a thrown exception.
        try {
            TLog.i(TAG, "Send SMS code for phone: $phone, scene: $scene")

            val loginApi = AccountBuilder.getInstance().getApi(CoreApi::class.java)
            loginApi.getSmsCode(phone, scene, object : TclResult.SmsCodeCallback {
                override fun onSucceed(result: SmsCodeBean) {
                    TLog.i(TAG, "Send SMS code success")
                    callback(Result.success(result))
                }

                override fun onError(error: TclError?) {
                    TLog.e(TAG, "Send SMS code failed: ${error?.message} code = ${error?.code}")
                    // LoginThrowable wraps the TclError, which may be null, so the failure can
                    // travel inside Result as a Throwable.
                    callback(Result.failure(LoginThrowable(error)))
                }
            })
        } catch (e: Exception) {
            TLog.e(TAG, "Send SMS code exception: ${e.message}")
            callback(Result.failure(e))
        }
    }

    /**
     * 校验验证码
     * @param phone 手机号
     * @param code 验证码
     * @return 校验结果
     */
    suspend fun checkSmsCode(phone: String, code: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            TLog.i(TAG, "Check SMS code for phone: $phone")

            val loginApi = AccountBuilder.getInstance().getApi(CoreApi::class.java)
            // The deferred turns the SDK callback into a suspend call. The await below suspends
            // until onSucceed or onError completes it. If the SDK never calls back, the coroutine
            // stays suspended until the caller is cancelled.
            val deferred = CompletableDeferred<Result<Boolean>>()

            // The business type is always "FIND_PASSWORD" and the channel "SMS", whatever the
            // caller is doing. This ties the check to the reset flow that sendFindPasswordCode
            // starts. Any TclAccessInfo returned is dropped and only true is reported.
            loginApi.checkCaptcha("FIND_PASSWORD", phone, code, "SMS", object : com.ralsadex.libaccount.callback.TclResult.LoginCallback {
                override fun onSucceed(info: TclAccessInfo?) {
                    TLog.i(TAG, "Check SMS code success")
                    deferred.complete(Result.success(true))
                }

                override fun onError(error: TclError?) {
                    TLog.e(TAG, "Check SMS code failed: ${error?.message}")
                    deferred.complete(Result.failure(LoginThrowable(error)))
                }
            })

            // This returns whichever Result the callback stored. A success from the callback
            // becomes Result.success(true).
            deferred.await()
        } catch (e: Exception) {
            TLog.e(TAG, "Check verification code exception: ${e.message}")
            Result.failure(e)
        }
    }


    /**
     * 手机号验证码登录
     * @param phone 手机号
     * @param code 验证码
     * @return 登录结果
     */
    suspend fun quickLoginWithPhone(phone: String, code: String): Result<TclAccessInfo> = withContext(Dispatchers.IO) {
        try {
            TLog.i(TAG, "Phone quick login for: $phone")
            val deferred = CompletableDeferred<Result<TclAccessInfo>>()

            // Use LoginApi for phone + captcha login
            val loginApi = AccountBuilder.getInstance().getApi(LoginApi::class.java)
            // The global login callback is read once, before the request starts. On success it is
            // notified and then released from AccountBuilder, so a later login will not reach it
            // again. On error it is notified but stays registered.
            val loginCallback= AccountBuilder.getInstance().getLoginCallback()
            loginApi.quickLogin("LOGIN", phone, code, object : TclResult.LoginCallback {
                override fun onSucceed(info: TclAccessInfo) {
                    TLog.i(TAG, "Quick login with phone success")
                    if (loginCallback != null) {
                        loginCallback.onSucceed(info)
                        AccountBuilder.getInstance().releaseLoginCallback()
                    }
                    // The phone is saved only on success, so a failed attempt leaves the
                    // previously stored phone in place.
                    SpUtil.getInstance().savePhone(phone)
                    // 清除上一次的登录方式
                    SpUtil.getInstance().setLoginMethod("")

                    // The deferred is completed after the preference calls return, so the
                    // suspended caller resumes only after the phone and login method have been
                    // written.
                    deferred.complete(Result.success(info))
                }

                override fun onError(error: TclError) {
                    TLog.e(TAG, "Quick login with phone error: ${error.message}")
                    loginCallback?.onError(error)


                    deferred.complete(Result.failure(LoginThrowable(error)))
                }
            })

            deferred.await()
        } catch (e: Exception) {
            TLog.e(TAG, "Phone code login exception: ${e.message}")
            Result.failure(e)
        }
    }


    /**
     * 手机号密码登录
     * @param phone 手机号
     * @param credential 密码
     * @return 登录结果
     */
    suspend fun loginWithPassword(phone: String, credential: String): Result<TclAccessInfo> = withContext(Dispatchers.IO) {
        try {
            TLog.i(TAG, "Phone password login for: $phone")

            // The same deferred pattern is used here: the callback below completes it, and the
            // await near the end returns the outcome.
            val deferred = CompletableDeferred<Result<TclAccessInfo>>()

            // Create LoginBody with correct parameters based on interface
            val loginBody = LoginBody().apply {
                username = phone
                this.password = Md5Util.getStringMD5(credential) // Password needs to be MD5 hashed
                channel = "app"
            }

            // Call login API with LoginBody and LoginCallback
            val loginApi = AccountBuilder.getInstance().getApi(LoginApi::class.java)
            // Unlike quickLoginWithPhone, this method looks up the global callback inside each
            // branch and never releases it. The callback therefore stays registered after both
            // success and failure.
            loginApi.login(loginBody, object : com.ralsadex.libaccount.callback.TclResult.LoginCallback {
                override fun onSucceed(info: TclAccessInfo?) {
                    // The method marker and the phone are written before info is checked. A
                    // success that arrives with null info still records password login and the
                    // phone, even though it is then reported as a failure.
                    TLog.i(TAG, "Login with password success info = $info")

                    // 标记最后一次登录方式为密码登录
                    SpUtil.getInstance().setLoginMethod("loginWithPassWord")
                    SpUtil.getInstance().savePhone(phone)
                    if (info != null) {
                        // Call global login callback
                        val loginCallback = AccountBuilder.getInstance().getLoginCallback()
                        loginCallback?.onSucceed(info)
                        deferred.complete(Result.success(info))
                    } else {
                        TLog.e(TAG, "Login success but TclAccessInfo is null")
                        // A success callback with null info is turned into a failure with the code
                        // "LOGIN_SUCCESS_NULL_INFO" and a localized message. That error goes both
                        // to the global callback and to the caller's Result.
                        val error = TclError("LOGIN_SUCCESS_NULL_INFO", ResourceUtil.getString(R.string.login_success_but_null_info))
                        val loginCallback = AccountBuilder.getInstance().getLoginCallback()
                        loginCallback?.onError(error)
                        deferred.complete(Result.failure(LoginThrowable(error)))
                    }
                }

                override fun onError(error: TclError?) {
                    TLog.e(TAG, "Login with password error: ${error?.message}")
                    // Call global login callback
                    val loginCallback = AccountBuilder.getInstance().getLoginCallback()
                    // A null TclError is forwarded unchanged to the global callback and is wrapped
                    // as is in LoginThrowable.
                    loginCallback?.onError(error)
                    deferred.complete(Result.failure(LoginThrowable(error)))
                }
            })

            deferred.await()
        } catch (e: Exception) {
            TLog.e(TAG, "Phone password login exception: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 重置密码 - 使用forgetPassword API
     * @param phone 手机号
     * @param code 验证码
     * @param newPassword 新密码
     * @return 重置结果
     */
    suspend fun resetPassword(phone: String, code: String, newPassword: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            TLog.i(TAG, "Reset password for phone: $phone using forgetPassword API")

            // The CoreApi instance is used here, the same one as for sending and checking SMS
            // codes, while both login methods use LoginApi.
            val loginApi = AccountBuilder.getInstance().getApi(CoreApi::class.java)
            val deferred = CompletableDeferred<Result<Boolean>>()

            // Create ForgetBody with correct parameters
            val forgetBody = ForgetBody().apply {
                // safeCode carries the SMS code the user received. Together with bType
                // "FIND_PASSWORD" below, it matches the scene that sendFindPasswordCode requests.
                safeCode = code
                this.channel = "app"
                username = phone
                this.newPassword = Md5Util.getStringMD5(newPassword) // New password needs to be MD5 hashed
                isPwdMd5 = "Y" // Indicates the password is MD5 encrypted
                bType = "FIND_PASSWORD"
            }

            // Call forget password API with ForgetBody and TclApiCallback
            loginApi.forgetPassword(forgetBody, object : com.ralsadex.libaccount.callback.TclResult.TclApiCallback<TclAccessInfo, TclError> {
                override fun onError(error: TclError?) {
                    TLog.e(TAG, "Forget password failed: ${error?.message}")
                    deferred.complete(Result.failure(LoginThrowable(error)))
                }

                override fun onSucceed(info: TclAccessInfo?) {
                    TLog.i(TAG, "Forget password success")
                    // A reset that reaches onSucceed is reported as true whether or not info is
                    // null. The returned TclAccessInfo is not passed on to the caller.
                    if (info != null) {
                        deferred.complete(Result.success(true))
                    } else {
                        deferred.complete(Result.success(true))
                    }
                }
            })

            deferred.await()
        } catch (e: Exception) {
            TLog.e(TAG, "Reset password exception: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Send find password verification code
     * @param phone Phone number
     * @param callback Callback function
     */
    fun sendFindPasswordCode(phone: String, callback: (Result<SmsCodeBean>) -> Unit) {
        // The "FIND_PASSWORD" scene pairs this code with checkSmsCode and resetPassword.
        sendSmsCode(phone, "FIND_PASSWORD", callback)
    }

    /**
     * Send login verification code
     * @param phone Phone number
     * @param callback Callback function
     */
    fun sendLoginCode(phone: String, callback: (Result<SmsCodeBean>) -> Unit) {
        // The "LOGIN" scene pairs this code with quickLoginWithPhone, which sends the same string.
        sendSmsCode(phone, "LOGIN", callback)
    }
}
