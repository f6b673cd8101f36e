/*
 * Runs the app-upgrade flow under Robolectric. UserCenterScreens starts the app and its backend,
 * the home screen shows UpgradeDialog, and tapping it starts DownloadState's download, which is
 * watched through its notification's expanded view. The test pauses and resumes from the
 * notification's button. It checks that the ".temp" file under DownloadApi's cache path stops
 * growing while paused, and that the resumed request asks for the rest with a Range header. The
 * flow ends at the package installer. A second test checks that rejected version info leaves the
 * version offered before it ready to resume.
 */
package com.ralsadex.bmupgrade

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.Backend
import backend.UserCenterRoutes
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmupgrade.dialog.UpgradeDialog
import com.ralsadex.bmupgrade.model.bean.Version
import com.ralsadex.bmusercenter.UserCenterScreens
import com.ralsadex.networkapi.download.DownloadApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadStateTest {
    private val app get() = UserCenterScreens.app
    /**
     * Robolectric's shadow of the notification manager, listing what the app has posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun notification(): Notification? = notifications.allNotifications.firstOrNull()

    /** The notification's expanded view as the system would show it. */
    private fun shown(): View = notification()!!.bigContentView.apply(app, FrameLayout(app))

    private fun progress(): Int = shown().findViewById<ProgressBar>(R.id.pBar).progress

    private fun toggleText(): String = shown().findViewById<TextView>(R.id.tv_download_status_change).text.toString()

    /** The notification's pause/continue button, as the user taps it. */
    private fun tapToggle() {
        shown().findViewById<View>(R.id.fl_download_status_change).performClick()
        // settle(200) gives the click time to take effect before the next read of the
        // notification.
        LoginScreens.settle(200)
    }

    /**
     * The stand-in offers 1.4.0 (the app is 1.3.1.0); the dialog shows it, the download runs
     * with its notification, pauses and resumes from the notification (the rest asked for with a
     * Range header), and the whole package arrives and goes to the installer.
     */
    @Test
    fun newVersionIsOfferedAndItsDownloadPausesResumesAndArrives() {
        val backend = UserCenterScreens.startApp()
        // the home screen asks for the release at its start
        val home = UserCenterScreens.openHomeOfferingTheUpdate()
        // The dialog is found by its fragment tag, and its binding gives the shown version and
        // notes.
        val dialog = home.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog
        assertEquals("V1.4.0", dialog.mBinding.layoutTop.tvVersion.text.toString())
        assertEquals("Faster device list. Fixes for schedules.", dialog.mBinding.layoutTop.tvUpgradeContent.text.toString())
        // Once the release is offered, UpgradeHelper's availability flag is set.
        assertTrue(common.UpgradeHelper.isUpgradeAvailable)

        tap(dialog.mBinding.layoutButton.rightBtn)
        LoginScreens.toast("Download started")
        // Polls until the download runs, its notification is posted and the bar has moved, so the
        // button text is read only after bytes have arrived.
        idleUntil { DownloadState.isDownloading && notification() != null && progress() > 0 }
        assertEquals("Pause", toggleText())

        tapToggle()
        idleUntil { !DownloadState.isDownloading }
        assertEquals("Continue", toggleText())
        // The package URL is the backend base for the region of the last latest-version request,
        // plus PACKAGE_PATH; the cache paths below are derived from it.
        val url = Backend.url(backend.lastRequest("/ac-commerce/app/version/latest-version").region) + UserCenterRoutes.PACKAGE_PATH
        // where DownloadState keeps its downloads (the app's cache, read once per process)
        val root = DownloadState::class.java.getDeclaredField("rootPath").apply { isAccessible = true }.get(DownloadState) as String
        // Until the package is complete, bytes are written to the cache path with ".temp"
        // appended.
        val temp = File(DownloadApi.buildCachePath(root, Environment.DIRECTORY_DOWNLOADS, url) + ".temp")
        LoginScreens.settle(800)
        // The length is read after a settle and then again later; equal readings show that nothing
        // was written while paused, and the range check shows that the pause came mid-download.
        val paused = temp.length()
        LoginScreens.settle(400)
        assertEquals("no bytes arrive while paused", paused, temp.length())
        assertTrue(paused in 1 until UserCenterRoutes.PACKAGE.size)

        tapToggle()
        idleUntil { LoginScreens.startedActivity()?.action == Intent.ACTION_VIEW }
        // Resuming asks for "bytes=N-", an open-ended range starting at the paused length, so the
        // file is continued rather than downloaded again.
        assertEquals("bytes=$paused-", backend.lastRequest(UserCenterRoutes.PACKAGE_PATH).header("Range"))
        val installer = LoginScreens.startedActivity()!!
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The finished file sits at the cache path without ".temp"; it and the installer's content
        // URI both hold exactly the package bytes.
        val apk = DownloadApi.existingCacheFile(root, Environment.DIRECTORY_DOWNLOADS, url)!!
        assertArrayEquals(UserCenterRoutes.PACKAGE, apk.readBytes())
        assertArrayEquals(UserCenterRoutes.PACKAGE, app.contentResolver.openInputStream(installer.data!!)!!.readBytes())
        assertNull("the notification goes when the package is in", notification())
    }

    /** Version info without a package size is turned down; resuming goes on with the version offered. */
    @Test
    fun resumingAfterRejectedVersionInfoDownloadsTheOfferedVersion() {
        UserCenterScreens.startApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the fourth argument (the version), the URL, the force flag, the notes, the digest
        // and the last argument (the package size) are set.
        fun version(size: Long?) = Version(null, null, null, "1.4.0", null, null, null, "http://127.0.0.1:1/app.apk",
            null, null, null, false, "notes", "0123456789abcdef0123456789abcdef", size)
        DownloadState.showUpgradeDialog(activity, version(1024L), false)
        // The second call, with a null size, is turned down, so the offer from the first call
        // stays.
        DownloadState.showUpgradeDialog(activity, version(null), false)

        // resumeDownload starts the 1.4.0 download, which its notification shows; cancelling it
        // and dismissing the dialog stop it from running into later tests.
        DownloadState.resumeDownload()
        assertNotNull("the download's notification", notification())
        DownloadState.cancelDownload()
        DownloadState.dismissDialog()
    }
}
