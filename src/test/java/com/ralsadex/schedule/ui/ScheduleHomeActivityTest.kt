package com.ralsadex.schedule.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.ScheduleRoutes
import com.google.android.material.tabs.TabLayout
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmschedule.R
import com.ralsadex.schedule.ScheduleHost
import com.ralsadex.schedule.ui.fragment.ScheduleListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp") // the day's list lies below the month, past the usual screen's bottom
class ScheduleHomeActivityTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = ScheduleHost.start()
    }

    @After
    fun stop() = ScheduleHost.stop()

    /** The words of a row's tabs, each read from a view shown with room. */
    private fun words(tabs: TabLayout): List<String?> = (0 until tabs.tabCount).map {
        AppHost.words(tabs.getTabAt(it)!!.customView!!.findViewById(R.id.tabText))
    }

    private fun schedule(name: String) =
        ScheduleRoutes.schedules(backend.state).first { it.get("scheduleName").asString == name }

    /**
     * The calendar shows today's schedules and the list all of them; one is switched off for today
     * in the calendar, its other days staying on, then as a whole in the list.
     */
    @Test
    fun schedulesShowInTheCalendarAndTheListsAndOneIsSwitchedOffForADayThenWhole() {
        val home = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), ScheduleHomeActivity::class.java))
        ScheduleHost.await("the month's schedules") { backend.lastRequest("/ac-commerce/app/schedule/list") != null }
        ScheduleHost.settle()
        val pages = home.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Calendar", "List"), words(pages))

        // today's schedules under the calendar: "Office hours" on working days, the weekend one else
        val weekend = LocalDate.now().dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
        val (todays, tab) = if (weekend) "Weekend warm-up" to 0 else "Office hours" to 1
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout_schedule_list)
        assertEquals(listOf("Priority", "Regular"), words(tabs))
        AppHost.tap(tabs.getTabAt(tab)!!.view)
        ScheduleHost.settle()
        val list = home.findViewById<RecyclerView>(if (tab == 0) R.id.rv_priority_schedule else R.id.rv_common_schedule)
        val item = ScheduleHost.viewWithText(list, todays)!!.parent as View
        assertTrue(ScheduleHost.texts(item).contains("2"))

        // switched off from the calendar for today only: the schedule stays on, the month is fetched again
        backend.clearRequests()
        ScheduleHost.click(item.findViewById(R.id.schedule_check))
        val id = schedule(todays).get("id").asString
        @Suppress("UNCHECKED_CAST")
        val daysOff = backend.state.saved[ScheduleRoutes.DAYS_OFF] as Map<String, Set<String>>
        ScheduleHost.await("today switched off") { daysOff[id] == setOf(LocalDate.now().toString()) }
        assertEquals(1, schedule(todays).get("isEnable").asInt)
        assertNull(backend.lastRequest("/ac-commerce/app/schedule/enable/$id"))
        ScheduleHost.await("month fetched again") { backend.lastRequest("/ac-commerce/app/schedule/list") != null }

        // the list page: every schedule, priority ones first
        AppHost.tap(pages.getTabAt(1)!!.view)
        ScheduleHost.await("the whole list") { backend.lastRequest("/ac-commerce/app/schedule/list")?.body?.contains("\"date\":\"\"") == true }
        ScheduleHost.settle()
        val page = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ScheduleListFragment>().single().requireView()
        val shown = ScheduleHost.texts(page)
        assertTrue(shown.indexOf("Weekend warm-up") in 0 until shown.indexOf("Office hours"))
        val allList = page.findViewById<View>(R.id.vp_schedule)
        val row = ScheduleHost.viewWithText(allList, todays)!!.parent as View
        assertFalse(shown.contains("No schedules"))

        // and off as a whole from the list
        ScheduleHost.click(row.findViewById(R.id.schedule_check))
        ScheduleHost.await("switched off") { schedule(todays).get("isEnable").asInt == 0 }
        assertEquals("enable=0", backend.lastRequest("/ac-commerce/app/schedule/enable/$id")!!.query)
    }
}
