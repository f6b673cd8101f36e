package com.ralsadex.bmnetwork.interceptor

import account.AccountService
import accountapi.TokenService
import com.google.gson.Gson
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import service.ServiceRegistry
import app.common.CommonLifecycleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.atomic.AtomicLong

/**
 * Service Token Interceptor
 * 
 * For multi-tenant requests of a logged-in user, detects an expired service token
 * (response code "10021"), refreshes it through the multi-tenancy service (TokenService)
 * and retries the request with the new token in the "accessToken" header.
 */
class ServiceTokenInterceptor : Interceptor {
    
    /**
     * Companion state is shared by every instance, so the mutex and the debounce timestamp span
     * all clients that use this interceptor.
     */
    companion object {
        private const val TAG = "ServiceTokenInterceptor"

        // Mutex to prevent multiple concurrent token refresh requests
        private val refreshMutex = Mutex()
        
        // Debounce: Last retry timestamp
        private val lastRetryTime = AtomicLong(0)

        // Latest service token obtained by a refresh, reused by requests inside the debounce window
        @Volatile
        private var lastServiceToken: String? = null
    }

    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The request is always sent once first; token handling only looks at the response it
        // produces.
        val response = chain.proceed(originalRequest)
        
        // Check if user is logged in
        if (!isUserLoggedIn()) {
            TLog.d(TAG, "User not logged in, skip ServiceTokenInterceptor logic")
            return response
        }
        
        // Only process multi-tenant APIs
        if (HostHelper.isSelectedCn()) {
            TLog.d(TAG, "Non-multi-tenant request, skip ServiceTokenInterceptor logic")
            return response
        }

        // User is logged in and multi-tenant API, do not skip logic
        // Check if response indicates token is expired
        if (isTokenExpired(response)) {
            // Debounce check: throttle if called within 3 seconds
            val currentTime = System.currentTimeMillis()
            // Starts at 0, so the first expired response always gets a retry. Example: last retry
            // at 10000 ms and now 12500 ms gives 2500, which is under 3000, so the request waits
            // for the running refresh and is retried with the token it produced, if any.
            val lastTime = lastRetryTime.get()
            if (currentTime - lastTime < 3000) {
                TLog.w(TAG, "Skip refresh due to debounce")
                val reusedResponse = retryWithLatestServiceToken(chain, originalRequest)
                if (reusedResponse != null) {
                    response.close()
                    return reusedResponse
                }
                return response
            }
            // Stamped before the refresh, so the 3 s window counts from the attempt even if the
            // refresh fails.
            lastRetryTime.set(currentTime)
            
            // Serialize refresh requests using mutex
            val retryResponse = retryWithNewServiceToken(chain, originalRequest)
            
            // If retry is successful, return the new response
            if (retryResponse != null) {
                // Close the old response
                response.close()
                // The old response is closed only when a retry exists; otherwise it is handed back
                // open to the caller.
                return retryResponse
            }
        }
        
