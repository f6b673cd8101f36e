/*
 * Reports a forced sign-out through one method; its date is always a non-null String.
 */
package callback

/**
 * 账号被踢下线回调，date 为对方登录时间
 */
interface UserOfflineCallback {
    fun onUserOffline(date: String)
}
