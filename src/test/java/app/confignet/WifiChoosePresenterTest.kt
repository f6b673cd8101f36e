package app.confignet

import android.content.Context
import android.net.wifi.WifiManager
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.tsmart.confignet.bean.WifiEntity
import com.ralsadex.tsmart.confignet.util.WifiStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult

/** The home Wi-Fi list: usable 2.4 GHz networks first, 5 GHz and enterprise ones after, each name once. */
@RunWith(RobolectricTestRunner::class)
class WifiChoosePresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val savedBssid = "02:00:00:00:00:03"

    @After
    fun forget() {
        MmkvCache.getMmkv("IOT_SAVE_WIFI").remove(savedBssid)
    }

    private fun ap(ssid: String, bssid: String, level: Int, frequency: Int, caps: String = "[WPA2-PSK-CCMP][ESS]") =
        ShadowScanResult.newInstance(ssid, bssid, caps, level, frequency)

    @Test
    fun lists24GhzFirstAndTheSameNameOnce() {
        WifiStore.saveWifi(WifiEntity().apply { bssid = savedBssid; ssid = "Saved"; pwd = "secret" })
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(
            ap("Home", "02:00:00:00:00:01", -70, 2437),
            ap("Home", "02:00:00:00:00:02", -40, 5180), // its 5 GHz band: dropped
            ap("Home", "02:00:00:00:00:04", -50, 2462), // a second 2.4 GHz access point: dropped
            ap("Fast", "02:00:00:00:00:05", -30, 5745), // 5 GHz only: after the usable ones
            ap("Corp", "02:00:00:00:00:06", -20, 2412, "[WPA2-EAP-CCMP][ESS]"), // enterprise: after them too
            ap("Saved", savedBssid, -80, 2412), // a saved password: first
            ap("", "02:00:00:00:00:07", -10, 2437), // hidden: left out
        ))
        val list = WifiChoosePresenter(app).scanResults
        assertEquals(listOf("Saved", "Home", "Corp", "Fast"), list.map { it.ssid })
        assertEquals("secret", list[0].passWord)
        assertEquals("02:00:00:00:00:01", list[1].bssid)
    }
}
