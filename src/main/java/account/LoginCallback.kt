/*
 * A single no-argument hook, onLogin, for code that reacts to a login.
 */
package account

/**
 * 登录回调
 */
interface LoginCallback {
    fun onLogin()
}
