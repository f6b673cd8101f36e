package common

import androidx.fragment.app.FragmentActivity
import service.ServiceRegistry

/**
 * App 升级：其它模块经升级模块注册的入口（upgrademanager.AppUpgradeManager）查询和提示升级
 */
object UpgradeHelper {

    /**
     * A newer version than the installed one is known; false while the upgrade module is absent or
     * has no version info yet.
     */
    val isUpgradeAvailable: Boolean
        get() = ServiceRegistry.getViewModel()?.iAppUpgrade?.canUpgrade == true

    /**
     * Shows the upgrade dialog, fetching the version info first when none is loaded. With
     * [checkState] a non-forced upgrade is offered at most once a day (automatic checks); without
     * it (the user asked) it is always offered.
     */
    fun checkUpgrade(activity: FragmentActivity?, checkState: Boolean) {
        activity ?: return
        ServiceRegistry.getViewModel(activity)?.iAppUpgrade?.promptUpgrade(activity, checkState)
    }
}
