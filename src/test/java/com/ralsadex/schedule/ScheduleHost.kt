package com.ralsadex.schedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.ScheduleRoutes
import backend.ShortcutRoutes
import com.google.gson.JsonObject
import com.ralsadex.appinit.AppHost
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.startup.DeviceDataHost
import com.velraria.viewmodel.AppProjectViewModel
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app against the backend stand-in with the stand-in's project chosen, and what the schedule
 * and quick-control tests do on its screens. The stand-in lives as long as the JVM, so what a test
 * changes of its schedules and quick controls is put back by [stop].
 */
object ScheduleHost {
    private var keptSchedules: List<JsonObject> = emptyList()
    private var keptShortcuts: List<JsonObject> = emptyList()

    fun start(): Backend {
        val backend = Backend.start()
        keptSchedules = ScheduleRoutes.schedules(backend.state).map { it.deepCopy() }
        keptShortcuts = ShortcutRoutes.shortcuts(backend.state).map { it.deepCopy() }
        AppHost.start()
        val projects = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]
        // the project the user chose (the project list's part)
        val project = backend.state.projects[0]
        if (projects.selectedProjectLiveData.value?.id != project.projectId) {
            projects.setCurSelectedProjectLiveData(
                ProjectInfo(project.projectId, project.name, null, project.address,
                    areaName = null, cityName = null, provinceName = null, countryName = null)
            )
        }
        return backend
    }

    fun stop() {
        val backend = Backend.get() ?: return
        ScheduleRoutes.schedules(backend.state).run { clear(); addAll(keptSchedules) }
        ShortcutRoutes.shortcuts(backend.state).run { clear(); addAll(keptShortcuts) }
        (backend.state.saved[ScheduleRoutes.DAYS_OFF] as MutableMap<*, *>).clear()
        ShortcutRoutes.runs(backend.state).clear()
        backend.clearRequests()
    }

    /** Runs the main looper (its clock moving with the real one) until the condition holds. */
    fun await(what: String, seconds: Int = 15, condition: () -> Boolean) = DeviceDataHost.await(what, seconds, condition)

    /** Lets posted work (click guards, dialogs, requests already answered) run for a while. */
    fun settle(millis: Long = 400) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The visible view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row of a list at this position, scrolled into view. */
    fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun click(view: View) {
        view.performClick()
        settle(350) // the app's click guards hold a view for 300 ms
    }

    /** The dialog of this class that the activity or one of its fragments shows. */
    inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T {
        var found: T? = null
        await("a ${T::class.java.simpleName}") {
            found = shown(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()
            found != null
        }
        return found!!
    }

    fun shown(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isAdded && it.view != null }.flatMap { listOf(it) + shown(it.childFragmentManager) }

    /** Starts the activity the last one asked for, as Android would. */
    fun next(): Pair<Intent, Activity> {
        val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: run { fail("no activity started"); throw IllegalStateException() }
        return intent to AppHost.launch(intent)
    }
}
