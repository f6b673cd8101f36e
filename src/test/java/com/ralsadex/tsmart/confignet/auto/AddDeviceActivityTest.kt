package com.ralsadex.tsmart.confignet.auto

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.table.Device
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmqrcode.ui.IotScanActivity
import com.ralsadex.bmiot_device_search.beans.SoftApDevice
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.PhoneWifiShadow
import com.ralsadex.tsmart.confignet.adapter.AddDeviceContentCoverAdapter
import com.ralsadex.tsmart.confignet.adapter.AutoSearchDeviceAdapter
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity
import com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity
import com.ralsadex.zensano.databinding.AddDeviceAutoSearchBinding
import com.ralsadex.zensano.databinding.LayoutAddDeviceSearchBinding
import com.velraria.viewmodel.DeviceViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AddDeviceActivityTest {

    @get:Rule
    val host = ConfigNetRule()

    /** The add-device page's automatic search finds a device's hotspot and one over Bluetooth; its search status unfolds them, its scan button opens the scanner. */
    @Test
    fun autoScanFindsHotspotAndBluetoothDevices() {
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        val list = activity.binding.rvDevices
        ConfigNetHost.await("the page laid out") { activity.binding.appBarLayout.isLaidOut }

        // a device in hotspot mode comes up next to the home Wi-Fi
        ConfigNetHost.wifiAround(
            ConfigNetHost.hotspot("TCL_AC_SPLIT_A1B2C3", "aa:bb:cc:a1:b2:c3"),
            ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        )
        ConfigNetHost.await("the hotspot device listed") { (list.adapter?.itemCount ?: 0) == 1 }
        val row = DataBindingUtil.getBinding<AddDeviceAutoSearchBinding>(ConfigNetHost.row(list, 0))!!
        assertEquals("Split AC Wi-Fi", AppHost.words(row.iotItemFindDeviceTxtName))

        ConfigNetHost.bleAround("TCL_BLE_VRF_112233", "11:22:33:44:55:66")
        ConfigNetHost.await("the Bluetooth device listed") { list.adapter!!.itemCount == 2 }

        val devices = deviceList(list.adapter as AutoSearchDeviceAdapter)
        assertEquals(listOf("TCL_AC_SPLIT_A1B2C3", "TCL_BLE_VRF_112233"), devices.map { it.softap_ssid })
        assertEquals(listOf(SoftApDevice.TYPE_AP_MODE, SoftApDevice.TYPE_BLE_MODE), devices.map { it.type })
        assertEquals(listOf("pk-split-wifi", "pk-vrf-ble"), devices.map { it.produckey })
        assertEquals(View.VISIBLE, list.visibility)

        // the found devices folded away (the catalogue scrolled up): a tap on the search status brings them back
        activity.binding.appBarLayout.setExpanded(false, false)
        ConfigNetHost.await("the found devices folded") { activity.binding.appBarLayout.top < 0 }
        AppHost.tap(activity.binding.includeSearch.root)
        ConfigNetHost.await("the found devices shown again") { activity.binding.appBarLayout.top == 0 }

        // the scan button beside the search box opens the QR scan page
        val bar = activity.findViewById<View>(com.ralsadex.zensano.R.id.ivSearch).parent as ViewGroup
        AppHost.tap(DataBindingUtil.getBinding<LayoutAddDeviceSearchBinding>(bar)!!.addDevScan)
        ConfigNetHost.await("the scan page opened") { ConfigNetHost.started(IotScanActivity::class.java) }
    }

    /** With Bluetooth off the page asks for it and searches nothing; once it is switched on, the search finds the device. */
    @Test
    fun bluetoothOffHoldsTheSearchUntilSwitchedOn() {
        org.robolectric.Shadows.shadowOf(ConfigNetHost.adapter()).setEnabled(false)
        val around = arrayOf(
            ConfigNetHost.hotspot("TCL_AC_SPLIT_0C0D0E", "aa:bb:cc:0c:0d:0e"),
            ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        )
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        val tips = activity.binding.viewStubAddDevBleTips
        ConfigNetHost.await("the Bluetooth tips shown") { tips.isInflated && tips.root.isShown }
        ConfigNetHost.wifiAround(*around)
        AppHost.idle()
        assertEquals(0, activity.binding.rvDevices.adapter!!.itemCount)

        // the user switches Bluetooth on
        org.robolectric.Shadows.shadowOf(ConfigNetHost.adapter()).setEnabled(true)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        ConfigNetHost.await("the search started") {
            ConfigNetHost.wifiAround(*around)
            activity.binding.rvDevices.adapter!!.itemCount == 1
        }
        assertEquals(View.GONE, tips.root.visibility)
    }

    /**
     * A Bluetooth device found beside a hotspot device and switched off while the user went on to
     * set the hotspot device up is not offered again once the user gives up and is back: the page
     * lists the hotspot devices around, not the Bluetooth one.
     */
    @Test
    @Config(shadows = [PhoneWifiShadow::class])
    fun bluetoothDeviceSwitchedOffIsNotListedOnComingBack() {
        val app = RuntimeEnvironment.getApplication()
        val hotspot = ConfigNetHost.hotspot("TCL_AC_SPLIT_A1B2C3", "aa:bb:cc:a1:b2:c3")
        val home = ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        val page = Robolectric.buildActivity(AddDeviceActivity::class.java, Intent(app, AddDeviceActivity::class.java)).setup()
        val list = page.get().binding.rvDevices
        ConfigNetHost.await("the page laid out") { page.get().binding.appBarLayout.isLaidOut }
        ConfigNetHost.wifiAround(hotspot, home)
        ConfigNetHost.bleAround("TCL_BLE_VRF_112233", "11:22:33:44:55:66")
        ConfigNetHost.await("both devices listed") { list.adapter?.itemCount == 2 }

        // the user picks the hotspot device: the Wi-Fi page covers the add-device page, then the set-up page opens
        AppHost.tap(ConfigNetHost.row(list, 0))
        ConfigNetHost.await("the Wi-Fi page opened") { ConfigNetHost.started(ChoseDeviceWorkWifiActivity::class.java) }
        val chose = AppHost.follow(page.get()) as ChoseDeviceWorkWifiActivity
        page.pause().stop()
        ConfigNetHost.await("the home Wi-Fi shown") { AppHost.words(chose.binding.editWifiName) == ConfigNetHost.HOME_SSID }
        AppHost.tap(chose.binding.editPwd)
        chose.binding.editPwd.setText(ConfigNetHost.HOME_PASSWORD)
        ConfigNetHost.await("next enabled") { chose.binding.tvGo.isEnabled }
        AppHost.tap(chose.binding.tvGo)
        ConfigNetHost.await("the set-up page opened") { ConfigNetHost.started(ConfigureDeviceNetWorkActivity::class.java) }
        val setUp = Robolectric.buildActivity(ConfigureDeviceNetWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // meanwhile the Bluetooth device is switched off (the phone's scans no longer find it) and another hotspot device on
        ReflectionHelpers.getField<MutableSet<*>>(shadowOf(ConfigNetHost.adapter().bluetoothLeScanner), "scanResults").clear()
        ConfigNetHost.wifiAround(hotspot, ConfigNetHost.hotspot("TCL_AC_SPLIT_D4E5F6", "aa:bb:cc:d4:e5:f6"), home)
        // the user gives the set-up up (back, then "Give up") and is back on the add-device page
        setUp.get().onBackPressed()
        ConfigNetHost.await("the give-up question shown") { ShadowDialog.getLatestDialog()?.findViewById<View>(com.mibemex.R.id.right_btn) != null }
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(com.mibemex.R.id.right_btn))
        setUp.pause().stop().destroy()
        page.restart().resume()
        val adapter = list.adapter as AutoSearchDeviceAdapter
        ConfigNetHost.await("the other hotspot device listed") { deviceList(adapter).any { it.softap_ssid == "TCL_AC_SPLIT_D4E5F6" } }
        assertEquals(listOf("TCL_AC_SPLIT_A1B2C3", "TCL_AC_SPLIT_D4E5F6"), deviceList(adapter).map { it.softap_ssid })
    }

    /**
     * A model picked in the page's catalogue opens its reset guide; the guide of a Bluetooth model,
     * confirmed, goes on past Next to the device search.
     */
    @Test
    fun pickedModelOpensItsResetGuide() {
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        var guide = pick(activity, "Dehumidifier")
        ConfigNetHost.await("the guide shown") { AppHost.words(guide.binding.tvDevName) == "Reset the Dehumidifier" }

        guide.finish()
        guide = pick(activity, "VRF controller")
        ConfigNetHost.await("the guide shown") { AppHost.words(guide.binding.tvDevName) == "Reset the VRF controller" }
        ConfigNetHost.confirmReset(guide)
        AppHost.tap(guide.binding.tvGo)
        ConfigNetHost.await("the device search opened") { ConfigNetHost.started(SearchDeviceActivity::class.java) }
    }

    /** A model set up over Bluetooth and Wi-Fi together, picked with Bluetooth on, opens its reset guide. */
    @Test
    fun pickedCombinedModelOpensItsResetGuide() {
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        val guide = pick(activity, "Body fat scale")
        ConfigNetHost.await("the guide shown") { AppHost.words(guide.binding.tvDevName) == "Reset the Body fat scale" }
    }

    /** A mesh model picked by a user who has a gateway among other devices: its reset guide goes through that gateway. */
    @Test
    fun pickedMeshModelGoesThroughTheUsersGateway() {
        BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java].addAllDevices(listOf(
            Device().apply { deviceId = "40003"; category = "AC"; gatewayOnline = 1 },
            Device().apply { deviceId = "41000"; category = "MCC"; gatewayOnline = 1 }), clear = true)
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        val guide = pick(activity, "Mesh light")
        assertEquals("41000", guide.intent.getStringExtra(ResetDevActivity.KEY_GW_ID))
    }

    /** The user scrolls the model up into view in the catalogue and taps it: its reset guide opens. */
    private fun pick(activity: AddDeviceActivity, model: String): ResetDevActivity {
        val list = activity.binding.recyclerviewContent
        val adapter = list.adapter as AddDeviceContentCoverAdapter
        ConfigNetHost.await("the catalogue shown") { adapter.data.any { !it.isTitle && it.data?.productName == model } }
        val position = adapter.headerLayoutCount + adapter.data.indexOfFirst { !it.isTitle && it.data?.productName == model }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        ConfigNetHost.await("the model's row laid out") { list.findViewHolderForAdapterPosition(position) != null }
        AppHost.tap(ConfigNetHost.row(list, position))
        ConfigNetHost.await("the reset guide opened") { ConfigNetHost.started(ResetDevActivity::class.java) }
        return AppHost.follow(activity) as ResetDevActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun deviceList(adapter: AutoSearchDeviceAdapter): List<SoftApDevice> =
        AutoSearchDeviceAdapter::class.java.declaredFields.first { List::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(adapter) as List<SoftApDevice>
}
