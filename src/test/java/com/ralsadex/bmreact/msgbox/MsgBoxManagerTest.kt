/*
 * Follows a device push from the app's MQTT listeners to a message box. MsgBoxManager loads a
 * React root view, and the box's script asks through MsgBoxJsImpModule to be shown.
 * MsgBoxRnActivity then opens with the push's topic and payload, and closing it finishes the
 * activity and releases the view. Before each test, DeviceDataHost supplies backend devices, which
 * are copied into DeviceViewModel, and the user is marked logged in; after each test, both are
 * undone.
 */
package com.ralsadex.bmreact.msgbox

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonLifecycleHelper
import backend.Backend
import callback.RnMqttMsgCallback
import com.ralsadex.libregion.UserHelper
import com.facebook.react.ReactRootView
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.MsgBoxRnActivity
import com.ralsadex.bmreact.ScriptContext
import com.ralsadex.bmreact.ShadowSoLoader
import com.ralsadex.bmreact.ShadowWritableNativeMap
import com.ralsadex.bmreact.device.rnpackage.msgboxpackage.MsgBoxJsImpModule
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.startup.DeviceDataHost
import com.velraria.viewmodel.DeviceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowSoLoader::class, ShadowWritableNativeMap::class],
    instrumentedPackages = ["com.facebook.soloader", "com.facebook.react.bridge"]
)
class MsgBoxManagerTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The backend's devices are copied into Device rows, so that the view model holds the
        // devices whose pushes are handled.
        backend = DeviceDataHost.start()
        UserHelper.setLoggedIn(true)
        BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java].addAllDevices(
            backend.state.devices.map { d ->
                Device().apply { deviceId = d.deviceId; productKey = d.productKey; category = d.category; deviceName = d.name }
            }, clear = true
        )
    }

    @After
    fun stop() {
        UserHelper.setLoggedIn(false)
        DeviceDataHost.stop()
    }

    /**
     * Reads MsgBoxManager's private mRnRootView by reflection, with MsgBoxManager itself as the
     * instance; a non-null view means that a box has been loaded.
     */
    private fun loaded(): Boolean =
        MsgBoxManager::class.java.getDeclaredField("mRnRootView").apply { isAccessible = true }.get(MsgBoxManager) != null

    @Test
    fun aPushOfADeviceLoadsItsMessageBoxWhichTheScriptShowsAndCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val payload = """{"msgId":"push-1","priority":"1","title":"Filter","content":"Clean the filter"}"""

        // what the broker hands over on the user's notify topic: its second part is the user, not
        // a device, so no message box follows
        val arrived = mutableListOf<String?>()
        CommonLifecycleHelper.registerRnMqttMsg(app, object : RnMqttMsgCallback {
            override fun onMsg(path: String?, payload: String?) { arrived.add(path) }
        })
        // Published through the broker rather than notified directly, so the message travels the
        // client's path to the registered listeners.
        DeviceDataHost.broker().publish("/sys/10001/thing/push/notify", payload)
        // Waits until the listener has seen the path, then idles, so that the check on loaded()
        // runs only after anything posted by the push.
        DeviceDataHost.await("the push reached the app's message listeners") { arrived.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!loaded())

        // a push that names the device, as the MQTT client hands pushes on
        val topic = "sys/pk-vrf-indoor/40001/thing/push/notify"
        // Notified directly with no leading slash, and with the product key as the second segment,
        // so the device 40001 is named.
        CommonLifecycleHelper.notifyRnMqttMsg(topic, payload)
        DeviceDataHost.await("the message box loaded") { loaded() }

        // the box's script asks to be shown, then closed
        val script = ScriptContext(host)
        // The box's script is played by a ScriptContext on the host activity, and the module gets
        // the page's device 40001.
        val module = MsgBoxJsImpModule(script, listOf(Device().apply { deviceId = "40001" }))
        module.triggerAppAction("showModal", null)
        val shown = AppHost.follow(host)
        assertEquals(MsgBoxRnActivity::class.java, shown.javaClass)
        val root = shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        // The root view runs the bundle's "vrf" module and gets the push's topic and payload
        // unchanged as initial properties.
        assertEquals("vrf", root.jsModuleName)
        assertEquals(topic, root.appProperties!!.getString("topic"))
        assertEquals(payload, root.appProperties!!.getString("data"))

        module.triggerAppAction("closeModal", null)
        // Closing finishes the box at once; after idling, the manager has dropped its root view
        // and no further activity has been started.
        assertTrue(shown.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!loaded())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
