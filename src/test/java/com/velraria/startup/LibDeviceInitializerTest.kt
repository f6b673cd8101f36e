/*
 * Checks the path from the MQTT broker and the cloud to the app's device view models once the
 * start-up tasks have run for a logged-in user. openProject hands the backend's devices to
 * DeviceViewModel, all switched off, and asks AppProjectViewModel for the current project, which
 * leads the app to subscribe each device's property topic; every test waits for those
 * subscriptions first. Reports, property sets and device notices then go through the test broker,
 * and their effects are read from the view models' LiveData, with DeviceDataHost.await running the
 * main looper until each one shows.
 */
package com.velraria.startup

import backend.Backend
import backend.MqttBroker
import backend.State
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmmqtt.repository.MqttRepository
import com.ralsadex.bmmqtt.utils.getPropertySetBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibDeviceInitializerTest {
    private lateinit var backend: Backend
    /**
     * Getters, so each read goes to the application's view model provider rather than to a copy
     * held by the test.
     */
    private val devices get() = BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java]
    private val projects get() = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]

    @Before
    fun start() {
        backend = DeviceDataHost.start()
    }

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    private fun device(id: String): State.Device = backend.state.devices.first { it.deviceId == id }

    /** The project's devices as the device list hands them to the view model, switched off. */
    private fun openProject() {
        // clear = true replaces whatever the list held; every device starts with powerSwitch 0, so
        // a later 1.0 can only come from a report.
        devices.addAllDevices(backend.state.devices.map { d ->
            Device().apply {
                deviceId = d.deviceId
                productKey = d.productKey
                deviceName = d.name
                gatewayOnline = 1
                identifiers = listOf(Device.Identifiers("powerSwitch", 0L, 0.0))
            }
        }, clear = true)
        projects.queryCurrentProjectInfo()
        DeviceDataHost.await("the project's device topics subscribed") {
            DeviceDataHost.subscribed.containsAll(backend.state.devices.map { MqttBroker.propertyTopic(it) })
        }
        // The selected project must be 20001, the id the tests later expect in the requests'
        // projectId header.
        assertEquals("20001", projects.selectedProjectLiveData.value?.id)
    }

    /**
     * Fails with an exception if the device or its powerSwitch entry is missing; reported values
     * are stored as Doubles, hence the 1.0 and 0.0 comparisons.
     */
    private fun power(deviceId: String): Any? =
        devices.deviceLiveData.value!!.first { it.deviceId == deviceId }
            .identifiers!!.first { it.identifier == "powerSwitch" }.value

    @Test
    fun aDeviceReportOnTheBrokerChangesTheDeviceStateTheViewModelHolds() {
        openProject()
        // the app told the cloud which project it works in
        assertEquals("20001", backend.lastRequest("/ac-commerce/app/project/current/save").header("projectId"))

        DeviceDataHost.broker().report(device("40001"), mapOf("powerSwitch" to 1))

        DeviceDataHost.await("the report reached the view model") { power("40001") == 1.0 }
        // Only powerSwitch is marked as changed for 40001, and 40002 keeps 0.0 because the report
        // named 40001 alone.
        assertEquals(setOf("powerSwitch"), devices.partOfPropertyChanged.value!!["40001"]!!.keys)
        assertEquals(0.0, power("40002"))
    }

    @Test
    fun aPropertySetReachesTheStandInAndComesBackAsAReport() {
        openProject()
        var result: Boolean? = null
        // The answer comes back through the callback, so result is polled with await rather than
        // read right after the call.
        MqttRepository.propertyControl(
            getPropertySetBean("40002", "pk-vrf-indoor", listOf(mapOf("powerSwitch" to 1)))
        ) { result = it }

        DeviceDataHost.await("the set answered") { result != null }
        assertEquals(true, result)
        // The backend keeps the value as a Number; toInt compares it without caring whether it is
        // held as Int or Double.
        assertEquals(1, (device("40002").properties["powerSwitch"] as Number).toInt())
        val request = backend.lastRequest("/ac-commerce/app/device/property/set")
        assertEquals("20001", request.header("projectId"))
        assertEquals("10001", request.header("userId"))
        DeviceDataHost.await("the device's report reached the view model") { power("40002") == 1.0 }

        // a device that is offline takes nothing
        device("40003").online = false
        // Cleared so the next wait holds out for the answer to this set instead of passing on the
        // earlier true.
        result = null
        MqttRepository.propertyControl(
            getPropertySetBean("40003", "pk-split", listOf(mapOf("powerSwitch" to 1)))
        ) { result = it }
        DeviceDataHost.await("the set answered") { result != null }
        assertEquals(false, result)
        // The offline device's properties still have no powerSwitch entry after the refused set.
        assertEquals(null, device("40003").properties["powerSwitch"])
    }

    @Test
    fun deviceNoticesSetOnlineStatesReloadTheOverviewAndSubscribeBoundDevices() {
        openProject()
        // The device is marked offline in the backend before the notice, so the overview loaded
        // afterwards lists it as offline.
        device("40003").online = false
        DeviceDataHost.broker().notice("10001", "offline", device("40003"))

        DeviceDataHost.await("the device went offline") { devices.devicesOnline.value == mapOf("40003" to 0) }
        // the project overview is loaded again once the notices settle (3 s)
        DeviceDataHost.await("the overview reloaded") { projects.deviceOverViewLiveData.value != null }
        assertEquals(listOf("40003"), projects.deviceOverViewLiveData.value!!.offline)

        // a device bound to the account is subscribed at once
        val bound = State.Device("40005", "20001", "30001", "SPLIT", "pk-split", "New AC")
        // The new device is put into the backend's state before the bind notice names it.
        backend.state.devices.add(bound)
        DeviceDataHost.broker().notice("10001", "bindDevice", bound)
        DeviceDataHost.await("the bound device subscribed") {
            DeviceDataHost.subscribed.contains(MqttBroker.propertyTopic(bound))
        }
    }
}
