package accountapi

/**
 * Token calls of the account module for the multi-tenant (overseas) service: registered in the
 * CommonApiViewModel by AccountInitializer and used by UserHelper (overseas login) and
 * ServiceTokenInterceptor (refresh of an expired service token).
 */
interface TokenService {
    /** Reloads the account's user info after a login. */
    suspend fun syncUserInfo()

    /** Refreshes the account token with the given refresh token; null when it failed. */
    suspend fun refreshToken(str: String): Any?

    /** Fetches a new multi-tenant service token; null when there is none. */
    suspend fun getMultiTenantToken(): String?

    suspend fun getRefreshToken(): String?
}
