/*
 * Wraps the AccountApi calls for email account flows: sending and checking verification codes,
 * logging in by code or by password, and resetting a password. sendEmailCode launches on the
 * injected scope, reports through a callback and keeps its Job in a list until it completes. The
 * other operations are suspend functions that switch to Dispatchers.IO and turn any failure into a
 * Result. Both login paths build the same DeviceReq, map the response into a LoginApiResponse,
 * convert it with ExtendedTclAccessInfo.create, fill empty tokens from the raw response and record
 * the login method in SpUtil. Only code login notifies the AccountBuilder login callback.
 */
package com.ralsadex.bmloginui.service

import android.content.Context
import android.os.Build
import account.login.AccountApi
import account.login.LoginApiResponse
import app.error.ErrorCode
import com.ZalleNia.R
import com.obbebex.bean.CheckVerifyCodeReq
import com.obbebex.bean.DeviceReq
import com.obbebex.bean.ExtendedTclAccessInfo
import com.obbebex.bean.PasswordLoginReq
import com.obbebex.bean.QuickLoginReq
import com.obbebex.bean.SendVerifyCodeWithNetEaseReq
import com.obbebex.bean.UserInfoResp
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmloginui.utils.AccountApiErrorMapper
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.libaccount.bean.SmsCodeBean
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.utils.Md5Util
import com.ralsadex.libaccount.utils.SpUtil
import com.ralsadex.liblog.TLog
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Email Login Service
 * 邮箱登录服务
 */
