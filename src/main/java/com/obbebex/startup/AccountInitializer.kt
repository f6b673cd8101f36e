/*
 * Wires account handling into app startup as an android-startup task. create initializes the
 * account SDK, then runs the account setup either at once or only after the user agrees to the
 * privacy policy, depending on a privacy gate service. That setup loads app information, registers
 * account, token and UI implementations with a shared API registry, initializes the token manager
 * and subscribes logout, kick-out and host-change callbacks. Those callbacks keep the UserHelper
 * login flag and UserInfoViewModel in step. Helpers fetch the account SDK's public key, either
 * when the network comes back or on a background thread.
 */
package com.obbebex.startup

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.CommonLifecycleHelper
import app.common.HostChangeHelper
import account.AccountService
import accountapi.AccountUiListener
import accountapi.TokenService
import com.blankj.utilcode.util.ActivityUtils
import com.obbebex.multitenancy.MultiTenantTokenFacade
import com.obbebex.multitenancy.RefreshTokenResponse
import com.obbebex.viewmodel.AccountViewModel
import com.obbebex.viewmodel.UserInfoViewModel
import com.comm.utils.BackgroundExecutor
import com.comm.utils.NetworkStateManager
import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.CoreApi
import com.ralsadex.libaccount.utils.ActivityStackManager
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.syroza.mibemex.core.TclDialog
import callback.AgreePrivacyPolicyCallback
import callback.HomeCreateCallback
import callback.UserOfflineCallback
import service.ServiceRegistry
import privacy.PrivacyPolicyGate
import route.nav.RouteNavigator
import token.TokenManager
import ui.ToastUtils

@Keep
class AccountInitializer : AndroidStartup<Boolean>() {

    companion object {
        private const val TAG = "AccountInitializer"
    }

    /**
     * Clears the login flag before the view model runs its logout, so anything reading UserHelper
     * during that logout already sees a logged-out user.
     */
    class LogoutCallback : account.LogoutCallback{
        override fun onLogout(force: Boolean, reason: String?) {
            UserHelper.setLoggedIn(false)
            BaseApplication.getInstance().appViewModelProvider[UserInfoViewModel::class.java]
                .logout(
                    force,
                    reason
                )
        }
    }

    /**
     * Turns a kick-out into a forced logout, passing kickDate through as the logout reason.
     */
    class KickOutCallback : UserOfflineCallback{
        override fun onUserOffline(kickDate: String) {
            CommonLifecycleHelper.notifyLogout(true, kickDate)
        }

    }

    class AccountUiCallback : AccountUiListener {
        override fun showLoading() {
            // The loading dialog needs a FragmentActivity; if the top activity is anything else,
            // no dialog is shown and dismissLoading has nothing to close.
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity is FragmentActivity) {
                TclDialog.showLoading(currentActivity, true)
            }
        }

        override fun dismissLoading() {
            TclDialog.dismissLoading()
        }

        /**
         * Marks the user logged in and notifies listeners before navigating to the home route,
         * then finishes the activities held by ActivityStackManager.
         */
        override fun onLoginSuccess() {
            UserHelper.setLoggedIn(true)
            CommonLifecycleHelper.notifyLogin()
            RouteNavigator
                .build("/app/home")
                .navigate()
            ActivityStackManager.getInstance().finishAllActivity()
        }

