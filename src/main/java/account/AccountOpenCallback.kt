package account

/**
 * 账号服务，按类注册在 CommonApiViewModel 中
 */
interface AccountOpenCallback {
    suspend fun refreshUserInfo()

    fun isLoggedIn(): Boolean
}
