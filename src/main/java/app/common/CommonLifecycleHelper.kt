/*
 * Routes app-wide events between modules through callback collections held on the view model that
 * ServiceRegistry.getViewModel returns. Register methods add a listener to one of those
 * collections, unregister methods remove it, and notify methods walk a collection and call each
 * listener in turn on the calling thread. This object keeps no state of its own, so a listener is
 * reached only if it was added to the same view model instance that the notify call looks up. When
 * getViewModel returns null, every call here does nothing. The DeviceRefreshListener is the
 * exception: it is stored and fetched by its class through registerCommonApi and getCommonApi, so
 * there is at most one.
 */
package app.common

import android.content.Context
import com.ralsadex.liblog.TLog
import callback.AgreePrivacyPolicyCallback
import callback.DeviceModifyCallback
import callback.DeviceRefreshListener
import callback.FinishRnCallback
import callback.GoToReactPageCallback
import callback.GroupDialogOpener
import callback.HomeCreateCallback
import callback.RegionChangedCallback
import callback.RnMqttMsgCallback
import callback.TokenChangedCallback
import callback.UserOfflineCallback
import account.LoginCallback
import account.LogoutCallback
import service.ServiceRegistry
import quickcontrol.QuickControlRefreshCallback
import schedule.ScheduleRefreshCallback
import java.lang.ref.WeakReference

/**
 * 多模块事件通用工具类
 */
object CommonLifecycleHelper {

    @JvmStatic
    val instance: CommonLifecycleHelper
        get() = this
    /**
     * 注册RN消息回调
     */
    fun registerRnMqttMsg(context: Context?, rNMqttMsg: RnMqttMsgCallback) {
        // The explicit this is needed because inside run the bare name rNMqttMsg resolves to the
        // parameter. Nothing here checks for an earlier entry, so whether adding the same callback
        // twice duplicates it depends on the collection the view model holds.
        ServiceRegistry.getViewModel(context)?.run { this.rNMqttMsg.add(rNMqttMsg) }
    }

    /**
     * 注册finishRn回调
     */
    fun registerFinishRn(context: Context, iFinishRn: FinishRnCallback) {
        // Unlike most register methods this one needs a non-null Context; the callback receives
        // onFinish when notifyFinishRn runs.
        ServiceRegistry.getViewModel(context)?.run { finishRnList.add(iFinishRn) }
    }

    /**
     * 注册同意隐私政策回调
     */
    fun registerAgreePrivacyPolicy(context: Context, agreePrivacyPolicy: AgreePrivacyPolicyCallback) {
        ServiceRegistry.getViewModel(context)?.run { agreePrivacyPolicyList.add(agreePrivacyPolicy) }
    }

    /**
     * 注册快控刷新事件回调
     */
    fun registerQuickControlRefresh(
        context: Context?,
        quickControlRefresh: QuickControlRefreshCallback,
    ) {
        ServiceRegistry.getViewModel(context)?.run { iQuickControlRefreshList.add(quickControlRefresh) }
    }

    /**
     * 注册RN群组选择对话框
     */
    fun registerRnGroupDialogShow(context: Context?, dialogShow: GroupDialogOpener) {
        ServiceRegistry.getViewModel(context)?.run { iRnGroupDialogShow.add(dialogShow) }
    }

    /**
     * 注册定时刷新回调
     */
    fun registerScheduleRefresh(
        context: Context?,
        scheduleRefresh: ScheduleRefreshCallback
    ) {
        ServiceRegistry.getViewModel(context)?.run { iScheduleRefresh.add(scheduleRefresh) }
    }

    /**
     * 反注册设备变更回调
     */
    fun unregisterDevChanged(context: Context?, iDevChanged: DeviceModifyCallback) {
        // Removes only from the view model that this context argument resolves to.
        ServiceRegistry.getViewModel(context)?.deviceModifyList?.remove(iDevChanged)
    }

    /**
     * 反注册RN回调
     */
    fun unregisterRnMqttMsg(context: Context?, rNMqttMsg: RnMqttMsgCallback) {
        ServiceRegistry.getViewModel(context)?.rNMqttMsg?.remove(rNMqttMsg)
    }

    /**
     * 反注册finishRn回调
     */
    fun unregisterFinishRn(iFinishRn: FinishRnCallback) {
        // Looks up the view model without a context, while registerFinishRn passed one, so the
        // callback is removed only if both lookups yield the same instance.
        ServiceRegistry.getViewModel()?.finishRnList?.remove(iFinishRn)
    }