class EmailLoginService(
    private val accountService: AccountApi,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds the jobs started by sendEmailCode that have not finished yet. Each job removes itself
     * through its invokeOnCompletion handler.
     */
    private val jobs = mutableListOf<Job>()
    
    /**
     * 发送邮箱验证码（带验证token）
     */
    fun sendEmailCode(email: String, sceneType: Int, validate: String?, callback: (Result<SmsCodeBean>) -> Unit) {
        // There is no withContext here, so the request and the callback run on whatever dispatcher
        // the injected scope uses. Callers must be ready to receive the callback on that thread.
        val job = coroutineScope.launch {
            try {
                TLog.i("EmailLoginService", "Send email verification code for: $email, scene: $sceneType")

                // A null validate token is sent as an empty string, so the request always carries
                // a value. The language is fixed to "en", and sendType comes from
                // VERIFY_EMAIL_TYPE (2).
                val req = SendVerifyCodeWithNetEaseReq(
                    userName = email,
                    sendType = VERIFY_EMAIL_TYPE,
                    validate = validate ?: "",
                    language = "en",
                    scene = sceneType,
                    method = 2
                )

                val result = accountService.sendVerifyCode(req)
                
                if (result.isSuccess()) {
                    TLog.i("EmailLoginService", "Send email verification code success")
                    // On success the callback gets an empty SmsCodeBean. Nothing from the response
                    // is copied into it.
                    callback(Result.success(SmsCodeBean()))
                } else {
                    TLog.e("EmailLoginService", "Send email verification code failed: ${result.message}, errorCode: ${result.errorCode}")
                    // The server's errorCode and message are kept in a TclError. When the message
                    // is null, the localized send-failed string is used instead.
                    val err = TclError(
                        result.errorCode,
                        result.message ?: ResourceUtil.getString(R.string.th_hint_send_verification_code_failed)
                    )
                    callback(Result.failure(LoginThrowable(err)))
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the catch-all below. Otherwise a cancelled send
                // would reach the callback as an ordinary failure.
                throw e
            } catch (e: Exception) {
                TLog.e("EmailLoginService", "Send email code exception: ${e.message}")
                callback(Result.failure(e))
            }
        }
        jobs.add(job)
        // invokeOnCompletion runs the handler at once if the job has already finished. So removal
        // still happens even when the coroutine completes before jobs.add runs.
        job.invokeOnCompletion { throwable ->
            jobs.remove(job)
            // The throwable is null on normal completion. It is non-null when the job was
            // cancelled or failed, and only then is a warning logged.
            if (throwable != null) TLog.w("EmailLoginService", "Send email verification code job cancelled: ${throwable.message}")
        }
    }

    /**
     * 校验邮箱验证码（用于重置密码第一步）
     */
    suspend fun checkEmailCode(email: String, code: String, sceneType: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // On success the result is always true; Result.success(false) is never produced. On a
            // server failure the message goes into an IllegalStateException, and that message may
            // be null.
            try {
                TLog.i("EmailLoginService", "Check email verification code for: $email, scene: $sceneType")

                // bindType and sendType both carry 2 here, matching the email type used when the
                // code was sent. sceneType should match the scene passed to sendEmailCode.
                val req = CheckVerifyCodeReq(
                    bindName = email,
                    sendType = VERIFY_EMAIL_TYPE,
                    language = "en",
                    sceneType = sceneType,
                    code = code,
                    bindType = 2
                )

                val result = accountService.checkVerifyCode(req)
                if (result.isSuccess()) {
                    // 检查成功
                    Result.success(true)
                } else {
                    TLog.e("EmailLoginService", "Check email verification code failed: ${result.message}")
                    Result.failure(IllegalStateException(result.message))
                }
            } catch (e: Exception) {
                TLog.e("EmailLoginService", "Check email code exception: ${e.message}")
                Result.failure(e)
            }
        }
    
    /**
     * 邮箱验证码登录
     */
    suspend fun loginWithEmailCode(email: String, verifyCode: String): Result<TclAccessInfo> {
        return withContext(Dispatchers.IO) {
            try {
                TLog.i("EmailLoginService", "Email code login for: $email")
                
                val countryCode = Locale.getDefault().toLanguageTag()
                // The region is the default locale's country in upper case, so en-US gives "US".
                // Password login sends the same value in lower case ("us").
                val region = Locale.getDefault().country.uppercase(Locale.ROOT)

                // Generate deviceReq 
                val deviceReq =
                    DeviceReq(
                        osType = DEFAULT_DEVICE_TYPE,
                        osVersion = Build.VERSION.RELEASE,
                        equipment = 2,
                        clientVersion = "1.0.2",
                        macAddress = null,
                        deviceId = SpUtil.getInstance().getDeviceId(),
                        deviceModel = Build.BRAND + " " + Build.MODEL,
                        deviceType = null,
                    )

                // The verification code and the email go into a QuickLoginReq together with the
                // DeviceReq built above. The DeviceReq reports osType 1, the stored device id and
                // a model string made of Build.BRAND, a space and Build.MODEL.
                val req =
                    QuickLoginReq(
                        countryCode = region,
                        source = null,
                        code = verifyCode,
                        ageCheck = null,
                        loginName = email,
                        areaCode = null,
                        deviceReq = deviceReq,
                    )

                val result = accountService.quickLogin(req)
                
                // Both a success flag and non-null data are required. A successful response with
                // null data falls into the failure branch.
                if (result.isSuccess() && result.data != null) {
                    TLog.i("EmailLoginService", "Quick login with email success, response data = ${result.data}")
                    
                    // 转换成登录响应
                    val apiResponse =
                        LoginApiResponse(
                            token = result.data?.token,
                            refreshToken = result.data?.refreshToken,
                            userInfoResp = result.data?.userInfoResp,
                            register = result.data?.register?.toInt(),
                            loginType = result.data?.loginType ?: "email_code",
                            preferredLanguage = result.data?.userInfoResp?.let { info ->
                                currentLanguage(info)
                            },
                            accountCreatedTime = null,
                            lastLoginTime = currentTimestamp(),
                            emailVerified = true,
                            userLevel = null,
                            deviceInfo = req.deviceReq,
                            null,
                        )

                    // 转换为 TclAccessInfo
                    val entity = ExtendedTclAccessInfo.create(apiResponse)

                    // Token 为空时使用响应中的值
                    if (entity.accessToken.isNullOrEmpty()) {
                        // If the response token is also null, accessToken stays null or empty.
                        // Callers should not assume a token is present.
                        entity.accessToken = result.data?.token
                    }
                    if (entity.refreshToken.isNullOrEmpty()) {
                        entity.refreshToken = result.data?.refreshToken
                    }

                    // 回调监听器
                    AccountBuilder
                        .getInstance()
                        .getLoginCallback()
                        ?.let { listener ->
                            listener.onSucceed(entity)
                            // The callback is released right after onSucceed, so it fires for one
                            // login only. It is released only when one was registered.
                            AccountBuilder.getInstance().releaseLoginCallback()
                        }

                    // 记录登录方式
                    SpUtil.getInstance().setLoginMethod("email_code")

                    // The entity is returned whether or not a login callback existed, so callers
                    // can rely on the Result alone.
                    Result.success(entity)
                } else {
                    TLog.e("EmailLoginService", "Quick login with email failed: ${result.message}")
                    // A missing errorCode becomes "100", and a missing message becomes the
                    // localized unknown-error string. The error callback is notified but, unlike
                    // the success path, not released.
                    val err = TclError(result.errorCode ?: "100", result.message ?: ResourceUtil.getString(R.string.th_hint_unknown_error))
                    AccountBuilder.getInstance().getLoginCallback()?.onError(err)
                    Result.failure(LoginThrowable(err))
                }
            } catch (e: Exception) {
                TLog.e("EmailLoginService", "Email code login exception: ${e.message}")
                Result.failure(e)
            }
        }
    }


    /**
     * Gives the current time as milliseconds since the epoch, written as a decimal string. It is
     * stored as lastLoginTime.
     */
    private fun currentTimestamp(): String = System.currentTimeMillis().toString()

    /**
     * The result depends only on the default locale, so en-US gives "en" whatever the user info
     * holds.
     */
    private fun currentLanguage(resp: UserInfoResp): String = Locale.getDefault().language

    /**
     * 邮箱密码登录
     */
    suspend fun loginWithPassword(email: String, password: String, validateData: String? = null): Result<TclAccessInfo> {
        return withContext(Dispatchers.IO) {
            try {
                TLog.i("EmailLoginService", "Email password login for: $email")
                
                // The country is lower-cased here, unlike the upper-case value that code login
                // sends.
                val region = Locale.getDefault().country.lowercase(Locale.ROOT)

                // The server receives the password only as an MD5 string from Md5Util.
                // resetPassword hashes the new password the same way, so login and reset stay
                // consistent.
                val hashedPassword = Md5Util.getStringMD5(password)

                // Generate deviceReq 
                 val deviceReq =
                    DeviceReq(
                        osType = DEFAULT_DEVICE_TYPE,
                        osVersion = Build.VERSION.RELEASE,
                        equipment = 2,
                        clientVersion = "1.0.2",
                        macAddress = null,
                        deviceId = SpUtil.getInstance().getDeviceId(),
                        deviceModel = Build.BRAND + " " + Build.MODEL,
                        deviceType = null,
                    )

                val req =
                    PasswordLoginReq(
                        countryCode = region,
                        password = hashedPassword,
                        validate = validateData,
                        loginName = email,
                        areaCode = null,
                        deviceReq = deviceReq,
                    )

                // validateData is passed through as validate. It stays null unless the caller
                // supplies a token, for example after a NEED_CHECK_VALIDATED failure.
                val result = accountService.loginWithPassword(req)

                // The same rule as code login applies: success needs both the success flag and
                // non-null data.
                if (result.isSuccess() && result.data != null) {
                    TLog.i("EmailLoginService", "Email password login success,response data = ${result.data}")

                    // 转换成登录响应
                    val apiResponse =
                        LoginApiResponse(
                            token = result.data?.token,
                            refreshToken = result.data?.refreshToken,
                            userInfoResp = result.data?.userInfoResp,
                            register = result.data?.register?.toInt(),
                            loginType = result.data?.loginType ?: "email_password",
                            preferredLanguage = result.data?.userInfoResp?.let { info ->
                                currentLanguage(info)
                            },
                            accountCreatedTime = null,
                            lastLoginTime = currentTimestamp(),
                            emailVerified = true,
                            userLevel = null,
                            deviceInfo = req.deviceReq,
                            null,
                        )

                    // 转换为 TclAccessInfo
                    val entity = ExtendedTclAccessInfo.create(apiResponse)

                    // Token 为空时使用响应中的值
                    if (entity.accessToken.isNullOrEmpty()) {
                        entity.accessToken = result.data?.token
                    }
                    if (entity.refreshToken.isNullOrEmpty()) {
                        entity.refreshToken = result.data?.refreshToken
                    }

                    // 记录登录方式
                    SpUtil.getInstance().setLoginMethod("email_password")

                    Result.success(entity)
                } else {
                    TLog.e(
                        "EmailLoginService",
                        "Email password login failed: ${result.message}, errorCode: ${result.errorCode}",
                    )

                    // 构建详细的错误信息
                    val errorCode = result.errorCode
                    // NEED_CHECK_VALIDATED keeps the server's code and message and falls back to
                    // the enum's own message. The caller can therefore spot this code inside the
                    // LoginThrowable.
                    val err =
                        when (errorCode) {
                            ErrorCode.NEED_CHECK_VALIDATED.code -> {
                                TclError(result.errorCode, result.message ?: ErrorCode.NEED_CHECK_VALIDATED.message)
                            }

                            else -> {
                                // Every other code goes through AccountApiErrorMapper with the
                                // application context. "100" is the default code and the
                                // password-login-failed string is the fallback text.
                                val context: Context = BaseApplication.getInstance().getApplicationContext()
                                AccountApiErrorMapper.toTclError(
                                    context,
                                    result.errorCode,
                                    result.message,
                                    "100",
                                    R.string.th_hint_password_login_failed,
                                )
                            }
                        }

                    // 不触发全局/子域回调，由上层通过返回结果处理
                    Result.failure(LoginThrowable(err))
                }
            } catch (e: Exception) {
                TLog.e("EmailLoginService", "Email password login exception: ${e.message}")
                Result.failure(e)
            }
        }
    }
    
    /**
     * 重置密码
     */
    suspend fun resetPassword(email: String, verificationCode: String, newPassword: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                TLog.i("EmailLoginService", "Reset password for email: $email")
                
                // Hashing the new password here matches the MD5 hashing in loginWithPassword, so
                // the new password works at the next login.
                val hashedPassword = Md5Util.getStringMD5(newPassword)

                // The request is a plain map of bindName, the hashed password and the code. No
                // sendType or scene is sent, unlike the typed requests above.
                val body = mapOf(
                    "bindName" to email,
                    "password" to hashedPassword,
                    "code" to verificationCode,
                )

                val result = accountService.findPassword(body)
                
                // Only the success flag is checked; the response data is ignored.
                if (result.isSuccess()) {
                    TLog.i("EmailLoginService", "Reset password success")
                    Result.success(true)
                } else {
                    TLog.e("EmailLoginService", "Reset password failed: ${result.message}")
                    Result.failure(IllegalStateException(result.message))
                }
            } catch (e: Exception) {
                TLog.e("EmailLoginService", "Reset password exception: ${e.message}")
                Result.failure(e)
            }
        }
    }

    companion object {
        /**
         * The email verification type is used as sendType by both sendEmailCode and
         * checkEmailCode.
         */
        private const val VERIFY_EMAIL_TYPE = 2
        /**
         * This value is sent as osType in every DeviceReq the login methods build.
         */
        private const val DEFAULT_DEVICE_TYPE = 1
    }
}
