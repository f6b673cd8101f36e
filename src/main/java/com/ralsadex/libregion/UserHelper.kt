/*
 * Holds the account session (access, refresh and IoT tokens, user id and login flag) in process
 * memory backed by AccountStorage, and passes profile, region and country values straight through
 * to storage. Token and id getters read the memory copy first and fall back to storage, while the
 * save methods write to both. isLoggedIn combines the login flag with token presence and asks for
 * an IoT token unless HostHelper reports the CN node as selected. loginCn and loginOverseas look
 * up services through ServiceRegistry, and the overseas path stores the IoT token before it syncs
 * user info.
 */
package com.ralsadex.libregion

import android.content.Context
import app.account.AccountStorage
import account.AccountService
import accountapi.TokenService
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.RegionException
import service.ServiceRegistry

object UserHelper {

    /**
     * These in-memory copies are filled by the save methods, and null means nothing was saved in
     * this process, so the getters read AccountStorage instead.
     */
    private var accessToken: String? = null
    private var iotAccessToken: String? = null
    private var refreshToken: String? = null
    private var userId: Long? = null
    /**
     * Stays null until setLoggedIn runs, so isLoggedIn uses the stored flag until then.
     */
    private var loggedIn: Boolean? = null

    /**
     * 获取账号 token
     * @return 账号 token
     * 1. 优先从内存中获取。
     * 2. 内存中不存在就从持久化获取。
     */

    @JvmStatic
    fun getAccountAccessToken(): String {
        // Once a token is saved, the memory copy wins even if storage changes later, e.g. after
        // saveAccountAccessToken("a") a direct AccountStorage.setToken("b") still leaves this
        // returning "a".
        return (accessToken ?: AccountStorage.getToken()).also {
            TLog.i("UserHelper","getAccountAccessToken")
        }
    }

    @JvmStatic
    fun getAccountRefreshToken(): String? {
        return (refreshToken ?: AccountStorage.getRefreshToken()).also {
            TLog.i("UserHelper","getAccountRefreshToken")
        }
    }

    @JvmStatic
    fun getIotAccessToken(): String {
        return (iotAccessToken ?: AccountStorage.getIottoken()).also {
            TLog.i("UserHelper","getIotAccessToken")
        }
    }

    @JvmStatic
    fun getUserId(): Long? {
        return userId ?: AccountStorage.getAccountId()
    }

    @JvmStatic
    fun saveAccountAccessToken(token: String) {
        TLog.i("UserHelper","saveAccountAccessToken")
        accessToken = token
        AccountStorage.setToken(token)
    }

    @JvmStatic
    fun saveAccountRefreshToken(token: String) {
        TLog.i("UserHelper","saveAccountRefreshToken")
        refreshToken = token
        AccountStorage.setRefreshToken(token)
    }

    @JvmStatic
    fun saveIotAccessToken(token: String) {
        TLog.i("UserHelper","saveIotAccessToken")
        iotAccessToken = token
        AccountStorage.setIottoken(token)
    }

    @JvmStatic
    fun getAccountName(): String {
        return AccountStorage.getEmail() ?: ""
    }

    fun saveLoginCode(code: String) {
        AccountStorage.setSelectedRegionAccountCode(code)
    }

    fun saveRegisterCode(code: String) {
        AccountStorage.setLoginRegionAccountCode(code)
    }

    fun getLoginCode(): String {
        return AccountStorage.getSelectedRegionAccountCode() ?: ""
    }

    @JvmStatic
    fun saveAvatarUrl(userAvatarUrl: String) {
        AccountStorage.setUserAvatar(userAvatarUrl)
    }

    @JvmStatic
    fun getAccountEmail(): String {
        return AccountStorage.getUserAvatar() ?: ""
    }

    @JvmStatic
    fun getAccountInfo(): String? {
        return AccountStorage.getCachedSelectedCountry()
    }

    @JvmStatic
    fun saveAccountEmail(email: String) {
        AccountStorage.setEmail(email)
    }

    @JvmStatic
    fun saveCountryConfig(countryJson: CountryConfig) {
        // The config is stored as a Gson JSON string, and getAccountInfo returns that same stored
        // string.
        AccountStorage.setCachedSelectedCountry(GsonUtils.toJson(countryJson))
    }

    @JvmStatic
    fun getIotCredential(): String {
        return AccountStorage.getPhone()?: ""
    }

    @JvmStatic
    fun saveAccountPhone(phone: String) {
        AccountStorage.setPhone(phone)
    }

    @JvmStatic
    fun getAccountRouteRegion(): String? {
        return AccountStorage.accountRouteRegion.also {
            TLog.i("UserHelper","getAccountRouteRegion: $it")
        }
    }

    @JvmStatic
    fun clearAccountRouteRegion() {
        AccountStorage.setAccountRouteRegion(null)
        TLog.i("UserHelper","clearAccountRouteRegion")
    }

    @JvmStatic
    fun saveAccountRouteRegion(region: String?) {
        // Null or blank input is stored as null, and other input is upper-cased, e.g. " " becomes
        // null and "us" becomes "US".
        val normalized = region?.takeIf { it.isNotBlank() }?.uppercase()
        AccountStorage.setAccountRouteRegion(normalized)
        TLog.i("UserHelper","saveAccountRouteRegion: $normalized")
    }

    @JvmStatic
    fun cacheAccountRefreshToken(token: String) {
        // Writes the same memory and storage values as saveAccountRefreshToken, but with no log
        // line.
        refreshToken = token
        AccountStorage.setRefreshToken(token)
    }

    @JvmStatic
    fun setUserId(userId: Long?) {
        this.userId = userId
        // A null id clears only the memory copy and leaves the stored id, so getUserId then
        // returns the stored value.
        userId?.let { AccountStorage.setAccountId(it) }
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
        AccountStorage.setLogin(loggedIn)
    }

    fun isLoggedIn(): Boolean {
        // Example: flag true, access token "x", IoT token "" gives true on the CN node and false
        // on any other node.
        val loggedIn = this.loggedIn ?: AccountStorage.isLogin()
        val accountToken = getAccountAccessToken()
        // 如果是中国节点，则以 accountToken 判断登录状态
        if (HostHelper.isSelectedCn()) {
            if (!loggedIn || accountToken.isBlank()) return false
        } else {
            // 其他节点，则以 accountToken 和 iotToken 判断登录状态
            val iotToken = getIotAccessToken()
            if (!loggedIn || accountToken.isBlank() || iotToken.isBlank()) return false
        }
        return true
    }

    suspend fun loginCn(context: Context) {
        // Throws IllegalStateException when no AccountService is registered for this context.
        val accountService = ServiceRegistry.getService(context, AccountService::class.java)
            ?: throw IllegalStateException("Account service not available")
        // Any exception from refreshUserInfo propagates to the caller.
        accountService.refreshUserInfo()
        TLog.i("UserHelper", "CN login processed successfully")
    }

    suspend fun loginOverseas(context: Context) {
        val overseasService = ServiceRegistry.getService(context, TokenService::class.java)
            ?: throw IllegalStateException("Multi-tenancy service not available")

        // If the service yields no token, RegionException.DefaultRegionException is thrown before
        // anything is saved or synced.
        val iotToken = overseasService.getMultiTenantToken()
            ?: throw RegionException.DefaultRegionException

        // The token is saved before syncUserInfo(), so it is already stored when that runs.
        saveIotAccessToken(iotToken)
        overseasService.syncUserInfo()
        TLog.i("UserHelper", "Overseas login processed successfully")
    }
}
