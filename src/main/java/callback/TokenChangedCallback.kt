/*
 * Hands the new token, which may be null, to code that follows token changes.
 */
package callback

/**
 * 令牌变更回调
 */
interface TokenChangedCallback {
    fun tokenHasChange(token: String?)
}
