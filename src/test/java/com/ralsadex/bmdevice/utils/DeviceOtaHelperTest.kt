/*
 * Checks that tapping a device card on the Devices tab offers a firmware upgrade when the backend
 * has one for that device. The helper seeds an offer of 2.0.0 for 40003, opens the tab, waits for
 * that card and clicks it. Between listing and the click it runs a hook, which the second test
 * uses to take 40003 out of the backend. The notice is recognized as a DialogFragment whose dialog
 * has the right_btn view, and that button leads to the single-device firmware page.
 */
package com.ralsadex.bmdevice.utils

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.DeviceTabActivity
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevicesetting.ui.activity.SingleDeviceOtaActivity
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DeviceOtaHelperTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /** New firmware offered for 40003, whose card is tapped on the Devices tab once listed; [listed] runs in between. */
    private fun tapCardOfferedAnUpgrade(listed: () -> Unit = {}): DeviceTabActivity {
        backend.state.ota.offer("40003", "2.0.0", "Quieter fan")
        val tab = DeviceListHost.openDevicesTab()
        val list: RecyclerView = tab.fragment.mBinding.recyclerView
        val adapter = list.adapter as DeviceAdapter
        // The card's position is looked up only once 40003 is in the adapter; earlier,
        // indexOfFirst would give -1.
        DeviceDataHost.await("the devices listed") { adapter.data.any { it.deviceId == "40003" } }
        listed()
        list.measure(0, 0)
        // Laid out 6000 tall so the card's row exists to be clicked.
        list.layout(0, 0, 1080, 6000)
        list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.deviceId == "40003" })!!
            .itemView.performClick()
        return tab
    }

    @Test
    fun aCardOfADeviceWithNewFirmwareOffersTheUpgradeWhichOpensItsFirmwarePage() {
        val tab = tapCardOfferedAnUpgrade()

        // the optional upgrade's notice, once a day
        fun notice() = tab.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .lastOrNull { it.dialog?.findViewById<View>(com.mibemex.R.id.right_btn) != null }
        // lastOrNull picks the newest matching dialog, and a null result keeps the wait going
        // until one is shown.
        DeviceDataHost.await("the upgrade offered") { notice() != null }
        notice()!!.requireDialog().findViewById<View>(com.mibemex.R.id.right_btn).performClick()

        // The right button leads to the firmware activity, which must show the offered version.
        val page = DeviceListHost.follow(SingleDeviceOtaActivity::class.java)
        DeviceDataHost.await("the new version shown") { page.binding.textOtaNewVersion.visibility == View.VISIBLE }
        assertEquals("2.0.0", page.binding.textOtaNewVersion.text.toString())
    }

    @Test
    fun anOptionalUpgradeWhoseDeviceReportsNoUpgradeStatusIsStillOffered() {
        val tab = tapCardOfferedAnUpgrade {
            // the upgrade status query lists nothing for it (the device list is put back after the test)
            backend.state.devices.removeIf { it.deviceId == "40003" }
        }

        // The offer still comes even though the status query no longer lists 40003; any matching
        // dialog is enough here.
        DeviceDataHost.await("the upgrade offered") {
            tab.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.dialog?.findViewById<View>(com.mibemex.R.id.right_btn) != null }
        }
    }
}
