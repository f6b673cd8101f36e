/*
 * Tests UpgradeHelper's version comparison, the once-a-day rule for automatic upgrade prompts
 * shown through DownloadState.showUpgradeDialog, and the MD5 check made before installing. Each
 * test starts the app through UserCenterScreens and begins with empty "app_upgrade" preferences.
 */
package com.ralsadex.bmupgrade

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmupgrade.model.bean.Version
import com.ralsadex.bmusercenter.UserCenterScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeHelperTest {
    private val app get() = UserCenterScreens.app

    @Before
    fun setUp() {
        UserCenterScreens.startApp()
        SPUtils.getInstance("app_upgrade").clear()
    }

    private fun version(appVer: String, force: Boolean) = Version(
        null, null, null, appVer, null, null, null, "http://127.0.0.1:1/app.apk", null, null, null,
        force, "notes", "0123456789abcdef0123456789abcdef", 1024L
    )

    @Test
    fun versionsCompareNumericallySegmentBySegment() {
        // Segments compare as numbers, so 10 > 9 makes 1.10 newer; a missing segment counts as
        // zero, so 1.3 equals 1.3.0; a leading V is ignored; and "2-beta.1" compares above 2.0.0.
        assertTrue(UpgradeHelper.compareVersion("1.10", "1.9") > 0)
        assertEquals(0, UpgradeHelper.compareVersion("1.3", "1.3.0"))
        assertTrue(UpgradeHelper.compareVersion("V2.0", "1.99.99") > 0)
        assertTrue(UpgradeHelper.compareVersion("2-beta.1", "2.0.0") > 0)
        // the app is 1.3.1.0
        assertTrue(UpgradeHelper.isNewerVersion(app, "1.4.0"))
        assertTrue(UpgradeHelper.isNewerVersion(app, "1.3.1.1"))
        assertFalse(UpgradeHelper.isNewerVersion(app, "1.3.1"))
        assertFalse(UpgradeHelper.isNewerVersion(app, "1.3.0.9"))
    }

    /**
     * An automatic check offers a newer optional version once a day, a forced one always; a version
     * no newer than the app is never offered.
     */
    @Test
    fun automaticPromptsOfAnOptionalUpgradeWaitADay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Dismisses any dialog first, so that each call starts without one, and reports whether
        // the "UpgradeDialog" fragment ended up added.
        fun offered(info: Version, checkState: Boolean): Boolean {
            DownloadState.dismissDialog()
            LoginScreens.settle(100)
            DownloadState.showUpgradeDialog(activity, info, checkState)
            LoginScreens.settle(100)
            return activity.supportFragmentManager.findFragmentByTag("UpgradeDialog")?.isAdded == true
        }
        // The app's own version is never offered; isUpgradeDialogDue is false before the first
        // automatic offer and true after it.
        assertFalse(offered(version("1.3.1.0", force = false), checkState = false))
        assertFalse(UpgradeHelper.isUpgradeDialogDue())
        assertTrue(offered(version("1.4.0", force = false), checkState = true))
        assertTrue(UpgradeHelper.isUpgradeDialogDue())
        // A repeated automatic offer of the same optional version is refused; with checkState
        // false it is shown, and a forced version is shown even with checkState true.
        assertFalse(offered(version("1.4.0", force = false), checkState = true))
        assertTrue(offered(version("1.4.0", force = false), checkState = false))
        assertTrue(offered(version("1.4.0", force = true), checkState = true))
    }

    @Test
    fun onlyAPackageWithTheGivenMd5IsInstalled() {
        val apk = File(app.cacheDir, "app.apk").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        // With this fixed digest, the test expects the file to be deleted and no installer to be
        // started.
        UpgradeHelper.verifyAndInstall(app, apk, "0123456789abcdef0123456789abcdef")
        assertFalse("a damaged package is deleted", apk.exists())
        assertNull(LoginScreens.startedActivity())

        apk.writeBytes(ByteArray(100) { it.toByte() })
        // The file's own MD5, lowercased, lets the install start, and the file is kept.
        UpgradeHelper.verifyAndInstall(app, apk, FileUtils.getFileMD5ToString(apk).lowercase())
        assertNotNull(LoginScreens.startedActivity())
        assertTrue(apk.exists())
    }
}
