/*
 * Exercises TclDialog's loading, result-animation and notification dialogs on a plain
 * FragmentActivity, checking what shows, under which name, with which text and when it closes. The
 * dialogs are fragments shown through transactions, so each step idles the main looper before
 * reading the fragment manager or the dialog's views.
 */
package com.syroza.mibemex.core

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mibemex.R
import com.syroza.mibemex.build.AnimDialogBuild
import com.syroza.mibemex.dialog.AnimDialog
import com.syroza.mibemex.dialog.LoadingDialog
import com.syroza.mibemex.utils.DialogHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TclDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // DialogHandle's queue and TclDialog.dialogMap outlive a single test; emptying them first
        // keeps isShowing and the single() checks about this test's dialogs alone.
        DialogHandle.INSTANCE.clear()
        TclDialog.dialogMap.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownDialogs() = activity.supportFragmentManager.fragments

    @Test
    fun loadingShowsOnceUnderItsNameUntilDismissed() {
        TclDialog.showLoading(activity, "Saving")
        // A second request while "loading" is already shown adds no dialog and keeps the first
        // text, as single() and the "Saving" check below prove.
        TclDialog.showLoading(activity, "Saving again")
        idle()
        val loading = shownDialogs().single() as LoadingDialog
        assertEquals("Saving", loading.requireDialog().findViewById<TextView>(R.id.tv_loading_msg).text.toString())
        assertTrue(TclDialog.isShowing("loading"))

        TclDialog.dismissLoading()
        idle()
        assertFalse(TclDialog.isShowing("loading"))
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun loadingBuilderAskedToCancelOnOutsideTouchStaysCancelable() {
        val loading = TclDialog.newLoadingBuilder().setContext(activity).setName("loading")
            .setCanceledOnTouchOutside(true).show()
        idle()
        // Only the cancelable flag is asserted, read through the Robolectric shadow of the shown
        // Dialog.
        assertTrue(shadowOf(loading.requireDialog()).isCancelable)
    }

    @Test
    fun resultAnimationClosesItselfAfterTwoSeconds() {
        TclDialog.showAnimDialog(activity, TclDialog.ANIM_TYPE_WRONG, "Failed")
        idle()
        val anim = shownDialogs().single() as AnimDialog
        assertEquals("Failed", anim.requireDialog().findViewById<TextView>(R.id.tv_anim_msg).text.toString())

        // The paused main looper's clock only moves when told to: 2100 ms passes the two-second
        // close the test names, which idle() alone would not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertFalse(TclDialog.isShowing("anim"))
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun animBuilderAskedNotToCancelOnOutsideTouchIsNotCancelable() {
        val anim = AnimDialogBuild().setContext(activity).setName("anim")
            .setCanceledOnTouchOutside(false).show()
        idle()
        assertFalse(shadowOf(anim.requireDialog()).isCancelable)
    }

    @Test
    fun notificationNeedsItsTextsAndReportsItsButton() {
        // A notification built with only a context throws at show(); the texts set in the next
        // builder are what it needs.
        assertThrows(IllegalArgumentException::class.java) {
            TclDialog.newNotificationBuilder().setContext(activity).show()
        }

        val clicks = ArrayList<String?>()
        val dialog = TclDialog.newNotificationBuilder()
            .setContext(activity)
            .setTitle("Maintenance")
            .setContent("The service stops at 02:00.")
            .setConfirmTxt("Got it")
            .setClickListener { _, label -> clicks.add(label) }
            .show()
        idle()
        assertEquals("The service stops at 02:00.",
            dialog.requireDialog().findViewById<TextView>(R.id.content).text.toString())
        // The single button hands its label "Got it" to the listener and closes the dialog.
        dialog.requireDialog().findViewById<TextView>(R.id.one_btn).performClick()
        idle()
        assertEquals(listOf<String?>("Got it"), clicks)
        assertFalse(dialog.isShowing)
    }
}
