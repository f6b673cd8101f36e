/*
 * Robolectric test of sharing a log. outShareLog does its work, runs the callback and shows a
 * dialog. Confirming the dialog starts a chooser around an ACTION_SEND intent whose stream is a
 * LogProvider content URI. That URI names a file in the plain log directory holding the written
 * line.
 */
package com.ralsadex.liblog.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.manager.TLogManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Share a log file (needs LogProvider in the manifest, authority <package>.log.provider). */
@RunWith(RobolectricTestRunner::class)
class LogShareUtilsTest {

    @Test
    fun chosenLogIsSharedDecryptedThroughLogProvider() {
        com.ralsadex.appinit.AppHost.forgetFileProviderRoots()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TLogManager.init(activity.applicationContext, LogInitBean())
        TLog.i("LogShareUtilsTest", "line to share")

        var callbackRan = false
        // The flag shows whether the callback has run.
        LogShareUtils.outShareLog(activity) { callbackRan = true }
        val logThreadDone = CountDownLatch(1)
        // Waits up to five seconds for a task posted with postTh to run, then idles the main
        // looper so anything posted there runs before the callback is checked.
        postTh { logThreadDone.countDown() }
        assertTrue(logThreadDone.await(5, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(callbackRan)

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs what the click posted, including the chooser's start.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority must match LogProvider's manifest entry.
        assertEquals("${activity.packageName}.log.provider", uri.authority)
        // The URI's last segment names a file in the plain directory, so the shared file is the
        // decrypted copy.
        val shared = java.io.File(TLogFileUtils.getDefaultUnCipherLogDir(activity), uri.lastPathSegment!!).readText()
        assertTrue(shared, shared.contains("line to share"))
        // Sharing also finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
