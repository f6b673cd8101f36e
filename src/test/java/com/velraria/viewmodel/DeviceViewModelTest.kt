/*
 * Checks that a property report merges into cached device identifiers only where it is not older.
 * The test loads one device, sends a report for it, and waits for partOfPropertyChanged to post.
 * That value maps each device id to the identifiers the report actually changed, and the test
 * reads it together with the device list.
 */
package com.velraria.viewmodel

import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmmqtt.bean.DataBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceViewModelTest {

    @Test
    fun aReportReplacesOnlyValuesThatAreNotOlderThanTheCachedOnes() {
        AppHost.start()
        val vm = BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java]
        // clear = true replaces whatever list the shared view model held before.
        vm.addAllDevices(listOf(Device().apply {
            deviceId = "d1"
            identifiers = listOf(
                Device.Identifiers("powerSwitch", 1_700_000_000_000L, 0.0),
                Device.Identifiers("targetTemperature", 1_700_000_000_000L, 24.0)
            )
        }), clear = true)
        DeviceDataHost.await("devices loaded") { vm.deviceLiveData.value?.size == 1 }

        // times of ten digits are seconds: the first is newer than the cache, the second older
        vm.refreshIdentifyByDeviceId("d1", mapOf(
            "powerSwitch" to DataBean(1.0, 1_700_000_001L),
            "targetTemperature" to DataBean(20.0, 1_699_999_999L),
            "unknown" to DataBean(5.0, 1_800_000_000L)
        ))
        DeviceDataHost.await("the change posted") { vm.partOfPropertyChanged.value != null }

        // powerSwitch changes because 1_700_000_001 s is 1_700_000_001_000 ms, later than the
        // cached 1_700_000_000_000. targetTemperature is skipped because 1_699_999_999_000 ms is
        // earlier. "unknown" is not among the device's identifiers, so it is not added.
        assertEquals(setOf("powerSwitch"), vm.partOfPropertyChanged.value!!["d1"]!!.keys)
        val identifiers = vm.deviceLiveData.value!!.single().identifiers!!
        assertEquals(1.0, identifiers.first { it.identifier == "powerSwitch" }.value)
        assertEquals(24.0, identifiers.first { it.identifier == "targetTemperature" }.value)
        // An id that was never loaded gives null, not an exception.
        assertNull(vm.findDeviceById("d2"))
    }
}
