/*
 * Fetches account tokens and user info over the network, each as a flow that emits a Result:
 * success with the response data, or failure with a short message. The service-token path chains
 * two calls: it fetches a location URL, then passes that URL's parsed query values to a second
 * service. An exception inside any flow is logged and turned into a "network error" failure rather
 * than thrown. Refreshing also stores the new tokens and, on an expiry message, triggers a logout.
 */
package com.obbebex.multitenancy

import app.common.CommonLifecycleHelper
import com.obbebex.bean.UserInfoResp
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.liblog.TLog
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import l8.ApiClient
import l8.IotApi

class MultiTenantTokenRepository {
    /**
     * Query values taken from the location URL; all five must be present before the second token
     * call is made.
     */
    private data class LocationParams(
        val deviceId: String,
        val auth: String,
        val idc: String,
        val nonce: String,
        val sign: String
    )

    /**
     * Collecting runs the calls. A null or blank location, an unparsable location, or a null token
     * each end the flow with its own failure message.
     */
    suspend fun fetchServiceTokenFlow(
        refreshToken: String?,
        accountId: Long?
    ): Flow<Result<String?>> = flow {
        try {
            TLog.d(TAG, "Start multi-tenant token flow")
            val stsBody = mapOf(
                "refreshToken" to refreshToken,
                "appName" to "com.example.app",
                "sid" to (HostHelper.getMultiTenancySid()),
                "region" to (HostHelper.getSelectedRegionCode())
            )
            var locationResp = ApiClient.createService(AccountService::class.java).fetchStsLocation(stsBody)
            val location = locationResp.data?.location
            if (location.isNullOrBlank()) {
                emit(Result.failure(Throwable("get location error")))
                return@flow
            }
            val locationParams = parseLocation(location)
            if (locationParams == null) {
                emit(Result.failure(Throwable("location parse error")))
                return@flow
            }

            // A null accountId is sent as 0.
            var tokenResp = IotApi.createService(AccountService::class.java).fetchAppSts(
                HostHelper.getRegisterRegionCode(),
                accountId ?: 0L,
                locationParams.auth,
                locationParams.deviceId,
                locationParams.idc,
                locationParams.nonce,
                locationParams.sign
            )
            val token = tokenResp.data
            if (token != null) {
                emit(Result.success(token))
            } else {
                emit(Result.failure(Throwable("get service token error")))
            }
        } catch (e: Exception) {
            // Every exception, whichever call threw it, becomes the same generic failure; the
            // cause appears only in the log.
            TLog.e(TAG, "Get token failed: ${e.message}", e)
            emit(Result.failure(Throwable("network error")))
        }
    }

    suspend fun fetchUserInfoFlow(): Flow<Result<UserInfoResp?>> = flow {
        try {
            val resp = ApiClient.createService(AccountService::class.java).fetchUserInfo()
            val userInfo = resp.data
            if (userInfo != null) {
                emit(Result.success(userInfo))
            } else {
                emit(Result.failure(Throwable("get user info error")))
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Get user info failed: ${e.message}", e)
            emit(Result.failure(Throwable("network error")))
        }
    }

    /**
     * Unlike the other two builders this is not suspend, since creating the flow does no work
     * until it is collected.
     */
    fun refreshTokenFlow(refreshToken: String): Flow<Result<RefreshTokenResponse?>> = flow {
        try {
            TLog.d(TAG, "Start refresh token")
            val params = mapOf("refreshToken" to refreshToken)
            var resp = ApiClient.createService(AccountService::class.java).refreshToken(params)
            val refreshData = resp.data
            if (refreshData != null) {
                TLog.d(TAG, "Refresh token success")
                // Each token is saved only if present, so a response with one of them null leaves
                // that stored value untouched.
                refreshData.token?.let {
                    UserHelper.saveAccountAccessToken(it)
                }
                refreshData.refreshToken?.let {
                    UserHelper.saveAccountRefreshToken(it)
                }
                emit(Result.success(refreshData))
            } else {
                // A null message becomes empty, which fails the expiry check and yields the
                // failure text "refresh token error: ".
                val message = resp.message ?: ""
                TLog.e(TAG, "Refresh token failed: $message")
                // Logout is triggered only by this case-insensitive substring match; any other
                // failure just emits a failure.
                if (message.contains("Refresh token expire", ignoreCase = true)) {
                    TLog.w(TAG, "Token expired, logout")
                    forceLogout()
                }
                emit(Result.failure(Throwable("refresh token error: $message")))
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Refresh token error: ${e.message}", e)
            emit(Result.failure(Throwable("network error")))
        }
    }

    // Blocks the caller until the logout notification has run on the main thread.
    private fun forceLogout() {
        // Exceptions from the main-thread call are logged and swallowed, so the refresh flow still
        // emits its failure afterwards.
        try {
            runBlocking {
                withContext(Dispatchers.Main) {
                    CommonLifecycleHelper.notifyLogout()
                }
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Logout failed: ${e.message}", e)
        }
    }

    private fun parseLocation(location: String): LocationParams? {
        return try {
            // A malformed location throws, which the catch turns into null; a URL with no query
            // leaves the map empty and so also gives null.
            val query = URL(location).query
            val params = LinkedHashMap<String, String>()
            query?.split("&")?.forEach { item ->
                val parts = item.split("=")
                // Items without exactly one "=" are skipped; for example, "sign=ab=" splits into
                // three parts. A repeated key keeps its last value, and values are not
                // URL-decoded.
                if (parts.size == 2) {
                    params[parts[0]] = parts[1]
                }
            }
            val deviceId = params["deviceId"]
            val auth = params["auth"]
            val idc = params["idc"]
            val nonce = params["nonce"]
            val sign = params["sign"]
            if (deviceId != null && auth != null && idc != null && nonce != null && sign != null) {
                LocationParams(deviceId, auth, idc, nonce, sign)
            } else {
                null
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Parse location failed: ${e.message}", e)
            null
        }
    }

    companion object {
        private const val TAG = "MultiTenantTokenRepository"
    }
}
