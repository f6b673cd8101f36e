/*
 * Opens device panel pages, which host a React Native bundle, against the backend and MQTT broker
 * that DeviceDataHost starts. It checks both the bundle download and the native module the script
 * calls. start fills DeviceViewModel from the backend's devices, loads the current project and
 * waits until every device's property topic is subscribed. openPanel takes the same route as the
 * device list and then builds the recorded DevControlRnActivity intent into an activity, because
 * Robolectric only records started activities. Tests then create the project's native module
 * against a ScriptContext, call it as the script would, and read answers through ScriptPromise and
 * emitted events through script.events.
 */
package com.ralsadex.bmreact

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import backend.MqttBroker
import backend.PanelRoutes
import android.view.View
import android.widget.EditText
import com.facebook.react.bridge.JavaOnlyArray
import com.syroza.mibemex.dialog.CommonEditDialog
import org.junit.Assert.assertNull
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JavaOnlyMap
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.device.rnpackage.devcontrolpackage.IDevControlModule
import com.ralsadex.bmreact.device.rnpackage.devcontrolpackage.IDevControlPackage
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.startup.DeviceDataHost
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The shadows replace native library loading and the writable native map so the React classes run
 * on the JVM; the listed packages are instrumented so those shadows apply to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowSoLoader::class, ShadowWritableNativeMap::class],
    instrumentedPackages = ["com.facebook.soloader", "com.facebook.react.bridge"]
)
class DevControlRnActivityTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up through the application's view model provider on each access, so the test and the
     * app use the same DeviceViewModel.
     */
    private val devices get() = BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java]

    @Before
    fun start() {
        backend = DeviceDataHost.start()
        // ARouter keeps the first test's application as the context it starts activities from
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // Copies each backend device into the app's Device rows, with gatewayOnline set to 1 for
        // every one.
        devices.addAllDevices(backend.state.devices.map { d ->
            Device().apply {
                deviceId = d.deviceId
                productKey = d.productKey
                category = d.category
                deviceName = d.name
                gatewayOnline = 1
            }
        }, clear = true)
        BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java].queryCurrentProjectInfo()
        // Waits for every device's property topic, so a report published later is not lost before
        // the app subscribes.
        DeviceDataHost.await("the devices' topics subscribed") {
            DeviceDataHost.subscribed.containsAll(backend.state.devices.map { MqttBroker.propertyTopic(it) })
        }
    }

    @After
    fun stop() {
        DeviceDataHost.stop()
    }

    /** From a device to its panel page, as the device list opens it. */
    private fun openPanel(deviceId: String): DevControlRnActivity {
        // A plain activity, already set up, gives the navigation a host to start the panel from.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RnPathUtils.go2H5AndRnActivity(deviceId, host)
        DeviceDataHost.await("the panel page started") {
            shadowOf(app).peekNextStartedActivity()?.component?.className == DevControlRnActivity::class.java.name
        }
        // nextStartedActivity also removes the intent from the queue, so later checks for started
        // activities begin empty.
        return Robolectric.buildActivity(DevControlRnActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun aDevicePanelIsDownloadedUnpackedAndStartedAndItsNativeModuleAnswersTheScript() {
        val panel = openPanel("40001")

        // the product info named the panel; its bundle was downloaded and unpacked
        assertNotNull(backend.lastRequest("/ac-commerce/app/device/thing/product_info"))
        assertNotNull(backend.lastRequest("/rn/file.zx/com.ralsadex.vrf-1.0.0.zip"))
        // The bundle is unpacked into a cache folder named after the package and version from the
        // zip's name.
        val bundle = File(app.cacheDir, "com.ralsadex.vrf1.0.0/main.jsbundle")
        assertTrue(bundle.readText().contains("registerComponent('vrf'"))
        assertEquals("com.ralsadex.vrf", panel.intent.getParcelableExtra<AppInfo>("key_appinfo")!!.packageName)

        // the page runs the panel's module with the device and the project's packages
        val root = panel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals("vrf", root.jsModuleName)
        val models = JSONArray(root.appProperties!!.getString("deviceModels"))
        assertEquals("40001", models.getJSONObject(0).getString("deviceId"))
        val packages = root.reactInstanceManager!!.packages

        // the script's calls on the project's native module
        val script = ScriptContext(panel)
        val module = packages.filterIsInstance<IDevControlPackage>().single()
            .createNativeModules(script).single() as IDevControlModule
        // Each call gets a new ScriptPromise and returns the value the module resolved it with.
        fun state(key: String): Any? = ScriptPromise().also { module.getStateInfo(key, null, it.promise) }.value
        assertEquals("40001", state("deviceId"))
        assertEquals("pk-vrf-indoor", state("productKey"))
        assertEquals(HostHelper.getIotHost(), state("serverHost"))
        // the token the app's own IoT requests carry: in the China region the account token (its login
        // fills no IoT service token)
        UserHelper.saveIotAccessToken("")
        // The expected token is read from the header of a request the app already made, so the
        // test needs no knowledge of how that token was issued.
        assertEquals(backend.lastRequest("/ac-commerce/app/device/thing/product_info").header("accessToken"), state("accessToken"))
        assertEquals("true", state("mqttStatus"))
        val info = ScriptPromise()
        // deviceInfoWithParams looks up another device by the ID in its params and answers with a
        // JSON string.
        module.getStateInfo("deviceInfoWithParams", JavaOnlyMap.of("deviceId", "40003"), info.promise)
        assertEquals("Office AC", JSONObject(info.value as String).getString("deviceName"))

        // a report of the device on the broker reaches the script
        shadowOf(android.os.Looper.getMainLooper()).idle() // the module registers its listeners on the main thread
        // Publishes a property report for device 40001; the module forwards it to the script as an
        // onRemoteMessage event carrying the topic and the message body.
        DeviceDataHost.broker().report(backend.state.devices.first { it.deviceId == "40001" }, mapOf("powerSwitch" to 1))
        DeviceDataHost.await("the report reached the script") { script.events.isNotEmpty() }
        val (name, event) = script.events.first()
        assertEquals("onRemoteMessage", name)
        assertEquals("/sys/pk-vrf-indoor/40001/thing/event/property/post", event["topic"])
        assertTrue((event["msgBody"] as String).contains("powerSwitch"))
    }

    private fun moduleOf(panel: DevControlRnActivity, script: ScriptContext): IDevControlModule {
        val root = panel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        return root.reactInstanceManager!!.packages.filterIsInstance<IDevControlPackage>().single()
            .createNativeModules(script).single() as IDevControlModule
    }

    @Test
    fun renamingADeviceFromThePanelReachesTheCloudAndTellsTheScript() {
        val panel = openPanel("40002")
        val script = ScriptContext(panel)
        val module = moduleOf(panel, script)
        // Runs the main looper so the module's listeners are registered before the rename starts.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        module.editDeviceName(JavaOnlyMap.of("deviceId", "40002"))
        // The edit dialog is added on the main thread, so the looper must run before the fragment
        // can be found.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = panel.supportFragmentManager.fragments.filterIsInstance<CommonEditDialog>().single()
        val edit = dialog.requireView().findViewById<EditText>(com.mibemex.R.id.edit)
        // The dialog opens filled with the device's current name.
        assertEquals("Lobby AC", edit.text.toString())
        edit.setText("Reception AC")
        dialog.requireView().findViewById<View>(com.mibemex.R.id.right_btn).performClick()

        DeviceDataHost.await("the cloud renamed the device") {
            backend.state.devices.first { it.deviceId == "40002" }.name == "Reception AC"
        }
        assertEquals("Reception AC", JSONObject(backend.lastRequest(PanelRoutes.SET_DEVICE_INFO_PATH).body).getString("nickName"))
        // The script learns of the rename through a stateInfoChange event whose body holds the new
        // name.
        DeviceDataHost.await("the script told") { script.events.any { (it.second["msgBody"] as String?)?.contains("Reception AC") == true } }
        assertEquals("stateInfoChange", script.events.last().second["topic"])
    }

    @Test
    fun thePanelsDeleteConfirmedUnbindsItsDeviceAndClosesThePanel() {
        val panel = openPanel("40004")
        val module = moduleOf(panel, ScriptContext(panel))

        module.removeDevice(JavaOnlyMap.of("deviceId", "40004"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Confirms the dialog that removeDevice shows; nothing is unbound before this click.
        ShadowDialog.getLatestDialog().findViewById<View>(com.mibemex.R.id.right_btn).performClick()

        DeviceDataHost.await("the cloud unbound the device") { backend.state.devices.none { it.deviceId == "40004" } }
        assertEquals("40004", JSONObject(backend.lastRequest("/ac-commerce/app/device/multiUnbind").body)
            .getJSONArray("deviceInfos").getJSONObject(0).getString("deviceId"))
        DeviceDataHost.await("the panel closed") { panel.isFinishing }
    }

    @Test
    fun anExpiredBundleAddressIsSignedAgainBeforeTheDownload() {
        // An expiry a minute in the past forces the bundle address to be signed again. The finally
        // sets it an hour ahead even if opening fails, so the changed expiry does not outlast this
        // test.
        PanelRoutes.panel("pk-split").expireTime = System.currentTimeMillis() / 1000 - 60
        try {
            openPanel("40003")
        } finally {
            PanelRoutes.panel("pk-split").expireTime = System.currentTimeMillis() / 1000 + 3600
        }
        val signed = backend.lastRequest(PanelRoutes.SIGNATURE_PATH)
        // The signing request carries the full bundle URL on the CN region's host, and the
        // download that follows carries a signature query.
        assertEquals("${Backend.url(Backend.REGION_CN)}/rn/file.zx/com.ralsadex.split-1.0.0.zip",
            JSONObject(signed.body).getJSONArray("url").getString(0))
        assertTrue(backend.lastRequest("/rn/file.zx/com.ralsadex.split-1.0.0.zip").query.startsWith("signature="))
    }

    @Test
    fun theShareAndTalkPagesTheModuleOpensHaveNoScreen() {
        val panel = openPanel("40001")
        val module = moduleOf(panel, ScriptContext(panel))

        module.openDeviceSharePage(JavaOnlyMap.of("deviceId", "40001"))
        module.openDeviceInfoPage(JavaOnlyMap.of("deviceId", "40001"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // /profile/share and /iot/settalk are routes of no screen in the app
        assertNull(shadowOf(app).nextStartedActivity)

        // a page the app has is opened by its route, with the panel's devices
        module.openNativePage(JavaOnlyMap.of("path", "/bmreact/detail", "params",
            JavaOnlyMap.of("deviceIds", JavaOnlyArray.of("40002"))))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DevControlRnActivity::class.java.name, started.component!!.className)
        // The deviceIds array in the params arrives as the DEVICE_IDS string list extra.
        assertEquals(arrayListOf("40002"), started.getStringArrayListExtra("DEVICE_IDS"))
    }
}
