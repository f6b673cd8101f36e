package com.ralsadex.tsmart.confignet

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.ConfigNetRoutes
import backend.HomeRouter
import backend.HotspotDevice
import com.google.gson.JsonParser
import com.ralsadex.libsoftap.ble.BleClient
import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.bmiot_device_search.livedata.SearchDeviceLiveData
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import search.SearchSdk
import java.time.Duration

/**
 * The app logged in with its project open (as DeviceListHost opens it), on a phone whose Wi-Fi, Bluetooth and
 * location are on and allowed, connected to the home Wi-Fi of a home router stand-in. The phone's
 * system is played here: [followJoins] moves the phone onto the network the app last enabled, as
 * Android would.
 */
object ConfigNetHost {
    const val HOME_SSID = "HomeWiFi"
    const val HOME_PASSWORD = "home-pass-1"
    const val HOME_BSSID = "10:20:30:40:50:60"

    lateinit var router: HomeRouter
    private var historyAtStart: List<String> = emptyList()

    val app: Context get() = RuntimeEnvironment.getApplication()
    val wifi: WifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun start(): Backend {
        forgetProcessSingletons()
        val backend = DeviceDataHost.start()
        // ARouter keeps the first test's application as the context it starts activities from
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        val projects = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]
        projects.queryCurrentProjectInfo()
        DeviceDataHost.await("the project selected") { projects.selectedProjectLiveData.value?.id == "20001" }
        historyAtStart = ConfigNetRoutes.get().searchHistory.toList()
        SearchSdk.init()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        )
        val location = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setLocationEnabled(true)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(adapter()).setEnabled(true)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        router = HomeRouter(HOME_SSID, HOME_PASSWORD)
        onNetwork(HOME_SSID, HOME_BSSID, gateway = null)
        // a test's phone has networks of its own: a join the test before followed is not this one's
        lastJoin = null
        return backend
    }

    fun stop() {
        ConfigNetRoutes.get().searchHistory.apply { clear(); addAll(historyAtStart) }
        router.close()
        SearchDeviceLiveData.get(RuntimeEnvironment.getApplication()).release()
        SearchDeviceLiveData.get(RuntimeEnvironment.getApplication()).clearCache()
        DeviceDataHost.stop()
        AppHost.forgetFileProviderRoots()
        forgetProcessSingletons()
    }

    /**
     * The view models' factory and the discovery's live data keep the application they were first
     * made with; a test's process has an application of its own.
     */
    private fun forgetProcessSingletons() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        SearchDeviceLiveData::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    fun adapter() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** The Wi-Fi networks the phone's next scan finds. */
    fun wifiAround(vararg results: android.net.wifi.ScanResult) {
        shadowOf(wifi).setScanResults(results.toList())
        app.sendBroadcast(android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
    }

    fun hotspot(ssid: String, bssid: String, level: Int = -45, frequency: Int = 2437): android.net.wifi.ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, frequency)

    /**
     * A Bluetooth device advertising this name: scans started later find it, and the running ones
     * hear it now (the phone's LE scanner reports it).
     */
    fun bleAround(name: String, mac: String, rssi: Int = -60) {
        val device = adapter().getRemoteDevice(mac)
        shadowOf(device).setName(name)
        val result = ScanResult(device, null, rssi, 0L)
        val scanner = shadowOf(adapter().bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.scanCallbacks.toList().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /**
     * A device over Bluetooth with its set-up service, played through the phone's GATT shadows: it
     * takes the phone's connection, offers the service, and acknowledges the Wi-Fi written to its
     * config characteristic once it has it; then it joins the home router and reaches the cloud as a
     * hotspot device does.
     */
    class GattDevice(val productKey: String, val mac: String) {
        /** The set-up requests written to the device, as written. */
        val received: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        @Volatile var deviceId: String? = null
    }

    fun gattDevice(productKey: String, mac: String): GattDevice {
        val device = GattDevice(productKey, mac)
        shadowOf(adapter().getRemoteDevice(mac)).setGattConnectionInterceptor { gatt ->
            val phone = shadowOf(gatt).gattCallback
            shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = phone.onConnectionStateChange(g, status, newState)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
                override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = phone.onReadRemoteRssi(g, rssi, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    val request = String(shadowOf(g).latestWrittenBytes, Charsets.UTF_8)
                    device.received.add(request)
                    val params = JsonParser.parseString(request).asJsonObject.getAsJsonObject("params")
                    phone.onCharacteristicWrite(g, c, status)
                    device.deviceId = HotspotDevice.joinHome(productKey, mac, router,
                        params.get("ssid")?.asString, params.get("password")?.asString, params.get("bindCode")?.asString)
                }
            })
            val service = BluetoothGattService(BleClient.CONFIG_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(BleClient.CONFIG_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).notifyConnection(mac)
        }
        return device
    }

    /** The phone is on this Wi-Fi (a device's hotspot hands out its own address as the gateway). */
    fun onNetwork(ssid: String, bssid: String, gateway: String?) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID(bssid)
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(wifi).setConnectionInfo(info)
        val dhcp = DhcpInfo()
        if (gateway != null) {
            val b = java.net.InetAddress.getByName(gateway).address
            dhcp.gateway = (b[0].toInt() and 0xff) or ((b[1].toInt() and 0xff) shl 8) or
                ((b[2].toInt() and 0xff) shl 16) or ((b[3].toInt() and 0xff) shl 24)
        }
        shadowOf(wifi).setDhcpInfo(dhcp)
    }

    private var lastJoin: android.util.Pair<Int, Boolean>? = null

    /**
     * The phone's system: when the app enabled another saved network, the phone joins it (a
     * device's hotspot, its address on loopback here; or the home Wi-Fi when the password is
     * right).
     */
    fun followJoins() {
        val enabled = shadowOf(wifi).lastEnabledNetwork ?: return
        if (enabled == lastJoin) return
        lastJoin = enabled
        val config = shadowOf(wifi).getWifiConfiguration(enabled.first) ?: return
        val ssid = config.SSID.trim('"')
        val password = config.preSharedKey?.trim('"') ?: ""
        if (router.offers(ssid)) {
            if (router.join(ssid, password, "phone")) onNetwork(ssid, HOME_BSSID, gateway = null)
        } else {
            onNetwork(ssid, "aa:bb:cc:00:00:01", gateway = "127.0.0.1")
        }
    }

    /** Runs the main looper (and the phone's system) until the condition holds. */
    fun await(what: String, seconds: Int = 20, condition: () -> Boolean) {
        DeviceDataHost.await(what, seconds) {
            followJoins()
            condition()
        }
    }

    /**
     * The row a list shows at this position; when the list has not laid it out (a row of a
     * horizontal list in the collapsing bar), the row its adapter makes and binds for it.
     */
    fun row(list: RecyclerView, position: Int): View {
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        println("(row $position not laid out: list ${list.width}x${list.height}, shown=${list.isShown}, attached=${list.isAttachedToWindow})")
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.executePendingBindings()
        return holder.itemView
    }

    /** The user confirms a product's reset guide: the box is locked for five seconds, then Next follows it. */
    fun confirmReset(page: ResetDevActivity) {
        assertFalse(page.binding.cbConfirm.isEnabled)
        assertFalse(page.binding.tvGo.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(page.binding.cbConfirm.isEnabled)
        AppHost.tap(page.binding.cbConfirm)
        assertTrue(page.binding.tvGo.isEnabled)
    }

    /**
     * Opens the add-device page with these Wi-Fi networks (and this Bluetooth device: name, MAC)
     * around and picks the one device it lists (returns the page).
     */
    fun pickFound(vararg around: android.net.wifi.ScanResult, ble: Pair<String, String>? = null): AddDeviceActivity {
        val add = AppHost.launch(android.content.Intent(app, AddDeviceActivity::class.java)) as AddDeviceActivity
        await("the page laid out") { add.binding.appBarLayout.isLaidOut }
        wifiAround(*around)
        ble?.let { bleAround(it.first, it.second) }
        val list = add.binding.rvDevices
        await("the device listed") { list.adapter?.itemCount == 1 }
        AppHost.tap(row(list, 0))
        return add
    }

    fun <T : Activity> started(cls: Class<T>): Boolean =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == cls.name
}

/** The host around each test: [ConfigNetHost.start] before it, [ConfigNetHost.stop] after it. */
class ConfigNetRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = ConfigNetHost.start()
    }

    override fun after() {
        ConfigNetHost.stop()
    }
}

/**
 * The phone's Wi-Fi as the host plays it: a reconnect joins nothing by itself (Robolectric's joins
 * at once and hands out 127.0.0.1 in the other byte order than Android's DhcpInfo);
 * [ConfigNetHost.followJoins] joins the network the app enabled, as Android would.
 */
@Implements(WifiManager::class)
class PhoneWifiShadow : ShadowWifiManager() {
    @Implementation
    override fun reconnect(): Boolean = true
}
