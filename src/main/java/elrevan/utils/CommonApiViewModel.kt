/*
 * Serves as a shared registry for the app. A concurrent map holds one service per interface class,
 * and public lists hold listeners for events such as login, logout, region, token or host changes.
 * Callers add, remove and iterate the list entries themselves; the shown code only stores them and
 * calls none of them. getCommonApi finds a service after registerCommonApi for the same Class and
 * returns null once unregisterCommonApi removes it.
 */
package elrevan.utils

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import account.AccountService
import account.LoginCallback
import account.LogoutCallback
import callback.AgreePrivacyPolicyCallback
import callback.DeviceModifyCallback
import callback.FinishRnCallback
import callback.GoToReactPageCallback
import callback.GroupDialogOpener
import callback.HomeCreateCallback
import callback.ProjectIdProvider
import callback.RegionChangedCallback
import callback.RnMqttMsgCallback
import callback.TokenChangedCallback
import callback.UserOfflineCallback
import host.HostChangeCallback
import quickcontrol.QuickControlRefreshCallback
import schedule.ScheduleRefreshCallback
import upgrade.AppUpgradeService
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class CommonApiViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Keys are the exact Class objects passed in, so a service registered under an interface is
     * found only by that interface, not by its implementation class or a supertype.
     */
    private val CommonApiMap: MutableMap<Class<*>, Any> = ConcurrentHashMap<Class<*>, Any>()
    val homeCreateList: MutableList<HomeCreateCallback> = ArrayList()
    val regionChangedList: MutableList<RegionChangedCallback> = ArrayList()
    val languageChangedList: MutableList<Any> = ArrayList()
    val foregroundList: MutableList<Any> = ArrayList()
    val deviceIdentify: MutableList<Any> = ArrayList()
    val homeDestroyList: MutableList<Any> = ArrayList()
    val loginList: MutableList<LoginCallback> = ArrayList()
    val logoutList: MutableList<LogoutCallback> = ArrayList()
    val kikOutList: MutableList<Any> = ArrayList()
    val deleteAccountList: MutableList<Any> = ArrayList()
    val deviceModifyList: MutableList<DeviceModifyCallback> = ArrayList()
    val screenShootChangeList: MutableList<Any> = ArrayList()
    /**
     * Holds weak references, so a listener here can be garbage collected and callers must skip
     * cleared entries when iterating.
     */
    val homePagerChangedList: MutableList<WeakReference<Any>> = ArrayList()
    val tokenChangedList: MutableList<TokenChangedCallback> = ArrayList()
    val iUserInfoChangedList: MutableList<Any> = ArrayList()
    val iUserOfflineList: MutableList<UserOfflineCallback> = ArrayList()
    val iLoginCancel: MutableList<Any> = ArrayList()
    val iMessageNotice: MutableList<Any> = ArrayList()
    val iRegionHelper: MutableList<Any> = ArrayList()
    val iPushDialogShow: MutableList<Any> = ArrayList()
    val iEventDeleteList: MutableList<Any> = ArrayList()
    val iDeviceRoomChanged: MutableList<Any> = ArrayList()
    val iOtaStatusChanged: MutableList<Any> = ArrayList()
    val iFrontBackChange: MutableList<Any> = ArrayList()
    val iAccountOpen: MutableList<AccountService> = ArrayList()
    val hostChangeList: MutableList<HostChangeCallback> = ArrayList()
    val iRnGroupDialogShow: MutableList<GroupDialogOpener> = ArrayList()
    val iGoToReactPage: MutableList<GoToReactPageCallback> = ArrayList()
    val rNMqttMsg: MutableList<RnMqttMsgCallback> = ArrayList()
    val iProjectId: MutableList<ProjectIdProvider> = ArrayList()
    /**
     * Only one upgrade service is held; assigning replaces the previous one.
     */
    var iAppUpgrade: AppUpgradeService? = null
    /**
     * Declared var, so the whole list can be replaced, unlike the other lists.
     */
    var iScheduleRefresh: MutableList<ScheduleRefreshCallback> = ArrayList()
    val agreePrivacyPolicyList: MutableList<AgreePrivacyPolicyCallback> = ArrayList()
    val iQuickControlRefreshList: MutableList<QuickControlRefreshCallback> = ArrayList()
    val finishRnList: MutableList<FinishRnCallback> = ArrayList()

    @Keep
    fun <S> unregisterCommonApi(type: Class<S>) {
        CommonApiMap.remove(type)
    }

    @Keep
    fun <S> registerCommonApi(type: Class<S>, service: S) {
        // cast throws ClassCastException if service is not an instance of type, and requireNonNull
        // rejects a null service; a second registration for the same type replaces the first.
        CommonApiMap[type] = Objects.requireNonNull(type.cast(service))
    }

    @Keep
    fun <S> getCommonApi(type: Class<S>): S? {
        // If another thread unregisters between the two reads, the second read yields null and
        // cast passes that null through.
        return if (CommonApiMap[type] != null) type.cast(
            CommonApiMap[type]
        ) else null
    }
}
