/*
 * Registers an account by email on the IO dispatcher. It resolves a lowercase country code, hashes
 * the password, builds a RegisterReq with device details and sends it through AccountApi. A
 * successful response that carries data is reshaped into a LoginApiResponse stamped with current
 * times and wrapped by ExtendedTclAccessInfo.create. A failed response is mapped to an error and
 * returned as a LoginThrowable failure. Exceptions raised inside are caught and returned as
 * Result.failure rather than thrown.
 */
package com.ralsadex.bmloginui.service

import com.ZalleNia.R
import com.blankj.utilcode.util.GsonUtils
import com.obbebex.bean.DeviceReq
import com.obbebex.bean.ExtendedTclAccessInfo
import com.obbebex.bean.RegisterReq
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmloginui.utils.AccountApiErrorMapper
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.libaccount.utils.Md5Util
import com.ralsadex.libaccount.utils.SpUtil
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.bean.CountryConfig
import account.login.AccountApi
import account.login.LoginApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.Locale

class RegisterService(
    private val accountService: AccountApi,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Jobs that cancelJobs cancels and then empties.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Prefers the cached account info's countryCode and falls back to the system locale if there
     * is none. For example, a cached "US" gives "us", and no cached info under locale en_GB gives
     * "gb". Any exception while reading or parsing the cache also falls back to the locale.
     */
    private fun getCountryCode(): String {
        return try {
            val accountInfoJson = UserHelper.getAccountInfo()
            if (!accountInfoJson.isNullOrEmpty()) {
                val config = GsonUtils.fromJson(accountInfoJson, CountryConfig::class.java)
                if (config != null && config.countryCode.isNotEmpty()) {
                    TLog.i("RegisterService", "Using cached country code: ${config.countryCode}")
                    return config.countryCode.lowercase()
                }
            }

            val systemCountryCode = Locale.getDefault().country.lowercase()
            TLog.i("RegisterService", "Using system country code: $systemCountryCode")
            systemCountryCode

        } catch (e: Exception) {
            TLog.e("RegisterService", "Failed to get selected country code: ${e.message}, using system default")
            Locale.getDefault().country.lowercase()
        }
    }

    /**
     * Cancels only the jobs that are still active, then clears the list so a later call starts
     * from an empty list.
     */
    fun cancelJobs() {
        TLog.i("RegisterService", "Cleaning up RegisterService, cancelling ${jobs.size} jobs")
        jobs.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
        jobs.clear()
    }

    suspend fun registerByEmail(
        email: String?,
        password: String?,
        code: String?,
        firstName: String?,
        lastName: String?,
        nickname: String?,
        birthday: String?,
        gender: Int?
    ): Result<ExtendedTclAccessInfo> = withContext(Dispatchers.IO) {
        try {
            TLog.i("RegisterService", "Register with email: $email")

            val countryCode = getCountryCode()

            // Only the Md5Util digest goes into the request; the raw password is not placed in
            // RegisterReq.
            val hashedPassword = Md5Util.getStringMD5(password)

            // The unnamed null arguments fill their positions in RegisterReq and DeviceReq,
            // between the named arguments around them.
            val registerRequest = RegisterReq(
                code = code,
                firstName = firstName,
                lastName = lastName,
                nickname = nickname,
                birthday = birthday,
                gender = gender,
                register = email,
                password = hashedPassword,
                null,
                registerType = 2,
                area = countryCode,
                deviceReq = DeviceReq(
                    osType = 1,
                    osVersion = android.os.Build.VERSION.RELEASE,
                    equipment = 2,
                    clientVersion = "1.0.2",
                    null,
                    deviceId = SpUtil.getInstance().deviceId,
                    deviceModel = "${android.os.Build.BRAND} ${android.os.Build.MODEL}",
                    null
                )
            )

            val response = accountService.register(registerRequest)

            // Both checks must pass, so a success status with null data goes to the failure
            // branch.
            if (response.isSuccess() && response.data != null) {
                TLog.i("RegisterService", "Register with email success")

                // loginType defaults to "email_code" when the response has none. preferredLanguage
                // is set only when userInfoResp is present. The two timestamps come from separate
                // getTimestamp calls.
                val tclAccessInfo = LoginApiResponse(
                    token = response.data?.token,
                    refreshToken = response.data?.refreshToken,
                    userInfoResp = response.data?.userInfoResp,
                    register = response.data?.register?.toInt(),
                    loginType = response.data?.loginType ?: "email_code",
                    preferredLanguage = if (response.data?.userInfoResp != null) getLanguage2() else null,
                    accountCreatedTime = getTimestamp(),
                    lastLoginTime = getTimestamp(),
                    emailVerified = true,
                    null,
                    deviceInfo = registerRequest.deviceReq,
                    null
                )

                return@withContext Result.success(ExtendedTclAccessInfo.create(tclAccessInfo))
            } else {
                TLog.e("RegisterService", "Register with email failed: ${response.message}, errorCode: ${response.errorCode}")

                // The response's errorCode and message go to the mapper, along with default code
                // "100" and a fallback string resource. The result is wrapped so callers receive
                // it through Result.failure.
                val tclError = AccountApiErrorMapper.toTclError(
                    context = BaseApplication.getInstance().applicationContext,
                    errorCode = response.errorCode,
                    apiMessage = response.message,
                    defaultErrorCode = "100",
                    fallbackResId = R.string.th_hint_failed_please_try_again
                )
                return@withContext Result.failure(LoginThrowable(tclError))
            }
        } catch (e: Exception) {
            // Catches exceptions from hashing, request building or the network call, logs them and
            // returns them as a failure.
            TLog.e("RegisterService", "Register with email exception: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Returns only the language part of the default locale, for example "en" for en_US.
     */
    private fun getLanguage2(): String {
        val locale = Locale.getDefault()
        return locale.language
    }

    /**
     * Current epoch milliseconds written as a decimal string.
     */
    private fun getTimestamp(): String {
        return System.currentTimeMillis().toString()
    }


    companion object {
    }
}
