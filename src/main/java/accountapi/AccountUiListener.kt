package accountapi

/**
 * Screen side of a login that HostHelper.loginSuccess finishes: registered in the
 * CommonApiViewModel by AccountInitializer.
 */
interface AccountUiListener {
    fun showLoading()

    fun dismissLoading()

    fun onLoginSuccess()

    fun onLoginFailed()
}
