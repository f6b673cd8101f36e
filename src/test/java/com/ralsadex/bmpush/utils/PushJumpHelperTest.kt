/*
 * Calls PushJumpHelper.handlePushIntent with hand-built intents and checks its boolean result, the
 * activity it starts and the message-state request it sends. setUp starts the app, builds a plain
 * Activity to stand in as the home page and takes MsgViewModel from the application-wide provider.
 * It then clears the recorded starts, so opened() sees only what the helper launched. Each
 * opened() call removes one recorded intent.
 */
package com.ralsadex.bmpush.utils

import android.app.Activity
import android.content.Intent
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home page's decisions on the intent it was opened with. */
@RunWith(RobolectricTestRunner::class)
class PushJumpHelperTest {
    private lateinit var home: Activity
    private lateinit var msgViewModel: MsgViewModel
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LoginScreens.startApp()
        home = Robolectric.buildActivity(Activity::class.java).setup().get()
        msgViewModel = BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
        // Starting the app and building the activity can record starts of their own, and clearing
        // them keeps them out of opened().
        shadowOf(app).clearNextStartedActivities()
    }

    private fun opened(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun aWebLinkOpensTheWebPageAndAnAppLinkItsRouteWithItsParameters() {
        assertTrue(PushJumpHelper.handlePushIntent(home, msgViewModel,
            Intent().putExtra(PushJumpHelper.EXTRA_LINK, " https://h5.example/notice/7 ")))
        // The surrounding spaces are trimmed, so the url extra holds the bare link.
        assertEquals("https://h5.example/notice/7", opened()!!.getStringExtra("url"))

        assertTrue(PushJumpHelper.handlePushIntent(home, msgViewModel,
            Intent().putExtra(PushJumpHelper.EXTRA_LINK, "tclplus://invoice/list?projectId=20001")))
        val invoices = opened()!!
        assertEquals("com.ralsadex.bminvoice.ui.InvoiceListActivity", invoices.component!!.className)
        // The app link resolves to an explicit component, and its projectId query value arrives as
        // the String extra 20001.
        assertEquals("20001", invoices.getStringExtra("projectId"))
    }

    @Test
    fun anIntentIsHandledOnceAndOnlyWithAUsableLink() {
        val intent = Intent().putExtra(PushJumpHelper.EXTRA_LINK, "tclplus://message/messageActivity")
        assertTrue(PushJumpHelper.handlePushIntent(home, msgViewModel, intent))
        assertEquals("com.ralsadex.bmmessage.ui.activity.MessageActivity", opened()!!.component!!.className)
        // the same intent again (the home page recreated): nothing more opens
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, intent))

        // A null intent, an intent without the extra, the literal text null and text with no
        // scheme each return false.
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, null))
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, Intent()))
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, Intent().putExtra(PushJumpHelper.EXTRA_LINK, "null")))
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, Intent().putExtra(PushJumpHelper.EXTRA_LINK, "no link")))
        // This also covers the repeated intent, because the earlier opened() already took the
        // MessageActivity start.
        assertNull(opened())
    }

    @Test
    fun aMessageNamedByTheIntentCountsAsClickedEvenWithoutALink() {
        val backend = backend.Backend.get()!!
        backend.state.messages.find("m-1002").clicked = false // an earlier test may have read everything
        // The result is false because there is no link to open, yet the id alone still marks the
        // message.
        assertFalse(PushJumpHelper.handlePushIntent(home, msgViewModel, Intent().putExtra(PushJumpHelper.EXTRA_MSG_ID, "m-1002")))
        // The state change reaches the backend after a delay, so the test waits for it instead of
        // asserting at once.
        idleUntil { backend.state.messages.find("m-1002").clicked }
        val body = com.google.gson.JsonParser.parseString(
            backend.lastRequest("/ac-commerce/app/message-center/update_message_state").body).asJsonObject
        assertEquals(MsgViewModel.NOTIFICATION_IS_CLICKED, body["statusType"].asString)
        assertNull(opened())
    }
}