    /**
     * 反注册deviceFragment回调
     */
    fun unregisterDeviceFragment() {
        // Clears the entry by class, not by object, so it removes whichever DeviceRefreshListener
        // is stored under that key, no matter who calls.
        ServiceRegistry.getViewModel()?.unregisterCommonApi(DeviceRefreshListener::class.java)
    }

    /**
     * 反注册onGroupDialogShow
     */
    fun unregisterRnGroupDialogShow(dialogShow: GroupDialogOpener) {
        ServiceRegistry.getViewModel()?.iRnGroupDialogShow?.remove(dialogShow)
    }

    /**
     * 反注册快控回调
     */
    fun unregisterQuickControlRefresh(
        quickControlRefresh: QuickControlRefreshCallback,
    ) {
        ServiceRegistry.getViewModel()?.iQuickControlRefreshList?.remove(quickControlRefresh)
    }

    /**
     * 反注册定时刷新回调
     */
    fun unregisterScheduleRefresh(
        scheduleRefresh: ScheduleRefreshCallback
    ) {
        ServiceRegistry.getViewModel()?.iScheduleRefresh?.remove(scheduleRefresh)
    }

    /**
     * 通知app同意隐私政策
     */
    fun notifyPrivacyPolicyAgreed() {
        // Each listener gets agreedPrivacyPolicy in turn on the calling thread; an exception
        // thrown by one ends forEach and skips the listeners after it.
        ServiceRegistry.getViewModel(null)?.agreePrivacyPolicyList?.forEach {
            it.agreedPrivacyPolicy()
        }
    }

    /**
     * 通知deviceFragment就绪
     */
    fun notifyDeviceFragmentReady() {
        // Reaches at most one listener, the one stored under the DeviceRefreshListener class, and
        // asks it to refresh groups; with none stored, the chain stops at null.
        ServiceRegistry.getViewModel()
            ?.getCommonApi(DeviceRefreshListener::class.java)
            ?.refreshGroups()
    }


    /**
     * 通知设备昵称变更
     */
    fun notifyDeviceNickNameChange(deviceId: String, nickName: String) {
        ServiceRegistry.getViewModel()?.deviceModifyList?.forEach {
            it.onDeviceNickNameChange(deviceId, nickName)
        }
    }

    /**
     * 通知结束RN
     */
    fun notifyFinishRn() {
        ServiceRegistry.getViewModel(null)?.finishRnList?.forEach {
            it.onFinish()
        }
    }

    /**
     * 通知跳转到react页面
     */
    fun notifyGoToReactPage(containerTag: String?, packageContext: Context?) {
        // containerTag and packageContext are forwarded unchanged, nulls included, and every
        // registered callback gets the same pair.
        ServiceRegistry.getViewModel()?.iGoToReactPage?.forEach {
            it.goToReactPage(containerTag, packageContext)
        }
    }

    /**
     * 通知Token发生变化
     */
    fun notifyTokenChanged(token: String?) {
        ServiceRegistry.getViewModel()?.tokenChangedList?.forEach {
            it.tokenHasChange(token)
        }
    }

    /**
     * 通知用户登录
     */
    fun notifyLogin() {
        ServiceRegistry.getViewModel()?.loginList?.forEach {
            it.onLogin()
        }
    }

    /**
     * 通知用户登出
     */
    fun notifyLogout(isInitiative: Boolean = false, token: String? = null) {
        // Because of the defaults, a bare notifyLogout() reports isInitiative false and a null
        // token to every logout listener.
        ServiceRegistry.getViewModel()?.logoutList?.forEach {
            it.onLogout(isInitiative, token)
        }
    }


    /**
     * 通知用户快控刷新
     */
    fun notifyQuickControlRefresh() {
        ServiceRegistry.getViewModel()?.iQuickControlRefreshList?.forEach {
            it.onRefresh()
        }
    }

    /**
     * 通知定时刷新
     */
    fun notifyScheduleRefresh(isShowLoading: Boolean = true) {
        // isShowLoading defaults to true, so a call without an argument asks each listener to show
        // loading.
        ServiceRegistry.getViewModel()?.iScheduleRefresh?.forEach {
            it.onScheduleRefresh(isShowLoading)
        }
    }

