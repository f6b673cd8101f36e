package com.obbebex.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.CommonLifecycleHelper
import backend.Backend
import com.obbebex.R
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.ui.activity.LoginMainActivity
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7: another login to the account signs this app out and the login screen says when. */
@RunWith(RobolectricTestRunner::class)
class MultiOfflineDialogTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    @Test
    fun kickOutByAnotherLoginShowsTheOfflineDialog() {
        LoginScreens.emailLogin("user@example.com", "Passw0rd!")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()

        val date = backend.state.loginElsewhere(backend.state.user("user@example.com"))
        // what the MQTT user-topic listener (MqttInitializer, P08) does with the stand-in's report
        CommonLifecycleHelper.notifyUserOffline(date)
        LoginScreens.idleUntil { LoginScreens.startedActivity() != null }
        assertFalse(UserHelper.isLoggedIn())

        val login = AppHost.follow(AppHost.launch(shadowOf(app).nextStartedActivity)) as FragmentActivity
        assertTrue(login is LoginMainActivity)
        lateinit var dialog: MultiOfflineDialog
        LoginScreens.idleUntil {
            login.supportFragmentManager.fragments.filterIsInstance<MultiOfflineDialog>().firstOrNull()
                ?.also { dialog = it }?.isShowing() == true
        }
        val content = dialog.dialog!!.findViewById<TextView>(R.id.content_tv).text.toString()
        assertEquals(app.getString(com.ZalleNia.R.string.txt_offline_content, date), content)
    }
}
