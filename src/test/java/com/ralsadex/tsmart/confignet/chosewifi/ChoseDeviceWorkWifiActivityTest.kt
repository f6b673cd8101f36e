package com.ralsadex.tsmart.confignet.chosewifi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.zensano.R
import com.ralsadex.zensano.databinding.ConfigDialogChooseOtherWifiBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChoseDeviceWorkWifiActivityTest {

    @get:Rule
    val host = ConfigNetRule()

    /**
     * The user opens the list of other Wi-Fi networks while the phone finds none: the list offers a
     * Refresh, which lists the networks in range after its 2 s spin and goes with the empty list;
     * one that came into range since is listed after a tap on the list's refresh icon; the one
     * picked becomes the device's Wi-Fi.
     */
    @Test
    fun otherWifiListRefreshedAndPicked() {
        val home = ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        val add = ConfigNetHost.pickFound(ConfigNetHost.hotspot("TCL_AC_SPLIT", "aa:bb:cc:a1:b2:c3"), home)
        ConfigNetHost.await("the Wi-Fi page opened") { ConfigNetHost.started(ChoseDeviceWorkWifiActivity::class.java) }
        val chose = AppHost.follow(add) as ChoseDeviceWorkWifiActivity
        ConfigNetHost.await("the home Wi-Fi shown") { AppHost.words(chose.binding.editWifiName) == ConfigNetHost.HOME_SSID }

        ConfigNetHost.wifiAround()
        AppHost.tap(chose.binding.chooseOtherWifi)
        val dialog = chose.supportFragmentManager.fragments.filterIsInstance<ChooseWifiFragment>().single()
        val list = DataBindingUtil.getBinding<ConfigDialogChooseOtherWifiBinding>(dialog.requireView())!!
        fun listed(ssid: String): View? = (0 until list.wifiList.childCount).map { list.wifiList.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.wifi_name)?.let(AppHost::words) == ssid }
        ConfigNetHost.await("no Wi-Fi listed") { list.noWifi.isShown && !list.wifiList.isShown }

        ConfigNetHost.wifiAround(home)
        val refresh = list.noWifiView as TextView
        assertEquals(chose.getString(com.ZalleNia.R.string.config_refresh), AppHost.words(refresh))
        AppHost.tap(refresh)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ConfigNetHost.await("the home Wi-Fi listed") { listed(ConfigNetHost.HOME_SSID) != null }
        assertFalse("the empty list's Refresh hides with it", refresh.isShown)

        ConfigNetHost.wifiAround(home, ConfigNetHost.hotspot("OfficeWiFi", "10:20:30:40:50:61"))
        AppHost.tap(list.refrushWifiIcon)
        ConfigNetHost.await("the office Wi-Fi listed") { listed("OfficeWiFi") != null }

        AppHost.tap(listed("OfficeWiFi")!!)
        ConfigNetHost.await("the office Wi-Fi chosen") { chose.binding.editWifiName.text.toString() == "OfficeWiFi" }
    }
}
