package com.ralsadex.bmproject

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.Bills
import backend.DeviceRoutes
import backend.Faults
import backend.ProjectRoutes
import backend.ScheduleRoutes
import backend.ShortcutRoutes
import backend.State
import com.google.gson.JsonObject
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.appmain.fragment.HomeFragment
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmproject.ui.fragment.ProjectFragment
import com.syroza.mibemex.core.TclDialog
import com.velraria.startup.DeviceDataHost
import org.robolectric.RuntimeEnvironment

/**
 * The app logged in with the stand-in's project chosen (DeviceListHost), and what the home page
 * tests change of the stand-in put back afterwards.
 */
object ProjectHost {
    private var schedules: List<JsonObject> = emptyList()
    private var shortcuts: List<JsonObject> = emptyList()
    private var faults: List<Faults.Fault> = emptyList()
    private var projects: List<State.Project> = emptyList()
    private var energy: Map<String, ProjectRoutes.Energy> = emptyMap()
    private var weather: Map<String, Map<String, Any>> = emptyMap()
    private var saved: Map<String, Any?> = emptyMap()
    private var bills: List<Bills.Bill> = emptyList()

    fun start(): Backend {
        // dialogs earlier tests in this JVM showed (TclDialog keeps them in static state; the start
        // drops their queue)
        TclDialog.dialogMap.clear()
        val backend = DeviceListHost.start()
        val state = backend.state
        schedules = ScheduleRoutes.schedules(state).map { it.deepCopy() }
        shortcuts = ShortcutRoutes.shortcuts(state).map { it.deepCopy() }
        faults = state.faults.list.toList()
        bills = state.bills.list.toList()
        projects = state.projects.toList()
        energy = ProjectRoutes.energy(state).mapValues { (_, e) -> ProjectRoutes.Energy(e.today, e.yesterday, e.month, e.lastMonth) }
        weather = ProjectRoutes.weather(state).toMap()
        saved = state.saved.filterKeys { it.startsWith(DeviceRoutes.CURRENT_PROJECT) || it.startsWith(DeviceRoutes.BANNED) }
        return backend
    }

    fun stop() {
        Backend.get()?.state?.run {
            ScheduleRoutes.schedules(this).run { clear(); addAll(schedules) }
            ShortcutRoutes.shortcuts(this).run { clear(); addAll(shortcuts) }
            ShortcutRoutes.runs(this).clear()
            this.faults.list.run { clear(); addAll(this@ProjectHost.faults) }
            this.bills.list.run { clear(); addAll(this@ProjectHost.bills) }
            this.projects.run { clear(); addAll(this@ProjectHost.projects) }
            ProjectRoutes.energy(this).run { clear(); putAll(energy) }
            ProjectRoutes.weather(this).run { clear(); putAll(weather) }
            this.saved.keys.removeIf { it.startsWith(DeviceRoutes.CURRENT_PROJECT) || it.startsWith(DeviceRoutes.BANNED) }
            this.saved.putAll(saved)
        }
        DeviceListHost.stop()
    }

    /** The home screen the app opens for a logged-in user, on its first tab (the Home tab). */
    fun openHomeTab(): HomeActivity =
        AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as HomeActivity
}

/** The home screen's HomeFragment, in its navigation host. */
val HomeActivity.home: HomeFragment
    get() = (supportFragmentManager.findFragmentById(com.ralsadex.appmain.R.id.main_fragment_host) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment

/** A tab page of the home screen (the pager keeps them all). */
inline fun <reified T : Fragment> HomeActivity.tab(): T {
    var page: T? = null
    DeviceDataHost.await("the ${T::class.java.simpleName} tab") {
        page = home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
        page != null
    }
    return page!!
}

/** The Home tab: ProjectFragment. */
val HomeActivity.fragment: ProjectFragment get() = tab()
