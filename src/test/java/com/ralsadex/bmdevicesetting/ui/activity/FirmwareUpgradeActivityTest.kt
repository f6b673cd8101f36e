/*
 * Robolectric tests that drive the firmware upgrade page against the backend fake held by
 * `DeviceListRule`. Each test seeds devices and OTA offers on `backend.state`, opens the page
 * through the router and waits with `DeviceDataHost.await` for rows or view model values, since
 * loading is asynchronous. It then taps, and checks both the requests the page sent and the
 * backend's OTA state. The helpers read the page's own `FirmwareUpgradeViewModel`: groups come
 * from `gatewayListLiveData` and items from `categoryMap`, while rows are found by name in the
 * group view's recycler. Each test counts requests before a tap, so only the requests the tap
 * caused are searched.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.rowNamed
import com.ralsadex.bmdevice.shownRowNamed
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.ui.dialog.FirmwareDetailDialog
import com.ralsadex.bmdevicesetting.ui.dialog.FirmwareUpgradeListDialog
import com.ralsadex.bmdevicesetting.viewmodel.FirmwareUpgradeViewModel
import com.syroza.mibemex.core.TclDialog
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import route.nav.RouteNavigator

/**
 * The qualifiers fix a 411dp by 2400dp screen, so layout and which rows get bound do not depend on
 * the default device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FirmwareUpgradeActivityTest {
    @get:Rule
    val host = DeviceListRule()
    /**
     * This is a getter, so every use reads `host.backend` from the rule rather than a copy taken
     * when the test object is built.
     */
    private val backend: Backend get() = host.backend

    /** The Me tab's firmware upgrade entry. */
    private fun openFirmwareUpgrade(): FirmwareUpgradeActivity {
        // Navigates by route from the application context, the way the entry does, and then
        // `follow` hands back the started activity of that class.
        RouteNavigator.instance.build("/devicesetting/firmwareUpgrade").navigate(RuntimeEnvironment.getApplication())
        return DeviceListHost.follow(FirmwareUpgradeActivity::class.java)
    }

    /**
     * `ViewModelProvider` over the activity returns the instance kept in its `ViewModelStore`, so
     * the helpers read the state the page itself renders.
     */
    private fun model(page: FirmwareUpgradeActivity) = ViewModelProvider(page)[FirmwareUpgradeViewModel::class.java]

    /** The categories of the groups shown, in their order. */
    private fun groups(page: FirmwareUpgradeActivity) =
        model(page).gatewayListLiveData.value?.getOrNull()?.map { it.category }

    /**
     * Searches the items of every category. It gives null while `categoryMap` is unset or when no
     * item has that id.
     */
    private fun item(page: FirmwareUpgradeActivity, deviceId: String): GatewayOtaItem? =
        model(page).categoryMap?.values?.flatten()?.firstOrNull { it.deviceId == deviceId }

    /**
     * Finds the row whose `tv_device_name` shows the name. It gives null when no such row is
     * found, which lets the awaits poll on it.
     */
    private fun row(page: FirmwareUpgradeActivity, name: String): View? =
        rowNamed(page.binding.groupView.mBindingV.popupRecyclerView, R.id.tv_device_name, name)

    @Test
    fun aHeatPumpIsUpgradedFromTheListWithItsProgressOverTheBroker() {
        DeviceListHost.addDevice(backend, "41200", "HA", "Heat pump")
        backend.state.ota.offer("41200", "2.0.0", "Quieter fan")
        // one progress step, long enough to be seen on a loaded machine
        backend.state.ota.steps = intArrayOf(60)
        // Each step lasts 1500 ms, so the row stays at 60 long enough for the percentage await to
        // catch it before the job ends.
        backend.state.ota.stepMillis = 1500
        val page = openFirmwareUpgrade()
        // The list loads asynchronously, so nothing about rows is read before the heat pump's row
        // exists.
        DeviceDataHost.await("the devices listed") { row(page, "Heat pump") != null }
        // gateways first, then heat pumps, then the rest
        assertEquals(listOf("MCC", "HA"), groups(page)!!.take(2))
        // Past the first two, only which groups exist is checked, not their order.
        assertEquals(setOf("MCC", "HA", "MCCIN", "AC"), groups(page)!!.toSet())

        val button = row(page, "Heat pump")!!.findViewById<TextView>(R.id.tv_upgrade_btn)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(page.getString(com.ZalleNia.R.string.txt_upgrade), button.text.toString())
        // The request count is taken before the click, so `drop(before)` looks only at requests
        // the click caused.
        val before = backend.requests().size
        button.performClick()
        DeviceDataHost.await("the job started") { backend.state.ota.of("41200").lastJob != null }
        // `last` picks the newest trigger call in case more than one was sent after the click.
        val sent = backend.requests().drop(before).last { it.path == "/ac-commerce/app/ota/trigger-ota-upgrade" }
        val list = JsonParser.parseString(sent.body).asJsonObject["deviceOtaList"].asJsonArray
        // A device without sub-devices is sent alone with `linkType` "common"; the gateway test
        // expects "sub" instead.
        assertEquals("""[{"deviceId":"41200","linkType":"common"}]""", list.toString())

        // the job's steps come over the broker: the row shows its progress
        DeviceDataHost.await("the progress over the broker") {
            // The percentage is held as a string, so it is compared with "60", not the number.
            item(page, "41200")?.otaStatus?.upgrading?.percentage == "60"
        }
        assertEquals(View.VISIBLE, row(page, "Heat pump")!!.findViewById<View>(R.id.ota_progress_view).visibility)
        assertEquals(View.GONE, row(page, "Heat pump")!!.findViewById<View>(R.id.tv_upgrade_btn).visibility)

        // done: the list is loaded again and the row shows the device up to date
        DeviceDataHost.await("upgraded", seconds = 30) {
            row(page, "Heat pump")?.findViewById<View>(R.id.tv_newest_version)?.visibility == View.VISIBLE
        }
        // The backend, not only the row, must hold the new version.
        assertEquals("2.0.0", backend.state.ota.of("41200").version)
        assertEquals(View.GONE, row(page, "Heat pump")!!.findViewById<View>(R.id.ota_progress_view).visibility)
    }

    @Test
    fun theTabsFilterTheListByCategoryTheAllUpgradeTakesTheShownDevicesAndTheAutoUpgradeSwitchIsKept() {
        DeviceListHost.addDevice(backend, "41200", "HA", "Heat pump")
        DeviceListHost.addDevice(backend, "41201", "HA", "Pool heat pump")
        // 40003 gets an offer as well but is outside the HA group, so the all-upgrade can be shown
        // to leave it alone.
        listOf("41200", "41201", "40003").forEach { backend.state.ota.offer(it, "2.0.0", "Quieter fan") }
        // The auto upgrade flag is kept per user id, here the first seeded user's.
        backend.state.ota.autoUpgrade[backend.state.users[0].userId] = true
        val page = openFirmwareUpgrade()
        DeviceDataHost.await("the devices listed") { row(page, "Heat pump") != null }
        val switch = page.binding.autoUpgradeLayout.iotDeviceOtaCheck
        // The switch is set from a loaded value, so it is awaited rather than read at once.
        DeviceDataHost.await("the switch as kept") { switch.isChecked }

        // the heat pumps' tab: only their group
        rowNamed(page.binding.rvTab, R.id.item_view, page.getString(com.ZalleNia.R.string.txt_ha_device))!!.performClick()
        // Lets the tab's filter run before the groups and rows are read.
        AppHost.idle()
        assertEquals(listOf("HA"), groups(page))
        assertTrue(row(page, "Heat pump") != null)
        // A row of another tab must be gone, not only the HA group present.
        assertTrue(row(page, "Office AC") == null)

        // upgrade all: the devices shown, not the air conditioner of another tab
        val before = backend.requests().size
        // `btnAllUpgrade` sends the devices of the tab shown, both heat pumps in one trigger
        // request.
        page.binding.btnAllUpgrade.performClick()
        DeviceDataHost.await("both jobs started") {
            listOf("41200", "41201").all { backend.state.ota.of(it).lastJob != null }
        }
        val sent = backend.requests().drop(before).last { it.path == "/ac-commerce/app/ota/trigger-ota-upgrade" }
        assertEquals("""[{"deviceId":"41200","linkType":"common"},{"deviceId":"41201","linkType":"common"}]""",
            JsonParser.parseString(sent.body).asJsonObject["deviceOtaList"].asJsonArray.toString())
        // No job means 40003 was never sent.
        assertEquals(null, backend.state.ota.of("40003").lastJob)

        // the switch, by its words, turned off is sent and kept
        val header = page.binding.autoUpgradeLayout
        // `AppHost.words` reads the header's text as shown, title first and then the description.
        assertEquals(page.getString(com.ZalleNia.R.string.txt_ota_firmware_auto_upgrade), AppHost.words(header.tagMainTitle))
        assertEquals(page.getString(com.ZalleNia.R.string.txt_ota_firmware_auto_upgrade_tips), AppHost.words(header.tvMainDescription))
        // A tap on the checked switch turns it off; the await then waits for the backend to keep
        // false for that user.
        AppHost.tap(switch)
        DeviceDataHost.await("auto upgrade off") {
            backend.state.ota.autoUpgrade[backend.state.users[0].userId] == false
        }
        assertFalse(switch.isChecked)
    }

    @Test
    fun upgradeAllTappedBeforeTheListCameLeavesNoSpinner() {
        // the list never comes (the client retries once)
        repeat(2) { backend.failNext("GET", "/ac-commerce/app/ota/ota-upgradable-devices", 500) }
        val page = openFirmwareUpgrade()
        // `autoUpgradeLiveData` set shows the page is up while the list request is still failing.
        DeviceDataHost.await("the page shown") { model(page).autoUpgradeLiveData.value != null }
        page.binding.btnAllUpgrade.performClick()
        // The tap came before the failure, so the loading dialog must also be gone once the list
        // fails.
        DeviceDataHost.await("the list failed") { model(page).gatewayListLiveData.value?.isFailure == true }
        assertFalse(TclDialog.isShowing("loading"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the Details window (383dp) holds its rows and Close at the fonts' real sizes
    fun aGatewayIsUpgradedWithItsIndoorUnitsAndItsDialogListsThem() {
        // A gateway with two indoor units under it, both in system "1".
        DeviceListHost.addDevice(backend, "41000", "MCC", "Roof gateway")
        DeviceListHost.addDevice(backend, "41001", "MCCIN", "Hall unit", parent = "41000", system = "1")
        DeviceListHost.addDevice(backend, "41002", "MCCIN", "Shop unit", parent = "41000", system = "1")
        listOf("41000", "41001", "41002").forEach { backend.state.ota.offer(it, "2.0.0", "Steadier link") }
        // Shorter steps, since three devices must finish within the 30-second await.
        backend.state.ota.stepMillis = 500
        val page = openFirmwareUpgrade()
        DeviceDataHost.await("the devices listed") { row(page, "Roof gateway") != null }
        val gateway = row(page, "Roof gateway")!!
        // The row's `tv_desc` shows the formatted sub-device count, 2 for the two units.
        assertEquals(page.getString(com.ZalleNia.R.string.txt_ota_format_device_count, 2),
            gateway.findViewById<TextView>(R.id.tv_desc).text.toString())

        // its sub-devices, in the dialog its count opens
        AppHost.tap(gateway.findViewById(R.id.tv_desc))
        // `single` fails if tapping the count opened no list dialog or opened more than one.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<FirmwareUpgradeListDialog>().single()
        // The content shows only once the sub-devices have loaded.
        DeviceDataHost.await("the sub-devices listed") { dialog.mBinding.contentLayout.visibility == View.VISIBLE }
        assertEquals("41000", AppHost.words(dialog.mBinding.tvGatewayId))

        // Details, of the gateway from the sheet and of a sub-device from its row, each closed again
        fun details(): FirmwareDetailDialog = page.supportFragmentManager.fragments.filterIsInstance<FirmwareDetailDialog>().single()
        // `details()` looks the dialog up on each call, since Close removes it and the next tap
        // adds a new one.
        AppHost.tap(dialog.mBinding.tvDesc)
        assertEquals("Roof gateway", AppHost.words(details().mBinding.tvDeviceName))
        assertEquals(page.getString(com.ZalleNia.R.string.device_id), AppHost.words(details().mBinding.tvIdKey))
        assertEquals("41000", AppHost.words(details().mBinding.tvIdValue))
        assertEquals(page.getString(com.ZalleNia.R.string.txt_current_version), AppHost.words(details().mBinding.tvCurrentVersionKey))
        // The current version read from the seeded device, not the 2.0.0 on offer.
        assertEquals("1.0.0", AppHost.words(details().mBinding.tvCurrentVersionVaule))
        AppHost.tap(details().mBinding.tvClose)
        val rows = dialog.mBinding.vGroup.mBindingV.popupRecyclerView
        // `shownRowNamed` takes the row as laid out in the sheet's recycler; its `tv_desc` opens
        // that unit's details.
        AppHost.tap(shownRowNamed(rows, R.id.tv_device_name, "Hall unit").findViewById(R.id.tv_desc))
        assertEquals("Hall unit", AppHost.words(details().mBinding.tvDeviceName))
        assertEquals("41001", AppHost.words(details().mBinding.tvIdValue))
        AppHost.tap(details().mBinding.tvClose)
        AppHost.tap(dialog.mBinding.tvClose)
        // Every dialog opened above must be closed again before the upgrade is tapped.
        assertTrue(page.supportFragmentManager.fragments.none { it is FirmwareUpgradeListDialog || it is FirmwareDetailDialog })

        // the gateway's upgrade takes its sub-devices with it
        val before = backend.requests().size
        row(page, "Roof gateway")!!.findViewById<View>(R.id.tv_upgrade_btn).performClick()
        // Waits on 41002's job, a sub-device never sent, which shows the gateway's trigger started
        // jobs for its units.
        DeviceDataHost.await("the jobs started") { backend.state.ota.of("41002").lastJob != null }
        val sent = backend.requests().drop(before).last { it.path == "/ac-commerce/app/ota/trigger-ota-upgrade" }
        // Only the gateway is sent, with `linkType` "sub"; its units follow on the backend.
        assertEquals("""[{"deviceId":"41000","linkType":"sub"}]""",
            JsonParser.parseString(sent.body).asJsonObject["deviceOtaList"].asJsonArray.toString())
        // While the jobs run, the gateway row's button reads upgrading.
        DeviceDataHost.await("upgrading shown") {
            row(page, "Roof gateway")?.findViewById<TextView>(R.id.tv_upgrade_btn)?.text?.toString() ==
                page.getString(com.ZalleNia.R.string.txt_upgrading)
        }
        DeviceDataHost.await("all upgraded", seconds = 30) {
            listOf("41000", "41001", "41002").all { backend.state.ota.of(it).version == "2.0.0" }
        }
        // the end, told over the broker, loads the list again
        DeviceDataHost.await("the gateway upgradable again") {
            row(page, "Roof gateway")?.findViewById<TextView>(R.id.tv_upgrade_btn)?.text?.toString() ==
                page.getString(com.ZalleNia.R.string.txt_upgrade_all)
        }
    }

    @Test
    fun anUpgradeTheCloudNoLongerOffersIsRefusedWithItsReasonAndTheRowStaysUpgradable() {
        DeviceListHost.addDevice(backend, "41200", "HA", "Heat pump")
        backend.state.ota.offer("41200", "2.0.0", "Quieter fan")
        val page = openFirmwareUpgrade()
        DeviceDataHost.await("the devices listed") { row(page, "Heat pump") != null }
        // withdrawn while the list is shown
        backend.state.ota.of("41200").newVersion = null
        row(page, "Heat pump")!!.findViewById<View>(R.id.tv_upgrade_btn).performClick()
        // The refusal's text reaches the user as a toast.
        DeviceDataHost.await("refused") { DeviceListHost.lastToast() == "nothing to upgrade" }
        assertEquals(null, backend.state.ota.of("41200").lastJob)
        // After a refusal, the item must not be left in the upgrading state, and its button must
        // stay shown.
        assertFalse(item(page, "41200")!!.isUpgrading())
        assertEquals(View.VISIBLE, row(page, "Heat pump")!!.findViewById<View>(R.id.tv_upgrade_btn).visibility)
    }
}
