/*
 * Logs in against the test backend, has the backend report a login elsewhere, and follows the app
 * to its login screen to read the offline dialog's text. The trigger waits until the user's notify
 * topic is subscribed over MQTT. After it, the test waits in turn for a started activity, the
 * signed-out state and the MQTT disconnect. The LoginApp rule supplies the backend and its state.
 */
package com.obbebex.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.obbebex.R
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.ui.activity.LoginMainActivity
import com.ralsadex.libregion.UserHelper
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.listener.TopicConnectStatusCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another login to the account signs this app out and the login screen says when. */
@RunWith(RobolectricTestRunner::class)
class MultiOfflineDialogTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    @Test
    fun anotherLoginIsReportedAndTheLoginScreenSaysWhen() {
        val application = RuntimeEnvironment.getApplication()
        // MQTT status callbacks arrive on other threads, so the list is synchronized.
        val subscribed = java.util.Collections.synchronizedList(mutableListOf<String>())
        IotMqttManager.addTopicStatusCallback(object : TopicConnectStatusCallback {
            override fun onStatusChanged(topic: List<String>, success: Boolean) {
                if (success) subscribed.addAll(topic)
            }
        })
        LoginScreens.emailLogin("user@example.com", "Passw0rd!")
        val user = backend.state.user("user@example.com")
        // Triggering before this subscription exists would let the push go unseen.
        LoginScreens.idleUntil { subscribed.contains("/sys/${user.userId}/thing/push/notify") }
        // Drops the activities started during login, so the next started activity is the one the
        // sign-out opens.
        shadowOf(application).clearNextStartedActivities()

        // loginElsewhere returns the date that the dialog text is expected to show.
        val date = backend.state.loginElsewhere(user)
        LoginScreens.idleUntil { LoginScreens.startedActivity() != null }
        assertFalse(UserHelper.isLoggedIn())
        LoginScreens.idleUntil { !IotMqttManager.isConnected() }

        // Launches that intent through its whole start, then follows any activities it starts in
        // turn.
        val login = AppHost.follow(AppHost.launch(shadowOf(application).nextStartedActivity)) as FragmentActivity
        assertTrue(login is LoginMainActivity)
        lateinit var dialog: MultiOfflineDialog
        // The dialog fragment may be added after the activity starts, so this polls until it shows
        // and keeps a reference to it.
        LoginScreens.idleUntil {
            login.supportFragmentManager.fragments.filterIsInstance<MultiOfflineDialog>().firstOrNull()
                ?.also { dialog = it }?.isShowing() == true
        }
        val content = dialog.dialog!!.findViewById<TextView>(R.id.content_tv).text.toString()
        // The expected text is the app's string formatted with the date the backend returned.
        assertEquals(application.getString(com.ZalleNia.R.string.txt_offline_content, date), content)
    }
}
