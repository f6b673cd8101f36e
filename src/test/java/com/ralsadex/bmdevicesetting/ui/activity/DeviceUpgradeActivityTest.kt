/*
 * Walks the device upgrade page through a failed firmware job, followed either by a retry that
 * succeeds or by leaving from the failure. The helper sets the backend's OTA offer and outcome and
 * stores the device list. It then opens the page by route, as the firmware page would, and waits
 * up to 30 seconds for the failure tip. Request counts taken from the backend's log before a step
 * show how many OTA job requests that step sent.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DeviceUpgradeActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    private fun tips(page: DeviceUpgradeActivity) = page.binding.includeDeviceOta.textOtaBigTips.text.toString()

    /** The upgrade page of a device whose upgrade fails, once the device has reported the failure. */
    private fun openFailingUpgrade(): DeviceUpgradeActivity {
        backend.state.ota.offer("40003", "2.0.0", "Quieter fan")
        backend.state.ota.outcome = "FAILED"
        DeviceListHost.openDevicesTabUntilStored("40003")
        // as the firmware page starts it for a device not upgrading yet
        RouteNavigator.instance.build("/iot/device_ota").withString("deviceId", "40003")
            .withString("productKey", "pk-split").withString("versionAvailable", "2.0.0")
            .withBoolean("upgrading", false).navigate(RuntimeEnvironment.getApplication())
        val page = DeviceListHost.follow(DeviceUpgradeActivity::class.java)

        // the device reports the failure on its OTA topic
        DeviceDataHost.await("the failure shown", seconds = 30) {
            // The failure is read from the big tip text matching the fail string resource.
            tips(page) == page.getString(com.ZalleNia.R.string.ota_upgrade_fail)
        }
        assertEquals(View.VISIBLE, page.binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility)
        // A failed job leaves the device at its old version, 1.0.0.
        assertEquals("1.0.0", backend.state.ota.of("40003").version)
        return page
    }

    @Test
    fun anUpgradeTheDeviceFailsShowsTheFailureAndIsRetriedFromThere() {
        // Counted before the page opens, so both the failing job and the retry fall in the tail
        // counted below. The outcome is switched to SUCCEEDED before the retry so that the new job
        // installs.
        val before = backend.requests().size
        val page = openFailingUpgrade()

        // retried: a new job, which the device installs this time
        backend.state.ota.outcome = "SUCCEEDED"
        val buttons = page.binding.includeDeviceOta.iotOtaButton
        assertEquals(page.getString(com.ZalleNia.R.string.upgrade_retry), AppHost.words(buttons.buttonRight))
        AppHost.tap(buttons.buttonRight)
        DeviceDataHost.await("upgraded", seconds = 30) {
            tips(page) == page.getString(com.ZalleNia.R.string.ota_upgrade_success)
        }
        assertEquals("2.0.0", backend.state.ota.of("40003").version)
        // Two job requests: the first, failed one and the retry.
        assertEquals(2, backend.requests().drop(before).count { it.path == "/ac-commerce/app/ota/job" })

        // the success's one button, back to the device
        assertEquals(page.getString(com.ZalleNia.R.string.txt_complete), AppHost.words(buttons.buttonOne))
        // The complete button finishes the page.
        AppHost.tap(buttons.buttonOne)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFailedUpgradeIsLeftFromItsFailurePage() {
        val page = openFailingUpgrade()
        // Counted after the failure, so only requests sent by leaving are checked; leaving must
        // start no new job.
        val before = backend.requests().size
        val exit = page.binding.includeDeviceOta.iotOtaButton.buttonLeft
        assertEquals(page.getString(com.ZalleNia.R.string.txt_exit), AppHost.words(exit))
        AppHost.tap(exit)
        assertTrue(page.isFinishing)
        assertEquals(0, backend.requests().drop(before).count { it.path == "/ac-commerce/app/ota/job" })
    }
}
