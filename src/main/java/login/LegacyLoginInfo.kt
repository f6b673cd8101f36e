package login

/**
 * Login data kept by an older version of the app, for a login reply to take over.
 */
class LegacyLoginInfo(
    val accessToken: String?,
    val refreshToken: String?,
)
