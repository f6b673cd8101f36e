package account

/**
 * 登出回调；isInitiative 为主动登出/被踢，reason 为附带信息（如被踢时间）
 */
interface LogoutCallback {
    fun onLogout(isInitiative: Boolean, reason: String?)
}
