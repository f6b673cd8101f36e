package com.ralsadex.libaccount.bean

import com.ralsadex.libaccount.utils.JWTHelper

/**
 * The tokens of a login or refresh: code "0" is success. Both tokens are JWTs whose payload carries
 * the account id and the expiry time (exp, in seconds).
 */
open class TclAccessInfo {
    @JvmField
    var code: String? = null

    @JvmField
    var msg: String? = null

    @JvmField
    var errorCode: String? = null

    /** Wrong verification codes in a row, for a rejected code. */
    @JvmField
    var errorCount: Int = 0

    @JvmField
    var accessToken: String? = null

    @JvmField
    var refreshToken: String? = null

    /** Filled by LoginApi after the login, from getUserInfoByToken. */
    @JvmField
    var tclMnUserInfo: TclMnUserInfo? = null

    fun success(): Boolean = "0" == code

    fun getErrorMessage(): String? = msg

    /** The account in the access token, or null when the token does not parse. */
    val userData: UserData?
        get() = JWTHelper.parsePayload(accessToken)?.let { UserData(it.optString("accountId", null), it.optLong("exp")) }

    /** What the access token says of the user: null when it does not parse. */
    open val userInfo: Any?
        get() = userData

    /** Milliseconds until the access token expires (0 or less once it has). */
    val tokenTimeLeft: Long
        get() = (userData?.exp ?: 0L) * 1000 - System.currentTimeMillis()

    fun tokenInvalid(): Boolean = tokenTimeLeft <= 0

    fun refreshTokenInvalid(): Boolean {
        val exp = JWTHelper.parsePayload(refreshToken)?.optLong("exp") ?: 0L
        return exp * 1000 <= System.currentTimeMillis()
    }

    class UserData(@JvmField val accountId: String?, @JvmField val exp: Long)
}
