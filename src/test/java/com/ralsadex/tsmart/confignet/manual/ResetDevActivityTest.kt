/*
 * Robolectric tests of the reset guide. The guide is opened either by route with a product key or
 * through ResetDevActivity.show with a ManualNetwork. openGuide returns only once the product's
 * title is shown. After ConfigNetHost.confirmReset, Next leads to the device search. If the page's
 * IotSearchDeviceViewModel already holds the device's hotspot, Next goes to the Wi-Fi choice
 * instead.
 */
package com.ralsadex.tsmart.confignet.manual

import androidx.lifecycle.ViewModelProvider
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmiot_device_search.beans.DevResetInfo
import com.ralsadex.bmiot_device_search.beans.ManualNetwork
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
class ResetDevActivityTest {

    @get:Rule
    val host = ConfigNetRule()

    private fun openGuide(): ResetDevActivity {
        RouteNavigator.build("/config/reset_dev").withString("productKey", "pk-split-wifi")
            .navigate(RuntimeEnvironment.getApplication())
        val page = AppHost.follow(null) as ResetDevActivity
        // The title built from the product's name shows that the guide for the key passed was
        // loaded.
        ConfigNetHost.await("the guide shown") { AppHost.words(page.binding.tvDevName) == "Reset the Split AC Wi-Fi" }
        return page
    }

    /** The reset guide of a product, confirmed, leads on to searching for the device. */
    @Test
    fun confirmedResetLeadsToDeviceSearch() {
        val page = openGuide()
        // Only the start of the confirmation text is checked, not the whole sentence.
        assertTrue(AppHost.words(page.binding.tvCheckboxContent)!!.startsWith("The light is flashing"))
        ConfigNetHost.confirmReset(page)
        AppHost.tap(page.binding.tvGo)
        ConfigNetHost.await("the device search opened") { ConfigNetHost.started(SearchDeviceActivity::class.java) }
    }

    /** When the guide's own search already found the reset device's hotspot, Next goes straight to the Wi-Fi choice. */
    @Test
    fun deviceFoundWhileResettingSkipsTheSearch() {
        val page = openGuide()
        val around = arrayOf(
            ConfigNetHost.hotspot("TCL_AC_SPLIT", "aa:bb:cc:0a:0b:0c"),
            ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        )
        // The same two networks are set both before and after confirmReset, so they are in range
        // at whatever moment the guide's own scan reads them.
        ConfigNetHost.wifiAround(*around)
        ConfigNetHost.confirmReset(page)
        ConfigNetHost.wifiAround(*around)
        // Built with the page as owner, the provider returns the view model instance already kept
        // in the page's ViewModelStore.
        val search = ViewModelProvider(page)[IotSearchDeviceViewModel::class.java]
        // The device counts as found once the view model's configNetParam names the device
        // hotspot's SSID.
        ConfigNetHost.await("the device found") { search.configNetParam.value?.apSSID == "TCL_AC_SPLIT" }
        AppHost.tap(page.binding.tvGo)
        ConfigNetHost.await("the Wi-Fi choice opened") { ConfigNetHost.started(ChoseDeviceWorkWifiActivity::class.java) }
    }

    /** A guide passed with its reset steps but no hotspot still shows the steps. */
    @Test
    fun guideWithoutHotspotShowsItsSteps() {
        // The empty apArray means the guide gets reset steps but no hotspot to look for.
        val network = ManualNetwork().apply {
            infoArray = listOf(DevResetInfo().apply { title = "Reset the lamp"; buttonText = "The light is flashing" })
            apArray = listOf()
        }
        ResetDevActivity.show(RuntimeEnvironment.getApplication(), network)
        val page = AppHost.follow(null) as ResetDevActivity
        // The title comes from the first step's title in infoArray.
        ConfigNetHost.await("the guide shown") { AppHost.words(page.binding.tvDevName) == "Reset the lamp" }
    }
}
