/*
 * Wraps the repository flows in suspend calls that return a plain value or null. Each method
 * collects its flow to completion and keeps the value of each successful result, so a later
 * success replaces an earlier one. Any exception is logged and turned into null. getUserInfo also
 * stores email, phone and avatar through UserHelper on each success.
 */
package com.obbebex.multitenancy

import android.app.Application
import com.obbebex.bean.UserInfoResp
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.UserHelper

class MultiTenantTokenViewModel(application: Application) : BaseViewModel(application) {

    private val repository = MultiTenantTokenRepository()

    companion object {
        private const val TAG = "MultiTenantTokenViewModel"
    }

    /**
     * 获取多租户token
     */
    suspend fun getMultiTenantTokenAsync(refreshToken: String?, accountId: Long?): String? {
        // This stays null when the flow emits only failures or emits nothing, so callers cannot
        // tell a failure from an empty flow.
        var result: String? = null
        try {
            repository.fetchServiceTokenFlow(refreshToken, accountId)
                .collect { res ->
                    if (res.isSuccess) {
                        result = res.getOrNull()
                    }
                }
        } catch (e: Exception) {
            TLog.e(TAG, "Get multi-tenant token error: ${e.message}", e)
            // Setting result to null here discards any value collected before the exception.
            result = null
        }
        return result
    }

    suspend fun getUserInfo(): UserInfoResp? {
        var result: UserInfoResp? = null
        try {
            repository.fetchUserInfoFlow()
                .collect { res ->
                    if (res.isSuccess) {
                        result = res.getOrNull()
                        // Missing fields are saved as empty strings and overwrite any stored
                        // value.
                        UserHelper.saveAccountEmail(result?.email ?: "")
                        UserHelper.saveAccountPhone(result?.phone ?: "")
                        UserHelper.saveAvatarUrl(result?.avatar ?: "")
                    }
                }
        } catch (e: Exception) {
            TLog.e(TAG, "Get user info error: ${e.message}", e)
            result = null
        }
        return result
    }

    /**
     * 刷新token
     */
    suspend fun refreshTokenAsync(refreshToken: String): RefreshTokenResponse? {
        var result: RefreshTokenResponse? = null
        try {
            repository.refreshTokenFlow(refreshToken).collect { res ->
                if (res.isSuccess) {
                    result = res.getOrNull()
                }
            }
        } catch (e: Exception) {
            TLog.e(TAG, "Refresh token error: ${e.message}", e)
            result = null
        }
        return result
    }
}
