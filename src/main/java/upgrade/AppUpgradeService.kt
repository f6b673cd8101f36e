/*
 * Upgrade module's contract: whether an upgrade exists or is forced, and showing the prompt.
 */
package upgrade

import androidx.fragment.app.FragmentActivity

/**
 * App 升级入口，CommonApiViewModel 只保存一个
 */
interface AppUpgradeService {
    val canUpgrade: Boolean

    val isForceUpgrade: Boolean

    fun promptUpgrade(activity: FragmentActivity, force: Boolean)
}