        override fun onLoginFailed() {
        }
    }


    private fun logoutUserInfo(i: Int) {
        BaseApplication.getInstance().appViewModelProvider[UserInfoViewModel::class.java]
            .logout()
    }

    /**
     * Needs the account SDK to be initialized already, which create does first. If the registry
     * returns no common API view model, none of the three services is registered, but the token
     * manager and lifecycle callbacks are still set up.
     */
    private fun initAccount(context: Context) {
        TLog.i("AndroidStartup", "initAccount: ")

        initViewModel(context)

        val commonApiViewModel = ServiceRegistry.getCommonApiViewModel(
            context
        )
        if (commonApiViewModel != null) {
            commonApiViewModel.registerCommonApi(
                AccountService::class.java,
                RegionCommonApiHandler(context)
            )
        }
        if (commonApiViewModel != null) {
            commonApiViewModel.registerCommonApi(
                TokenService::class.java,
                AccountApiImpl(context)
            )
        }
        if (commonApiViewModel != null) {
            commonApiViewModel.registerCommonApi(
                AccountUiListener::class.java,
                AccountUiCallback()
            )
        }

        TokenManager.getInstance().init()
        CommonLifecycleHelper.registerHomeCreate(context, object : HomeCreateCallback {
        })
        CommonLifecycleHelper.registerLogout(context, LogoutCallback())
        CommonLifecycleHelper.registerUserOffline(context, KickOutCallback())
        HostChangeHelper.registerHostChange(context, EmptyAccountCallback())

    }

    private fun notifyLogoutOnInit(i: Int) {
        CommonLifecycleHelper.notifyLogout()
    }

    /**
     * Only an application context that is a BaseApplication gives access to the app-wide view
     * model provider; with any other context, app information is not loaded.
     */
    private fun initViewModel(context: Context) {
        if (context is BaseApplication) {
            context.appViewModelProvider[UserInfoViewModel::class.java].loadAppInformation()
        }
    }

    private class RegionCommonApiHandler(private val appContext: Context) :
        AccountService {
        override suspend fun refreshUserInfo() {
            // Fetches user info for the region code currently used for routing.
            AccountViewModel.getInstance().fetchUserInfo(HostHelper.getRouteRegionCode())
        }

        override fun isLoggedIn(): Boolean {
            return UserHelper.isLoggedIn()
        }
    }

    private class AccountApiImpl(private val appContext: Context) :
        TokenService {

        override suspend fun syncUserInfo() {
            val fetchUserInfo = MultiTenantTokenFacade.fetchUserInfo()
        }

        /**
         * Any exception from the refresh is logged and turned into null, so callers must treat
         * null as a failed refresh.
         */
        override suspend fun refreshToken(str: String): RefreshTokenResponse? {
            return try {
                MultiTenantTokenFacade.refreshToken(str)
            } catch (e: Exception) {
                TLog.e(TAG, "refreshTokenAsync exception: " + e.message, e)
                null
            }
        }

        /**
         * Both the stored refresh token and the user id are required; if either is null, no
         * request is made and null is returned.
         */
        override suspend fun getMultiTenantToken(): String? {
            val token = getRefreshToken()
            val accountId = UserHelper.getUserId()
            if (token == null || accountId == null) {
                return null
            }
            return MultiTenantTokenFacade.fetchMultiTenantToken(token, accountId)
        }

        override suspend fun getRefreshToken(): String? {
            return UserHelper.getAccountRefreshToken()
        }
    }


    // 监听网络 >>>>>>>>>>>>>>>>>>
    private fun listenNet() {
        // Observed with the process lifecycle owner, so updates arrive while the app is in the
        // foreground. Only a true value, meaning the network is available, triggers a key refresh.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(
            ProcessLifecycleOwner.get()
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                refreshPublicKey()
            }
        }
    }

    class PublicKeyCallback : TclResult.PublicKeyCallback() {
        override fun onError(errorMsg: TclError) {
            // The failure toast is shown only when host logging is enabled; otherwise errors are
            // dropped silently.
            if (com.ralsadex.libregion.utils.HostConstant.isLogEnabled()) {
                ToastUtils.showToast("获取publickey失败" + errorMsg.message)
            }
        }
    }

    private fun refreshPublicKey() {
        AccountBuilder.getInstance().getApi(CoreApi::class.java)
            .fetchPublicKey(PublicKeyCallback())
    }
    // 监听网络 <<<<<<<<<<<<<<<<<<

    fun accountBuilderInit(context: Context?) {
        // Runs the public key request on a background executor, not on the caller's thread.
        BackgroundExecutor.execute { refreshPublicKey() }
    }

    override fun create(context: Context): Boolean {
        // The account SDK is initialized before anything else, whether the account setup runs now
        // or later.
        AccountSdkInitializer.initialize(context)
        val privacyPolicyService = ServiceRegistry.getService(context, PrivacyPolicyGate::class.java)
        // With no gate service, or no pending consent, setup runs synchronously inside create.
        // Otherwise it runs later on the consent callback, using the same context.
        if (privacyPolicyService == null || !privacyPolicyService.needAgreePrivacyPolicy()) {
            // 没有隐私协议服务或无需同意隐私协议时直接初始化账号逻辑
            initAccount(context)
        } else {
            // 否则注册回调，在 agreedPrivacyPolicy 时再初始化账号逻辑
            CommonLifecycleHelper.registerAgreePrivacyPolicy(context, object : AgreePrivacyPolicyCallback {
                override fun agreedPrivacyPolicy() {
                    initAccount(context)
                }
            })
        }

        // Registered on every path, so a host-change callback exists even while account setup is
        // waiting on consent.
        HostChangeHelper.registerHostChange(context, EmptyAccountCallback())

        return true
    }

    /**
     * Makes the startup framework call create on the main thread.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    /**
     * The main thread does not block waiting for this task to finish.
     */
    override fun waitOnMainThread(): Boolean {
        return false
    }

    /**
     * The two initializers named here must finish before this one runs.
     */
    override fun dependenciesByName(): List<String> {
        return listOf(
            "com.ralsadex.appinit.AppInitializer",
            "com.ralsadex.appmain.startup.MainInitializer"
        )
    }
}
