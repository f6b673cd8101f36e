package com.ralsadex.bmpush.startup

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmfault.ui.activity.FaultMainActivity
import com.ralsadex.bmpush.utils.PushJumpHelper
import com.velraria.startup.DeviceDataHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushInitializerTest {
    private lateinit var backend: Backend
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // the start runs PushInitializer (the privacy policy agreed), before the user logs in
        backend = DeviceDataHost.start()
    }

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    /**
     * A message the cloud pushes over the user's MQTT topic shows a notification; tapping it
     * marks the message clicked and opens the home page with the message's link, and the home
     * page opens the page the link names (here a fault report).
     */
    @Test
    fun aPushedMessageIsShownAndItsTapOpensThePageItNames() {
        DeviceDataHost.await("push ready") {
            notifyclick.NotificationClickHolder.getInstance().pushListener != null &&
                DeviceDataHost.subscribed.contains("/sys/10001/thing/push/notify")
        }
        // the user has left the app: in front, the app shows no system notification. utilcode counts
        // the started activities for the whole JVM, and earlier tests leave theirs started
        Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").let { impl ->
            val lifecycle = impl.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
            impl.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(lifecycle, 0)
        }
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        assertTrue(!com.blankj.utilcode.util.AppUtils.isAppForeground())
        val message = backend.state.messages.push("10001", "Fault alarm", "Meeting Room AC reported E1",
            "tclplus://fault/main?faultId=f-5001&projectId=20001")

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        DeviceDataHost.await("notification shown") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Fault alarm", shadowOf(shown).contentTitle.toString())
        assertEquals("Meeting Room AC reported E1", shadowOf(shown).contentText.toString())

        shown.contentIntent.send()
        DeviceDataHost.await("home page asked for") { shadowOf(app).peekNextStartedActivity() != null }
        DeviceDataHost.await("message clicked") { message.clicked }
        val home = shadowOf(app).nextStartedActivity
        assertEquals(PushJumpHelper.HOME_PATH, home.getStringExtra("tcl_source_path_xxx"))
        assertEquals(message.skipLinks, home.getStringExtra(PushJumpHelper.EXTRA_LINK))

        // the home page opens the page the link names
        AppHost.launch(home)
        val fault = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }
        assertEquals(FaultMainActivity::class.java.name, fault.component!!.className)
        assertEquals("f-5001", fault.getStringExtra("faultId"))
    }
}
