package com.ralsadex.tsmart.confignet.auto

import android.widget.EditText
import backend.Backend
import backend.ConfigNetRoutes
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.libsoftap.bean.BindResult
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.syroza.mibemex.dialog.CommonEditDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindSuccessActivityTest {

    @get:Rule
    val host = ConfigNetRule()
    private val backend: Backend get() = host.backend

    private fun open(result: BindResult): BindSuccessActivity? {
        BindSuccessActivity.start(RuntimeEnvironment.getApplication(), result, null, "", null, null, "SPLIT")
        return AppHost.follow(null) as BindSuccessActivity?
    }

    /** The device that came online is put into the open project, and the app goes to its device tab. */
    @Test
    fun finishPutsDeviceIntoOpenProjectAndGoesHome() {
        val routes = ConfigNetRoutes.get()
        routes.bindCodes["BC-ARRIVED"] = backend.state.users[0].userId
        val deviceId = routes.arrive("BC-ARRIVED", "pk-split-wifi", "aa:bb:cc:00:27:01")
        // the cloud keeps a device that came by itself outside the user's projects until the app places it
        val device = backend.state.devices.first { it.deviceId == deviceId }
        device.projectId = ""
        val page = open(BindResult().apply {
            this.deviceId = deviceId
            deviceName = "Split AC Wi-Fi"
            deviceType = "SPLIT"
            productKey = "pk-split-wifi"
            locationName = "Floor 1"
        })!!
        assertEquals("Floor 1", page.binding.itemDevLocation.content)
        // the page names the device after its category in the cloud; then the user renames it through the page's dialog
        ConfigNetHost.await("the category's name in the cloud") { device.name == "AC" }
        AppHost.tap(page.binding.itemDevName)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<CommonEditDialog>().single()
        val name = dialog.requireView().findViewById<EditText>(com.mibemex.R.id.edit)
        AppHost.tap(name)
        name.setText("Lobby AC")
        AppHost.tap(dialog.requireView().findViewById(com.mibemex.R.id.right_btn))
        ConfigNetHost.await("the cloud renamed the device") { device.name == "Lobby AC" && page.binding.itemDevName.content == "Lobby AC" }

        AppHost.tap(page.binding.btnGo)
        ConfigNetHost.await("the home page opened") { ConfigNetHost.started(HomeActivity::class.java) }
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("pageIndex", -1))
        assertEquals("20001", device.projectId)
    }

    /** A bind result without a device id is refused: the page closes and nothing is sent. */
    @Test
    fun resultWithoutDeviceClosesThePage() {
        val before = backend.requests().size
        val page = open(BindResult().apply { productKey = "pk-split-wifi" })!!
        assertTrue(page.isFinishing)
        assertTrue(backend.requests().drop(before).none { it.path.endsWith("deviceBoundProject") })
    }
}
