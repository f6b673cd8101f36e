/*
 * Maps a nullable DeviceMultiOtaInfo to an upgrade status of 3, 4 or 6, from whether a new version
 * and an in-progress upgrade are present.
 */
package app.ota

import android.text.TextUtils
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo

object OtaStatusResolver {
    /**
     * 获取升级状态。
     */
    fun getUpgradeStatus(info: DeviceMultiOtaInfo?): Int {
        if (info == null) return 6
        // A local-mode new version takes priority: when an upgrade is also in progress, the result
        // is 3, not 4.
        if ("local" == getUpgradeMode(info) && info.newVersion != null) return 3
        if (info.upgrading != null) return 4
        return if (info.newVersion != null) 3 else 6
    }

    fun getUpgradeMode(deviceMultiOtaInfo: DeviceMultiOtaInfo): String? {
        return if (deviceMultiOtaInfo.newVersion != null && !TextUtils.isEmpty(deviceMultiOtaInfo.newVersion?.upgradeMode)) {
            deviceMultiOtaInfo.newVersion?.upgradeMode
        } else ""
    }
}
