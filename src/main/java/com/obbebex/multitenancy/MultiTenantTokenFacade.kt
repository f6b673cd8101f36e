/*
 * Exposes the token, user-info and refresh calls as suspend functions that each forward directly
 * to one shared view model, obtained once from the application's view-model provider.
 */
package com.obbebex.multitenancy

import com.obbebex.bean.UserInfoResp
import com.ralsadex.raltavel.frame.BaseApplication

object MultiTenantTokenFacade {
    /**
     * Resolved on the first call to any function, so the application instance must exist by then.
     */
    private val viewModelLazy: Lazy<MultiTenantTokenViewModel> = lazy {
        val app = BaseApplication.getInstance()
        app.appViewModelProvider.get(MultiTenantTokenViewModel::class.java)
    }

    private val viewModel: MultiTenantTokenViewModel
        get() = viewModelLazy.value

    suspend fun fetchMultiTenantToken(refreshToken: String?, accountId: Long?): String? {
        return viewModel.getMultiTenantTokenAsync(refreshToken, accountId)
    }

    suspend fun fetchUserInfo(): UserInfoResp? {
        return viewModel.getUserInfo()
    }

    suspend fun refreshToken(refreshToken: String): RefreshTokenResponse? {
        return viewModel.refreshTokenAsync(refreshToken)
    }
}
