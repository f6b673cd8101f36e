package upgrademanager

import android.content.Context
import service.ServiceRegistry
import upgrade.AppUpgradeService

/**
 * 注册 App 升级入口：升级模块启动时把它的 [AppUpgradeService] 交给 CommonApiViewModel，其它模块经
 * common.UpgradeHelper 使用
 */
object AppUpgradeManager {

    /**
     * The service becomes the app's one upgrade entry, replacing an earlier one; nothing happens
     * when the application's CommonApiViewModel can't be reached.
     */
    @JvmStatic
    fun register(context: Context, service: AppUpgradeService) {
        ServiceRegistry.getViewModel(context)?.iAppUpgrade = service
    }
}
