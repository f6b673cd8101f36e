/*
 * Callback with one argument-free method, onRefresh, for its implementer.
 */
package quickcontrol

/**
 * 快控刷新回调
 */
interface QuickControlRefreshCallback {
    fun onRefresh()
}
