/*
 * Robolectric tests of the unbind page against the backend fake held by `DeviceListRule`, whose
 * seeded devices are Meeting Room AC, Lobby AC, Office AC and Gateway. The first test adds a
 * gateway with two sub-devices and enters edit mode from the title bar. It ticks the gateway and
 * two units, confirms, and checks the unbind request body, the backend's devices and the rows
 * left. The second checks that the confirm dialog is not restored after a recreate. `rows` reads
 * names from the adapter, and `row` finds a row by its name view.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.comm.viewmodel.ToolbarViewModel
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.rowNamed
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.ui.adapter.UnbindDeviceAdapter
import com.ralsadex.bmdevicesetting.ui.dialog.UnbindConfirmDialog
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class UnbindActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /**
     * Names in adapter order, taken through `getItemAt` for each position.
     */
    private fun rows(page: UnbindActivity) =
        (page.binding.rvList.adapter as UnbindDeviceAdapter).let { adapter ->
            (0 until adapter.itemCount).map { adapter.getItemAt(it)!!.name }
        }

    /** The row of the device, whose name may be followed by its sub-device count. */
    private fun row(page: UnbindActivity, name: String): View = rowNamed(page.binding.rvList, R.id.tv_device_name, name)!!

    @Test
    fun aGatewayWithItsSubDevicesAndTwoDevicesOfTheirOwnAreUnboundFromTheUser() {
        DeviceListHost.addDevice(backend, "41000", "MCC", "Roof gateway")
        DeviceListHost.addDevice(backend, "41001", "MCCIN", "Hall unit", parent = "41000", system = "1")
        // The second unit has no system, unlike the first.
        DeviceListHost.addDevice(backend, "41002", "MCCIN", "Shop unit", parent = "41000")
        RouteNavigator.instance.build("/devicesetting/unbind").navigate(RuntimeEnvironment.getApplication())
        val page = DeviceListHost.follow(UnbindActivity::class.java)
        // The gateway has a row, but its sub-devices do not have rows of their own.
        val devices = listOf("Meeting Room AC", "Lobby AC", "Office AC", "Gateway", "Roof gateway")
        DeviceDataHost.await("the devices listed") { rows(page) == devices }

        // edit mode: tick the gateway (its sub-devices with it) and the first two units
        ViewModelProvider(page)[ToolbarViewModel::class.java].titleLiveData.value!!.rightListener!!
            .onClick(page.binding.root)
        AppHost.idle()
        // Ticking the gateway ticks its sub-devices with it.
        AppHost.tap(row(page, "Roof gateway"))
        AppHost.tap(row(page, "Meeting Room AC"))
        AppHost.tap(row(page, "Lobby AC"))
        assertTrue(page.binding.tvUnbind.isEnabled)
        AppHost.tap(page.binding.tvUnbind)
        // The confirm is taken as the newest `DialogFragment`.
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // the question and its warning, read on the window, before its buttons
        val shown = { id: Int -> AppHost.words(confirm.requireDialog().findViewById<TextView>(id)) }
        assertEquals(page.getString(com.ZalleNia.R.string.unbind_dialog_title), shown(R.id.tv_title))
        assertEquals(page.getString(com.ZalleNia.R.string.unbind_dialog_warning), shown(R.id.tv_warning))
        assertEquals(page.getString(com.ZalleNia.R.string.common_confirm), shown(R.id.tv_confirm))
        // Confirm is tapped on the dialog's window.
        AppHost.tap(confirm.requireDialog().findViewById(R.id.tv_confirm))

        // Waits for the gateway to leave the backend.
        DeviceDataHost.await("unbound") { backend.state.devices.none { it.deviceId == "41000" } }
        val sent = JsonParser.parseString(backend.lastRequest("/ac-commerce/app/device/unbind").body).asJsonObject
        // Compared as a set: the gateway, its two sub-devices and the two ticked units, in any
        // order.
        assertEquals(setOf("41000", "41001", "41002", "40001", "40002"), sent["deviceIds"].asJsonArray.map { it.asString }.toSet())
        // The project id is sent as a number.
        assertEquals(20001, sent["projectId"].asInt)
        // Only the two devices left unticked remain, in order.
        assertEquals(listOf("40003", "40004"), backend.state.devices.map { it.deviceId })
        DeviceDataHost.await("the list without them") {
            rows(page) == listOf("Office AC", "Gateway")
        }
        // The success toast follows the reload without the unbound devices.
        assertEquals(page.getString(com.ZalleNia.R.string.unbind_success), DeviceListHost.lastToast())
        // out of edit mode
        assertEquals(View.GONE, page.binding.tvUnbind.visibility)
    }

    @Test
    fun theConfirmShownWhenTheScreenIsRecreatedIsClosed() {
        // Built directly rather than through the router, so the controller can recreate it.
        val controller = Robolectric.buildActivity(UnbindActivity::class.java).setup()
        val page = controller.get()
        // No gateway was added here, so only the four seeded devices are listed.
        DeviceDataHost.await("the devices listed") { rows(page) == listOf("Meeting Room AC", "Lobby AC", "Office AC", "Gateway") }
        ViewModelProvider(page)[ToolbarViewModel::class.java].titleLiveData.value!!.rightListener!!
            .onClick(page.binding.root)
        AppHost.idle()
        AppHost.tap(row(page, "Meeting Room AC"))
        AppHost.tap(page.binding.tvUnbind)
        // Exactly one confirm dialog is showing before the recreate.
        assertTrue(page.supportFragmentManager.fragments.filterIsInstance<UnbindConfirmDialog>().single().requireDialog().isShowing)
        controller.recreate()
        AppHost.idle()
        // The recreated activity comes back without the confirm dialog.
        assertEquals(0, controller.get().supportFragmentManager.fragments.filterIsInstance<UnbindConfirmDialog>().size)
    }
}