        // Return the original response
        return response
    }
    
    /**
     * Check if the current user is logged in
     */
    private fun isUserLoggedIn(): Boolean {
        return try {
            val accountOpenService = ServiceRegistry.getService(
                BaseApplication.instance,
                AccountService::class.java
            )
            accountOpenService?.isLoggedIn() == true
        } catch (e: Exception) {
            TLog.w(TAG, "Failed to check login status: ${e.message}")
            false
        }
    }
    
    /**
     * Check if the response indicates token is expired
     */
    private fun isTokenExpired(response: Response): Boolean {
        // Only check successful responses
        if (!response.isSuccessful) {
            // Expiry is reported inside the body of a 2xx response, so non-2xx responses never
            // trigger a refresh.
            return false
        }
        

        // peekBody buffers the whole body in memory, which keeps the original body readable for
        // the caller.
        try {
            // Use peekBody to avoid consuming the original body
            val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
            
            // Use Gson to parse JSON response
            val baseBean = gson.fromJson(responseBodyString, IotBaseBean::class.java)
            // Gson returns null for an empty body, which makes the code null and the result false.
            val code = baseBean?.code
            
            return code == "10021"
        } catch (e: Exception) {
            TLog.e(TAG, "Parse response failed: ${e.message}", e)
        }
        
        return false
    }
    
    /**
     * Retry request with new serviceToken
     * Uses mutex to ensure serial execution of refresh and retry operations
     */
    private fun retryWithNewServiceToken(chain: Interceptor.Chain, request: Request): Response? {
        return try {
            // Blocks the OkHttp thread until refresh and retry finish; the mutex only suspends
            // inside this block.
            runBlocking {
                // Use mutex to ensure only one refresh operation at a time
                val newToken = refreshMutex.withLock {
                    // A caller that waited on the lock runs its own refresh once it gets the lock,
                    // rather than reusing the token from the previous holder.
                    try {
                        // Always refresh service token before getting new one
                        val refreshed = refreshServiceToken()
                        if (!refreshed) {
                            TLog.w(TAG, "Refresh token failed")
                            return@withLock null
                        }
                        val newServiceToken = fetchServiceToken()
                        
                        // Notify MQTT to reconnect with the new service token
                        if (!newServiceToken.isNullOrEmpty()) {
                            lastServiceToken = newServiceToken
                            TLog.d(TAG, "Got and cached new service token")
                            // Runs on the main thread while the lock is still held, so other
                            // refreshes wait for it.
                            withContext(Dispatchers.Main) {
                                TLog.d(TAG, "Notified MQTT to reconnect with new service token")
                                CommonLifecycleHelper.notifyTokenChanged(newServiceToken)
                            }
                        }

                        newServiceToken
                    } catch (e: Exception) {
                        TLog.e(TAG, "Refresh token or get service token failed: ${e.message}", e)
                        null
                    }
                }
                
                // If we couldn't get a new token, return null
                if (newToken.isNullOrEmpty()) {
                    TLog.e(TAG, "New service token is empty")
                    return@runBlocking null
                }
                
                // Retry original request with new token
                TLog.d(TAG, "Retry request with new service token")
                val retryRequest = addAccessTokenHeader(request, newToken)
                // The retried response is not checked for expiry again, so each call retries at
                // most once.
                chain.proceed(retryRequest)
            }
        } catch (e: Exception) {
            // Any failure, including an IOException from the retry, yields null and the caller
            // keeps the original response.
            TLog.e(TAG, "Retry request failed: ${e.message}", e)
            null
        }
    }
    
    /**
     * Wait for any running refresh and retry with the latest service token, if it differs
     */
    private fun retryWithLatestServiceToken(chain: Interceptor.Chain, request: Request): Response? {
        return try {
            val token = runBlocking { refreshMutex.withLock { lastServiceToken } }
            if (token.isNullOrEmpty() || token == request.header("accessToken")) {
                return null
            }
            chain.proceed(addAccessTokenHeader(request, token))
        } catch (e: Exception) {
            TLog.e(TAG, "Retry request failed: ${e.message}", e)
            null
        }
    }

    /**
     * Add access token to request header
     */
    private fun addAccessTokenHeader(request: Request, token: String): Request {
        return request.newBuilder()
            .header("accessToken", token)
            .build()
    }
    
    /**
     * Get service token from multi-tenancy service
     * This always fetches a new token from getMultiTenantToken()
     */
    private suspend fun fetchServiceToken(): String? {
        return try {
            val multiTenancyService = ServiceRegistry.getService(
                BaseApplication.instance,
                TokenService::class.java
            )
            
            if (multiTenancyService == null) {
                TLog.w(TAG, "Cannot get TokenService service")
                return null
            }
            
            val serviceToken = multiTenancyService.getMultiTenantToken()
            if (!serviceToken.isNullOrEmpty()) {
                // The token is saved before it is returned, so later requests can read it from
                // UserHelper.
                UserHelper.saveIotAccessToken(serviceToken)
                serviceToken
            } else {
                TLog.w(TAG, "Service token is empty")
                null
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Get service token error: ${e.message}", e)
            null
        }
    }
    
    /**
     * Refresh token through multi-tenancy service
     */
    private suspend fun refreshServiceToken(): Boolean {
        return try {
            val multiTenancyService = ServiceRegistry.getService(
                BaseApplication.instance,
                TokenService::class.java
            )

            if (multiTenancyService == null) {
                TLog.w(TAG, "Cannot get TokenService service")
                return false
            }

            // A refresh is impossible without a stored non-empty refresh token.
            val currentRefreshToken = multiTenancyService.getRefreshToken()
            if (currentRefreshToken.isNullOrEmpty()) {
                TLog.w(TAG, "Current refresh token is empty")
                return false
            }
            
            // Only a null result counts as failure; the content of the result is not used.
            val refreshed = multiTenancyService.refreshToken(currentRefreshToken)
            if (refreshed != null) {
                return true
            }

            TLog.w(TAG, "Refresh token result is empty")
            false
        } catch (e: Exception) {
            TLog.e(TAG, "Refresh token error: ${e.message}", e)
            false
        }
    }
}