    /**
     * 通知RN消息
     */
    fun notifyRnMqttMsg(topic: String?, payload: String?) {
        // The view model is fetched once into a local so it can be logged before delivery, even
        // when it is null.
        val commonApiViewModel = ServiceRegistry.getViewModel()
        TLog.i("CommonLifecycleHelper", "commonApiViewModel = $commonApiViewModel")
        commonApiViewModel?.rNMqttMsg?.forEach {
            // Logs once per listener, so three listeners produce three identical lines for one
            // message.
            TLog.i("CommonLifecycleHelper", "rnMqttMsg on msg: topic = $topic payload = $payload")
            it.onMsg(topic, payload)
        }
    }

    /**
     * 通知deviceFragment销毁
     */
    fun notifyDeviceFragmentDestroyed() {
        // Asks the class-keyed listener to refresh its device list; nothing is removed here, so
        // that listener stays registered until unregisterDeviceFragment runs.
        ServiceRegistry.getViewModel()
            ?.getCommonApi(DeviceRefreshListener::class.java)
            ?.refreshDeviceList()
    }

    /**
     * 通知区域发生变化
     */
    fun notifyRegionChanged() {
        ServiceRegistry.getViewModel()?.regionChangedList?.forEach {
            it.onChanged()
        }
    }

    /**
     * 通知显示RN群组选择对话框
     */
    fun notifyRnGroupDialogShow(
        activity: WeakReference<*>,
        projectId: String,
        deviceIds: List<*>,
        groupIds: List<*>,
        callback: (String) -> Unit
    ) {
        // Every opener receives the same activity reference and the same callback, so with two
        // openers registered the callback is handed to both.
        ServiceRegistry.getViewModel()?.iRnGroupDialogShow?.forEach {
            it.showGroupDialog(activity, projectId, deviceIds, groupIds, callback)
        }
    }

    /**
     * 通知掉线
     * @param date 日期字符串
     */
    fun notifyUserOffline(date: String) {
        ServiceRegistry.getViewModel()
            ?.iUserOfflineList?.forEach {
                // The date string is passed through unparsed.
                it.onUserOffline(date)
            }
    }

    /**
     * 注册登录回调
     */
    fun registerLogin(context: Context?, iLogin: LoginCallback) {
        ServiceRegistry.getViewModel(context)?.run { loginList.add(iLogin) }
    }

    /**
     * 注册登出回调
     */
    fun registerLogout(context: Context?, iLogout: LogoutCallback) {
        ServiceRegistry.getViewModel(context)?.run { logoutList.add(iLogout) }
    }

    /**
     * 注册设备变更回调
     */
    fun registerDevChanged(context: Context?, iDevChanged: DeviceModifyCallback) {
        ServiceRegistry.getViewModel(context)?.run { deviceModifyList.add(iDevChanged) }
    }

    /**
     * 注册deviceFragment
     */
    fun registerDeviceFragment(context: Context?, iDeviceFragment: DeviceRefreshListener) {
        // Stored as one entry keyed by the class rather than added to a list, which is why
        // notifyDeviceFragmentReady and notifyDeviceFragmentDestroyed reach at most one listener.
        ServiceRegistry.getViewModel(context)
            ?.registerCommonApi(DeviceRefreshListener::class.java, iDeviceFragment)
    }

    /**
     * 注册跳转react页面回调
     */
    fun registerGoToReactPage(context: Context?, iGoToReactPage: GoToReactPageCallback) {
        // As in registerRnMqttMsg, this.iGoToReactPage selects the view model's collection,
        // because the parameter has the same name.
        ServiceRegistry.getViewModel(context)?.run { this.iGoToReactPage.add(iGoToReactPage) }
    }

    /**
     * 注册HomeCreate回调
     */
    fun registerHomeCreate(context: Context?, iHomeCreate: HomeCreateCallback) {
        ServiceRegistry.getViewModel(context)?.run { homeCreateList.add(iHomeCreate) }
    }

    /**
     * 注册令牌变更回调
     */
    fun registerIotTokenChanged(context: Context?, iIotTokenChanged: TokenChangedCallback) {
        // These callbacks are the ones notifyTokenChanged walks; each receives the token, which
        // may be null.
        ServiceRegistry.getViewModel(context)?.run { tokenChangedList.add(iIotTokenChanged) }
    }

    /**
     * 注册区域变更回调
     */
    fun registerRegionChanged(context: Context?, iRegionChanged: RegionChangedCallback) {
        ServiceRegistry.getViewModel(context)?.run { regionChangedList.add(iRegionChanged) }
    }

    /**
     * 注册离线回调
     */
    fun registerUserOffline(context: Context?, iUserOffline: UserOfflineCallback) {
        ServiceRegistry.getViewModel(context)?.run { iUserOfflineList.add(iUserOffline) }
    }

}
