package com.ralsadex.bmupgrade

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.ralsadex.bmupgrade.model.bean.Version
import com.ralsadex.liblog.TLog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 升级规则：版本比较、非强制升级弹窗的间隔、安装包校验与安装
 */
object UpgradeHelper {
    private const val TAG = "UpgradeHelper"
    private const val SP_NAME = "app_upgrade"
    private const val KEY_DIALOG_TIME = "upgrade_dialog_time"

    /** A non-forced upgrade is offered again only after this long. */
    private val DIALOG_INTERVAL = TimeUnit.DAYS.toMillis(1)

    /**
     * Compares dotted versions segment by segment as numbers, so "1.10" is newer than "1.9"; a
     * missing segment counts as 0 ("1.3" equals "1.3.0") and only a segment's leading digits count
     * ("2-beta" is 2). Positive when [v1] is newer, negative when older, 0 when equal.
     */
    @JvmStatic
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = segments(v1)
        val b = segments(v2)
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0L }.compareTo(b.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }

    private fun segments(version: String?): List<Long> =
        version?.trim()?.removePrefix("V")?.removePrefix("v")?.split(".")
            ?.map { part -> part.takeWhile { it.isDigit() }.toLongOrNull() ?: 0L }
            ?: emptyList()

    /** The installed app's version name, null when the package manager can't tell. */
    private fun installedVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    /** The offered version [appVer] is newer than the installed one. */
    @JvmStatic
    fun isNewerVersion(context: Context, appVer: String): Boolean =
        compareVersion(appVer, installedVersion(context)) > 0

    /** The version info offers a newer app than the installed one. */
    @JvmStatic
    fun shouldUpgrade(context: Context, version: Version): Boolean =
        version.appVer?.let { isNewerVersion(context, it) } ?: false

    /**
     * True while the last upgrade dialog is less than a day old, so an automatic check skips a
     * non-forced upgrade; false when no dialog was shown yet.
     */
    @JvmStatic
    fun isUpgradeDialogDue(): Boolean {
        val last = SPUtils.getInstance(SP_NAME).getLong(KEY_DIALOG_TIME, 0L)
        return last > 0 && System.currentTimeMillis() - last < DIALOG_INTERVAL
    }

    @JvmStatic
    fun recordUpgradeDialogTime() {
        SPUtils.getInstance(SP_NAME).put(KEY_DIALOG_TIME, System.currentTimeMillis())
    }

    /**
     * Installs the downloaded package when its MD5 is the one the version info gives (or none is
     * given); a package that doesn't match is deleted, so the next attempt downloads it again.
     */
    @JvmStatic
    fun verifyAndInstall(context: Context, apk: File, md5: String?) {
        val fileMd5 = FileUtils.getFileMD5ToString(apk)
        if (!md5.isNullOrEmpty() && !md5.equals(fileMd5, ignoreCase = true)) {
            TLog.e(TAG, "verifyAndInstall: md5 mismatch, expected $md5 got $fileMd5")
            FileUtils.delete(apk)
            return
        }
        TLog.i(TAG, "verifyAndInstall: installing ${apk.name} for ${context.packageName}")
        AppUtils.installApp(apk)
    }
}
