/*
 * Drives the fault module's screens with Robolectric against a local backend whose state the
 * assertions read back: the fault list with its per-category tab counts, the filter dialog,
 * search, the detail page and the project-number button. setUp starts the logged-in app and waits
 * for a selected project, then each test launches FaultMainActivity with extras that choose its
 * first page. The current page is the nav host's primary navigation fragment, list rows come from
 * laying out each RecyclerView with Rows, and request bodies come from parsing the backend's last
 * recorded fault-list call. Each check waits with idleUntil rather than a fixed delay.
 */
package com.ralsadex.bmfault.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmfault.R
import com.ralsadex.bmfault.ui.dialog.FaultFilterDialog
import com.ralsadex.bmfault.ui.fragment.FaultDetailFragment
import com.ralsadex.bmfault.ui.fragment.FaultListFragment
import com.ralsadex.bmfault.ui.fragment.FaultSearchFragment
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.bmfault.Rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaultMainActivityTest {
    /**
     * Returned by LoginScreens.startApp; its stored state and recorded requests are what the
     * screens are compared against.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginScreens.startApp()
        // setUp waits until the application-wide project view model has a selected project, so no
        // test launches the activity before a current project exists.
        val projects = BaseApplication.getInstance().appViewModelProvider[AppProjectViewModel::class.java]
        projects.queryCurrentProjectInfo()
        idleUntil { projects.selectedProjectLiveData.value != null }
    }

    /**
     * Gives whichever destination the nav host shows, or null before one is set; the cast throws
     * if the container holds anything but a NavHostFragment.
     */
    private fun page(activity: FaultMainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fault_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun rows(list: RecyclerView): List<View> = Rows.of(list)

    /**
     * Reads each laid-out row's fault code in display order; only rows that fit the default
     * 4000-pixel layout height are counted.
     */
    private fun codes(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_fault_code).text.toString() }

    /**
     * Parses the most recent fault-list request, so each call reflects the latest filter sent, not
     * the first one.
     */
    private fun lastListBody() =
        JsonParser.parseString(backend.lastRequest("/ac-commerce/app/fault/list").body).asJsonObject

    /**
     * The project's fault reports with their counts per device category, narrowed by a
     * category tab and by the filter dialog, found by search, opened in detail (which marks the
     * fault read), and the device told to show its project number (a property set over the
     * device's MQTT control path).
     */
    @Test
    fun faultsAreListedFilteredSearchedAndOpened() {
        val app = RuntimeEnvironment.getApplication()
        // faultPageType 0 opens on the list page; the second test opens on the detail instead by
        // passing a fault id and a project id.
        val activity = AppHost.launch(Intent(app, FaultMainActivity::class.java).putExtra("faultPageType", 0)) as FaultMainActivity
        idleUntil { page(activity) is FaultListFragment }
        val list = page(activity) as FaultListFragment
        // Five faults with no tab chosen; the indoor tab counts 2, which matches the two rows left
        // after tapping it.
        idleUntil { codes(list.mBinding.rvFault).size == 5 }
        val tab = list.mBinding.tabView
        assertEquals("(2)", tab.findViewById<View>(R.id.item_indoor).findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals("(0)", tab.findViewById<View>(R.id.item_ha).findViewById<TextView>(R.id.tv_count).text.toString())

        tap(tab.findViewById(R.id.item_indoor))
        idleUntil { codes(list.mBinding.rvFault) == listOf("E1", "P5") }
        // Tapping the indoor tab sends category MCCIN.
        assertEquals("MCCIN", lastListBody()["category"].asString)

        // the filter dialog opens on the chosen tab's category; serious faults only
        tap(tab.findViewById(R.id.tv_filter))
        idleUntil { list.childFragmentManager.fragments.any { it is FaultFilterDialog } }
        val dialog = list.childFragmentManager.fragments.filterIsInstance<FaultFilterDialog>().single()
        // Row 1 of the category group is the one matching the indoor tab; row 1 of the level group
        // is then sent as alarmLevel 2.
        assertTrue(rows(dialog.mBinding.rvCategory)[1].isSelected)
        tap(rows(dialog.mBinding.rvFaultLevel)[1])
        tap(dialog.mBinding.btnConfirm)
        idleUntil { codes(list.mBinding.rvFault) == listOf("E1") }
        // The dialog's level is added to the tab's category instead of replacing it, and the
        // filter icon stays selected while a filter is set.
        assertEquals("2", lastListBody()["alarmLevel"].asString)
        assertEquals("MCCIN", lastListBody()["category"].asString)
        assertTrue(tab.findViewById<View>(R.id.tv_filter).isSelected)

        // search by code
        tap(list.mBinding.searchView.root)
        idleUntil { page(activity) is FaultSearchFragment }
        val search = page(activity) as FaultSearchFragment
        // Lower-case c3 still finds C3, so the match ignores case.
        type(search.mBinding.editText, "c3")
        idleUntil { codes(search.mBinding.rvFault) == listOf("C3") }

        // the detail marks the fault read
        rows(search.mBinding.rvFault)[0].performClick()
        idleUntil { page(activity) is FaultDetailFragment }
        val detail = page(activity) as FaultDetailFragment
        // The detail loads asynchronously, so type and state are read only once the code has been
        // bound.
        idleUntil { detail.mBinding.kvFaultCode.findViewById<TextView>(R.id.tv_value).text.toString() == "C3" }
        assertEquals("Communication", detail.mBinding.kvFaultType.findViewById<TextView>(R.id.tv_value).text.toString())
        assertEquals("Unresolved", detail.mBinding.kvFaultState.findViewById<TextView>(R.id.tv_value).text.toString())
        // Read state is checked in the backend's stored fault, so this holds only once the
        // mark-read request has reached it.
        idleUntil { backend.state.faults.find("f-5003").isRead == 1 }
        assertEquals(View.GONE, detail.mBinding.btnShowNum.visibility) // an outdoor unit has no project number
    }

    /** An indoor unit shows its project number on request; the button counts down meanwhile. */
    @Test
    fun anIndoorUnitIsToldToShowItsProjectNumber() {
        val app = RuntimeEnvironment.getApplication()
        // Given faultId and projectId, the activity starts on the detail page instead of the list.
        val activity = AppHost.launch(Intent(app, FaultMainActivity::class.java)
            .putExtra("faultId", "f-5001").putExtra("projectId", "20001")) as FaultMainActivity
        idleUntil { page(activity) is FaultDetailFragment }
        val detail = page(activity) as FaultDetailFragment
        idleUntil { detail.mBinding.kvFaultCode.findViewById<TextView>(R.id.tv_value).text.toString() == "E1" }
        tap(detail.mBinding.btnShowNum)
        // The tap is seen through the backend: device 40001 gets an accordingNumber property.
        idleUntil { backend.state.devices.first { it.deviceId == "40001" }.properties["accordingNumber"] != null }
        // While the countdown runs, the button is disabled and its text carries a count in
        // parentheses; the number itself is not checked.
        idleUntil {
            !detail.mBinding.btnShowNum.isEnabled &&
                detail.mBinding.btnShowNum.text.toString().startsWith("Show project number (")
        }
    }
}
