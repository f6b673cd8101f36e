package account

/**
 * 账号服务，按类注册在 CommonApiViewModel 中
 */
interface AccountService {
    suspend fun refreshUserInfo()

    fun isLoggedIn(): Boolean
}
