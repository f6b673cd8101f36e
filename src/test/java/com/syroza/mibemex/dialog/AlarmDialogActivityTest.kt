/*
 * Launches AlarmDialogActivity with a title, body and optional jumpUrl in its intent and checks
 * its two buttons: the first opens WebViewActivity with that url and finishes, the second only
 * finishes. Backend and AppHost are started before each test so that the app's host configuration,
 * read to build the page address, is in place.
 */
package com.syroza.mibemex.dialog

import android.content.Intent
import android.widget.TextView
import backend.Backend
import com.dalbetia.WebViewActivity
import com.mibemex.R
import com.ralsadex.appinit.AppHost
import com.ralsadex.libregion.HostHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmDialogActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        AppHost.start()
    }

    private fun alarm(jumpUrl: String?): AlarmDialogActivity = AppHost.launch(
        Intent(app, AlarmDialogActivity::class.java)
            .putExtra("title", "Fault alarm")
            .putExtra("body", "Indoor unit 2 reports E4")
            .putExtra("jumpUrl", jumpUrl)
    ) as AlarmDialogActivity

    @Test
    fun opensWithItsMessageAndViewOpensTheAlarmPage() {
        // Any trailing slash is removed from the H5 host first, so joining it with
        // "/h5/help/bridge.html" leaves exactly one slash between them.
        val page = HostHelper.getIotH5Host()!!.removeSuffix("/") + "/h5/help/bridge.html"
        val activity = alarm(page)
        assertEquals("Fault alarm", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Indoor unit 2 reports E4", activity.findViewById<TextView>(R.id.tvContent).text.toString())

        activity.findViewById<TextView>(R.id.btn_1).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals(page, next.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ignoreOnlyCloses() {
        val activity = alarm(null)
        activity.findViewById<TextView>(R.id.btn_2).performClick()
        assertTrue(activity.isFinishing)
        // nextStartedActivity gives null when nothing was started, so this proves the ignore
        // button opened no page.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
