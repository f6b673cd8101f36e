package com.ralsadex.bmproject

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import backend.DeviceRoutes
import backend.Faults
import backend.ProjectRoutes
import backend.ScheduleRoutes
import backend.ShortcutRoutes
import backend.State
import com.google.gson.JsonObject
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmproject.ui.fragment.ProjectFragment
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.utils.DialogHandle

/** Stands in for the home screen (P16): the Home tab, ProjectFragment, in a plain activity. */
class ProjectTabActivity : AppCompatActivity() {
    lateinit var fragment: ProjectFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.ralsadex.tclioc.R.style.Theme_SyroZa)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        fragment = ProjectFragment()
        supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
    }
}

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

    fun start(): Backend {
        // dialogs queued by earlier tests in this JVM (TclDialog keeps them in static state)
        DialogHandle.INSTANCE.clear()
        TclDialog.dialogMap.clear()
        val backend = DeviceListHost.start()
        val state = backend.state
        schedules = ScheduleRoutes.schedules(state).map { it.deepCopy() }
        shortcuts = ShortcutRoutes.shortcuts(state).map { it.deepCopy() }
        faults = state.faults.list.toList()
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
            this.projects.run { clear(); addAll(this@ProjectHost.projects) }
            ProjectRoutes.energy(this).run { clear(); putAll(energy) }
            ProjectRoutes.weather(this).run { clear(); putAll(weather) }
            this.saved.keys.removeIf { it.startsWith(DeviceRoutes.CURRENT_PROJECT) || it.startsWith(DeviceRoutes.BANNED) }
            this.saved.putAll(saved)
        }
        DeviceListHost.stop()
    }

    /** The Home tab as the home screen shows it. */
    fun openHomeTab(): ProjectTabActivity {
        val activity = org.robolectric.Robolectric.buildActivity(ProjectTabActivity::class.java).setup().get()
        AppHost.idle()
        return activity
    }
}
