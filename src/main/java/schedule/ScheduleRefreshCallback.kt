/*
 * One-method callback; onScheduleRefresh passes a single isShowLoading flag to its implementer.
 */
package schedule

/**
 * 定时刷新回调
 */
interface ScheduleRefreshCallback {
    fun onScheduleRefresh(isShowLoading: Boolean)
}
