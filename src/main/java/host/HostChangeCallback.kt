/*
 * This is a fun interface, so a lambda can implement it, and host may be null.
 */
package host

/**
 * 服务器地址变更回调
 */
fun interface HostChangeCallback {
    fun onHostChanged(host: String?)
}
