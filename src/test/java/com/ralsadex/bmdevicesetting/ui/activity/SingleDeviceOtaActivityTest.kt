/*
 * Robolectric tests of a device's firmware page, opened by route with a device id, against the
 * backend fake held by `DeviceListRule`. The first test offers 40003 a new version and stores it
 * through the Devices tab. It then taps Upgrade and follows the upgrade page until success,
 * checking the backend's version and the progress at 100, and opens the history to read the
 * record. The second opens the page with no offer and checks the up-to-date state. Every step
 * waits with `DeviceDataHost.await`, because each page loads asynchronously.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.comm.viewmodel.ToolbarViewModel
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.viewmodel.DeviceUpgradeViewModel
import com.ralsadex.bmdevicesetting.viewmodel.SingleDeviceOtaViewModel
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SingleDeviceOtaActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /** The firmware page of a device, as its panel opens it. */
    private fun openFirmwarePage(deviceId: String): SingleDeviceOtaActivity {
        // The device id travels as the route's "deviceId" string extra.
        RouteNavigator.instance.build("/iot/ota_info").withString("deviceId", deviceId)
            .navigate(RuntimeEnvironment.getApplication())
        return DeviceListHost.follow(SingleDeviceOtaActivity::class.java)
    }

    @Test
    fun aDeviceIsUpgradedFromItsFirmwarePageOverTheBrokerAndTheUpgradeIsInItsHistory() {
        backend.state.ota.offer("40003", "2.0.0", "Quieter fan")
        // the Devices tab keeps the project's devices in the app's table
        DeviceListHost.openDevicesTabUntilStored("40003")

        // Opened only after the device is stored, as the page reads it from the app's table.
        val info = openFirmwarePage("40003")
        DeviceDataHost.await("the new version offered") {
            info.binding.textOtaNewVersion.visibility == View.VISIBLE
        }
        assertEquals("2.0.0", info.binding.textOtaNewVersion.text.toString())
        assertEquals(info.getString(com.ZalleNia.R.string.txt_upgrade), info.binding.btnBottom.text.toString())
        // Upgrade is tapped only once the view model holds the device, so the tap acts on it.
        DeviceDataHost.await("the device read") {
            ViewModelProvider(info)[SingleDeviceOtaViewModel::class.java].getCurrentDeviceLiveData().value != null
        }
        // the release note read (it scrolls under a finger), then Upgrade
        AppHost.tap(info.binding.includeIotInfoTips.textOtaNote)
        AppHost.tap(info.binding.btnBottom)

        // the upgrade page confirms the upgrade and follows the job's steps on the device's OTA topic
        val upgrade = DeviceListHost.follow(DeviceUpgradeActivity::class.java)
        // The backend got a job for 40003 from the upgrade page.
        DeviceDataHost.await("the job started") { backend.state.ota.of("40003").lastJob != null }
        DeviceDataHost.await("upgraded", seconds = 30) {
            upgrade.binding.includeDeviceOta.textOtaBigTips.text.toString() ==
                upgrade.getString(com.ZalleNia.R.string.ota_upgrade_success)
        }
        // The progress ends at 100 along with the success text.
        assertEquals(100, ViewModelProvider(upgrade)[DeviceUpgradeViewModel::class.java].mDeviceProgress.value)
        assertEquals("2.0.0", backend.state.ota.of("40003").version)
        // a success with no failure before it offers the diagnosis beside its one button
        val diagnosis = upgrade.binding.includeDeviceOta.iotOtaButton.btnDiagnosis
        assertEquals(upgrade.getString(com.ZalleNia.R.string.upgrade_problem_diagnosis), AppHost.words(diagnosis))
        // The tap only checks that the diagnosis button takes a tap; nothing is asserted after it.
        AppHost.tap(diagnosis)

        // the history, from the title's right icon
        ViewModelProvider(upgrade)[ToolbarViewModel::class.java].titleLiveData.value!!.rightListener!!
            .onClick(upgrade.binding.root)
        // The title's right action opens the history page.
        val history = DeviceListHost.follow(OtaHistoryActivity::class.java)
        val list: RecyclerView = history.binding.rvHistory
        // Exactly one record, the upgrade just done.
        DeviceDataHost.await("the upgrade listed") { list.adapter?.itemCount == 1 }
        // the record read, below the title bar (the list scrolls under a finger)
        AppHost.tap(list)
        // The first laid-out record shows the new version through `ota_version_format`.
        assertEquals(
            history.getString(com.ZalleNia.R.string.ota_version_format, "2.0.0"),
            AppHost.words(list.getChildAt(0).findViewById(R.id.text_version))
        )
    }

    @Test
    fun aDeviceWithNothingNewIsShownUpToDate() {
        // No offer is made in this test, so the page finds nothing newer.
        val info = openFirmwarePage("40003")
        DeviceDataHost.await("up to date") {
            info.binding.textCheckState.text.toString() ==
                info.getString(com.ZalleNia.R.string.txt_ota_already_new_version)
        }
        // The installed version is still shown.
        assertEquals("1.0.0", info.binding.textOtaVersion.text.toString())
        assertEquals(info.getString(com.ZalleNia.R.string.txt_ota_view_device), info.binding.btnBottom.text.toString())
        assertEquals(View.GONE, info.binding.textOtaNewVersion.visibility)
    }
}
