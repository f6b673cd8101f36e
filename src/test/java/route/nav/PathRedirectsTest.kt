package route.nav

import android.content.Intent
import android.widget.TextView
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmmessage.ui.activity.MessageActivity
import com.mibemex.R
import com.syroza.mibemex.dialog.AlarmDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PathRedirectsTest {

    /** The alarm dialog's View without a link goes to the message centre, a path no screen declares. */
    @Test
    fun theAlarmDialogsMessageCentreIsTheMessageCentre() {
        Backend.start()
        val app = AppHost.start()
        val alarm = AppHost.launch(Intent(app, AlarmDialogActivity::class.java).putExtra("title", "Fault alarm"))
        alarm.findViewById<TextView>(R.id.btn_1).performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /**
     * Paths the code calls that no screen declares and nothing in the code points elsewhere: a
     * Bluetooth-only device's set-up, a device's settings from its panel, sharing devices. They
     * open nothing (the router's lost-route service drops them).
     */
    @Test
    fun pathsWithoutAScreenOpenNothing() {
        Backend.start()
        AppHost.start()
        for (path in listOf("/bm_config_net/only_device", "/iot/settalk", "/profile/share")) {
            assertEquals(path, PathRedirects.resolvePath(path))
            RouteNavigator.build(path).putString("DEV_ID", "40001").navigate()
            AppHost.idle()
            assertNull(path, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        }
    }
}
