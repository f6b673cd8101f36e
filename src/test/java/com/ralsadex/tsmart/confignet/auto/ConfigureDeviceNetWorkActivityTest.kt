package com.ralsadex.tsmart.confignet.auto

import backend.Backend
import backend.ConfigNetRoutes
import backend.HotspotDevice
import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.PhoneWifiShadow
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity
import android.text.InputType
import android.widget.TextView
import com.ralsadex.zensano.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneWifiShadow::class])
class ConfigureDeviceNetWorkActivityTest {

    @get:Rule
    val host = ConfigNetRule()
    private val backend: Backend get() = host.backend

    private var configure: ConfigureDeviceNetWorkActivity? = null

    @After
    fun tearDown() {
        // the set-up run ends with its page
        configure?.viewModelStore?.clear()
    }

    /**
     * The device's hotspot (or the device over Bluetooth: its name and MAC) is found and picked, the
     * home Wi-Fi's password entered, and Next opens the set-up page, which starts.
     */
    private fun startSetUp(mac: String, ble: String? = null): ConfigureDeviceNetWorkActivity {
        val home = ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        val add = if (ble == null) ConfigNetHost.pickFound(ConfigNetHost.hotspot("TCL_AC_SPLIT", mac), home)
            else ConfigNetHost.pickFound(home, ble = ble to mac)
        ConfigNetHost.await("the Wi-Fi page opened") { ConfigNetHost.started(ChoseDeviceWorkWifiActivity::class.java) }
        val chose = AppHost.follow(add) as ChoseDeviceWorkWifiActivity
        ConfigNetHost.await("the home Wi-Fi shown") { AppHost.words(chose.binding.editWifiName) == ConfigNetHost.HOME_SSID }
        AppHost.tap(chose.binding.editPwd)
        chose.binding.editPwd.setText(ConfigNetHost.HOME_PASSWORD)
        ConfigNetHost.await("next enabled") { chose.binding.tvGo.isEnabled }
        // the password typed is hidden; the eye's first tap shows it
        val shown = chose.binding.editPwd.inputType
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, shown)
        AppHost.tap(chose.binding.imagePwd)
        assertNotEquals(shown, chose.binding.editPwd.inputType)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, chose.binding.editPwd.inputType)
        // the home Wi-Fi is not open: an empty password is refused
        chose.binding.editPwd.setText("")
        ConfigNetHost.await("next disabled") { !chose.binding.tvGo.isEnabled }
        chose.binding.editPwd.setText(ConfigNetHost.HOME_PASSWORD)
        ConfigNetHost.await("next enabled again") { chose.binding.tvGo.isEnabled }
        AppHost.tap(chose.binding.tvGo)
        ConfigNetHost.await("the set-up page opened") { ConfigNetHost.started(ConfigureDeviceNetWorkActivity::class.java) }
        return (AppHost.follow(chose) as ConfigureDeviceNetWorkActivity).also { configure = it }
    }

    /**
     * A device found in hotspot mode is picked, the home Wi-Fi's password entered, and the
     * set-up hands it to the device over its hotspot; the device joins the router, reaches the cloud
     * with the bind code, and the app goes on to the bind-success page.
     */
    @Test
    fun hotspotDeviceGetsHomeWifiAndIsBound() {
        val mac = "aa:bb:cc:a1:b2:c3"
        HotspotDevice.start("pk-split-wifi", mac, ConfigNetHost.router).use { device ->
            startSetUp(mac)
            ConfigNetHost.await("the bind-success page opened", 90) { ConfigNetHost.started(BindSuccessActivity::class.java) }

            val request = device.received.first { it.contains("setReq") }
            assertTrue(request, request.contains(ConfigNetHost.HOME_SSID) && request.contains(ConfigNetHost.HOME_PASSWORD))
            assertTrue(ConfigNetHost.router.joined.contains("${ConfigNetHost.HOME_SSID}/$mac"))
            val bound = ConfigNetRoutes.get().byId.getValue(device.deviceId)
            assertEquals(backend.state.users[0].userId, bound.boundTo)
            // the page gets the bound device
            val next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
            assertTrue(next.extras.toString().contains(device.deviceId))
        }
    }

    /**
     * A device found over Bluetooth is picked, the home Wi-Fi's password entered, and the set-up
     * writes it to the device's config characteristic; the device joins the router, reaches the
     * cloud with the bind code, and the app goes on to the bind-success page.
     */
    @Test
    fun bluetoothDeviceGetsHomeWifiAndIsBound() {
        val mac = "11:22:33:44:55:66"
        val device = ConfigNetHost.gattDevice("pk-vrf-ble", mac)
        startSetUp(mac, ble = "TCL_BLE_VRF_445566")
        ConfigNetHost.await("the bind-success page opened", 90) { ConfigNetHost.started(BindSuccessActivity::class.java) }

        val request = device.received.single()
        assertTrue(request, request.contains(ConfigNetHost.HOME_SSID) && request.contains(ConfigNetHost.HOME_PASSWORD))
        assertTrue(ConfigNetHost.router.joined.contains("${ConfigNetHost.HOME_SSID}/$mac"))
        assertEquals(backend.state.users[0].userId, ConfigNetRoutes.get().byId.getValue(device.deviceId!!).boundTo)
        val next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertTrue(next.extras.toString().contains(device.deviceId!!))
    }

    /**
     * A device that does not answer on its hotspot fails the set-up: the failure panel says so and
     * nothing is bound; its "Give up adding?" leads on to the product's reset guide.
     */
    @Test
    fun silentDeviceFailsTheSetUp() {
        val devices = backend.state.devices.size
        val page = startSetUp("aa:bb:cc:0d:0e:0f")
        ConfigNetHost.await("the failure shown", 40) {
            page.findViewById<TextView>(R.id.btn_re_add_large)?.let { AppHost.words(it) } == "Give up adding?"
        }
        assertEquals("The device could not be added", AppHost.words(page.findViewById(R.id.text_fail_configure_tips)))
        assertTrue(!ConfigNetHost.started(BindSuccessActivity::class.java))
        assertEquals(devices, backend.state.devices.size)
        AppHost.tap(page.findViewById(R.id.btn_re_add_large))
        ConfigNetHost.await("the reset guide opened") { ConfigNetHost.started(ResetDevActivity::class.java) }
    }
}
