package com.ralsadex.bmdevice

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.State
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdevice.ui.fragment.DeviceFragment
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.raltavel.frame.BaseApplication
import com.syroza.mibemex.core.TclDialog
import com.velraria.startup.DeviceDataHost
import com.velraria.viewmodel.AppProjectViewModel
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/**
 * The app logged in with its project open (DeviceDataHost), and what the device list and device
 * settings tests change of the backend stand-in put back afterwards.
 */
object DeviceListHost {
    private var groups: List<Triple<State.Group, String, String?>> = emptyList()
    private var memberships: Map<String, Set<String>> = emptyMap()
    private var migratable: List<State.Device> = emptyList()

    fun start(): Backend {
        // dialogs earlier tests in this JVM showed (TclDialog keeps them in static state; the start
        // drops their queue)
        TclDialog.dialogMap.clear()
        val backend = DeviceDataHost.start()
        groups = backend.state.groups.map { Triple(it, it.name, it.parentId) }
        memberships = backend.state.devices.associate { it.deviceId to it.groupIds.toSet() }
        migratable = backend.state.migratable.toList()
        // ARouter keeps the first test's application as the context it starts activities from
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        val projects = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]
        projects.queryCurrentProjectInfo()
        DeviceDataHost.await("the project selected") { projects.selectedProjectLiveData.value?.id == "20001" }
        return backend
    }

    fun stop() {
        // an upgrade the test started ends (its last steps and notice published) within this test
        Backend.get()?.state?.ota?.let { ota -> DeviceDataHost.await("the upgrades ended", 30) { ota.running.get() == 0 } }
        // the list's filters are kept for the next time the tab opens: not for the next test
        MmkvCache.getMmkv("iot_device_list").clearAll()
        // the day an optional upgrade was last offered, per device and version
        MmkvCache.getMmkv("ota_optional_dialog_time").clearAll()
        Backend.get()?.state?.run {
            this.groups.clear()
            this.groups.addAll(this@DeviceListHost.groups.map { (group, name, parent) ->
                group.name = name
                group.parentId = parent
                group
            })
            this.migratable.clear()
            this.migratable.addAll(this@DeviceListHost.migratable)
            this.migratable.forEach { it.projectId = null }
            ota.reset()
        }
        DeviceDataHost.stop()
        // the kept devices are back: so are their groups
        Backend.get()?.state?.devices?.forEach { device ->
            device.groupIds.clear()
            device.groupIds.addAll(memberships[device.deviceId].orEmpty())
        }
    }

    /** A device the test adds to the project (DeviceDataHost.stop() takes it away again). */
    fun addDevice(
        backend: Backend, id: String, category: String, name: String,
        parent: String? = null, system: String? = null, group: String? = null
    ): State.Device = State.Device(id, "20001", group, category, "pk-" + category.lowercase(), name).also {
        it.parentDeviceId = parent
        it.system = system
        backend.state.devices.add(it)
    }

    /** The Devices tab in an activity of its own. */
    fun openDevicesTab(): DeviceTabActivity {
        val activity = Robolectric.buildActivity(DeviceTabActivity::class.java).setup().get()
        AppHost.idle()
        return activity
    }

    /** The Devices tab opened until the app's device table holds the device (read off the main thread, as Room wants). */
    fun openDevicesTabUntilStored(deviceId: String) {
        openDevicesTab()
        val pool = Executors.newSingleThreadExecutor()
        try {
            DeviceDataHost.await("the device stored") {
                pool.submit<Boolean> { AppDb.getInstance().DeviceDao().getDeviceById(deviceId) != null }.get()
            }
        } finally {
            pool.shutdown()
        }
    }

    /** The text of the last toast, whether shown in the app's toast layout or as plain text. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        return toast.view?.findViewById<TextView>(com.dallatec.R.id.message_tv)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    /** Runs the main looper until the started activity named is the next one, and starts it. */
    fun <T : Activity> follow(type: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        DeviceDataHost.await("${type.simpleName} started") {
            shadowOf(app).peekNextStartedActivity()?.component?.className == type.name
        }
        @Suppress("UNCHECKED_CAST")
        return AppHost.launch(shadowOf(app).nextStartedActivity) as T
    }
}

/** DeviceListHost started before each test of a class and stopped after it (`@get:Rule`). */
class DeviceListRule : ExternalResource() {
    lateinit var backend: Backend
        private set

    override fun before() {
        backend = DeviceListHost.start()
    }

    override fun after() {
        DeviceListHost.stop()
    }
}

/**
 * The rows of a list laid out 1080 px wide and tall enough for all of them; the list is then asked
 * to be laid out again as its page lays it, so that a tap finds the rows where the page shows them.
 */
fun laidOutRows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, 6000)
    return (0 until list.childCount).map { list.getChildAt(it) }.also { list.requestLayout() }
}

/** The laid-out row whose text view [id] shows [name] (a count after it, " (n)", aside), or null. */
fun rowNamed(list: RecyclerView, id: Int, name: String): View? = laidOutRows(list)
    .firstOrNull { it.findViewById<TextView>(id)?.text?.toString()?.substringBefore(" (") == name }

/** The row whose text view [id] shows [name] as its page lays it out, the name with room on the screen. */
fun shownRowNamed(list: RecyclerView, id: Int, name: String): View {
    AppHost.idle()
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(id)?.let(AppHost::words) == name }
}

/** Hosts the Devices tab alone, for the tests that need no more of the home screen. */
class DeviceTabActivity : AppCompatActivity() {
    lateinit var fragment: DeviceFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.ralsadex.tclioc.R.style.Theme_SyroZa)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        fragment = DeviceFragment()
        supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
    }
}
