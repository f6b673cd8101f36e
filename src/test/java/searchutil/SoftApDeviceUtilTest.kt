package searchutil

import com.ralsadex.bmiot_device_search.beans.SoftApDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scan de-duplication: a device (its hotspot or Bluetooth name) is listed once, however often it is found. */
@RunWith(RobolectricTestRunner::class)
class SoftApDeviceUtilTest {
    private fun device(ssid: String, type: Int, rssi: Int, mac: String) = SoftApDevice().apply {
        softap_ssid = ssid; this.type = type; this.rssi = rssi; this.mac = mac; softap_bssid = "bssid-$mac"
    }

    /** Seen again over Bluetooth: the first entry takes the newest scan, repeats of the name go. */
    @Test
    fun aDeviceFoundAgainIsListedOnceWithTheNewestScan() {
        val kept = device("ZN-AC-1234", SoftApDevice.TYPE_AP_MODE, -80, "m1")
        val other = device("ZN-TV-9", SoftApDevice.TYPE_AP_MODE, -60, "m3")
        val devices = mutableListOf(kept, device("ZN-AC-1234", SoftApDevice.TYPE_AP_MODE, -70, "m1"), other)
        SoftApDeviceUtil.mergeFound(listOf(device("ZN-AC-1234", SoftApDevice.TYPE_BLE_MODE, -40, "m2")), devices)
        assertEquals(2, devices.size)
        assertSame(kept, devices[0])
        assertSame(other, devices[1])
        assertEquals(listOf(SoftApDevice.TYPE_BLE_MODE, -40, "m2", "bssid-m2"), listOf(kept.type, kept.rssi, kept.mac, kept.softap_bssid))
    }

    /** A device the account's search claimed keeps its identity on a local sighting, and leaves once no longer reported. */
    @Test
    fun aClaimedDeviceKeepsItsIdentityAndGoesWhenNoLongerReported() {
        val claimed = device("ZN-AC-1", SoftApDevice.TYPE_DISTRIBUTED, -90, "dm")
        val local = device("ZN-AC-2", SoftApDevice.TYPE_AP_MODE, -50, "m5")
        val devices = mutableListOf(claimed, local)
        SoftApDeviceUtil.mergeFound(listOf(device("ZN-AC-1", SoftApDevice.TYPE_BLE_MODE, -30, "m9")), devices)
        assertEquals(listOf(SoftApDevice.TYPE_DISTRIBUTED, -30, "dm"), listOf(claimed.type, claimed.rssi, claimed.mac))

        SoftApDeviceUtil.mergeDistributed(listOf(device("ZN-AC-1", SoftApDevice.TYPE_DISTRIBUTED, -90, "dm")), devices)
        assertEquals(listOf(claimed, local), devices)
        SoftApDeviceUtil.mergeDistributed(emptyList(), devices)
        assertEquals(listOf(local), devices)
    }
}
