/*
 * Walks the quick-control screen end to end against the backend that ScheduleHost starts, and
 * judges each UI action by what lands in the backend's state. Each step clicks through the UI and
 * then waits with ScheduleHost.await for the matching shortcut record, run or request, because the
 * requests finish asynchronously. The helpers share the Backend field: shortcut reads a record by
 * name, page picks whichever list or search fragment is shown, and card waits for a name's view
 * and returns its parent. The steps depend on one another, so edit and delete act on the record
 * that create made.
 */
package com.ralsadex.bmquickcontrol.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.ShortcutRoutes
import com.google.gson.JsonObject
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmprojectbase.ui.dialog.DeviceModeSetDialog
import com.ralsadex.bmprojectbase.ui.dialog.ScheduleChooseDeviceDialog
import com.ralsadex.bmquickcontrol.R
import com.ralsadex.bmquickcontrol.ui.dialog.CreateQuickControlDialog
import com.ralsadex.bmquickcontrol.ui.fragment.QuickControlListFragment
import com.ralsadex.bmquickcontrol.ui.fragment.QuickControlSearchFragment
import com.ralsadex.schedule.ScheduleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuickControlMainActivityTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        // The returned backend is what every later assertion reads; stop in the After method ends
        // it after each test.
        backend = ScheduleHost.start()
    }

    @After
    fun stop() = ScheduleHost.stop()

    /**
     * Returns null when no shortcut has that name, which is how the delete step sees the removal.
     */
    private fun shortcut(name: String): JsonObject? =
        ShortcutRoutes.shortcuts(backend.state).firstOrNull { it.get("shortcutName").asString == name }

    /**
     * first throws if neither the list fragment nor the search fragment is shown, so callers need
     * the page open.
     */
    private fun page(activity: FragmentActivity): View =
        ScheduleHost.shown(activity.supportFragmentManager)
            .first { it is QuickControlListFragment || it is QuickControlSearchFragment }.requireView()

    /** The card of a quick control in the list shown. */
    private fun card(activity: FragmentActivity, name: String): View {
        var card: View? = null
        // The lambda stores the name view's parent as the card as a side effect, and returns true
        // once the view exists.
        ScheduleHost.await("card $name") { ScheduleHost.viewWithText(page(activity), name)?.also { card = it.parent as View } != null }
        return card!!
    }

    /**
     * Presses the right button of the most recently shown dialog; it serves both the run
     * confirmation and the delete confirmation.
     */
    private fun confirm() = ScheduleHost.click(ShadowDialog.getLatestDialog().findViewById(com.mibemex.R.id.right_btn))


    /** Quick controls are listed, run, featured, sorted, searched, created, edited and deleted. */
    @Test
    fun quickControlsAreListedRunFeaturedSortedSearchedCreatedEditedAndDeleted() {
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), QuickControlMainActivity::class.java)) as FragmentActivity
        val list = activity.findViewById<RecyclerView>(R.id.rv_quick_control)
        card(activity, "All on, cooling")
        // Texts that are not shortcut names are filtered out, so only the cards' order is
        // compared.
        assertEquals(listOf("All on, cooling", "Office AC off"), ScheduleHost.texts(list).filter { shortcut(it) != null })

        // run, after confirming: each device takes the command, the stand-in records the run
        ScheduleHost.click(card(activity, "All on, cooling").findViewById(R.id.iv_run))
        confirm()
        ScheduleHost.await("run") { ShortcutRoutes.runs(backend.state).isNotEmpty() }
        val run = ShortcutRoutes.runs(backend.state).single()
        // The run carried commands for exactly two devices, keyed by device ID.
        assertEquals(setOf("40001", "40002"), run.commandsByDevice.keys)
        val lobby = backend.state.devices.first { it.deviceId == "40002" }.properties
        // Compares only the properties that the run sent to device 40002, so its other properties
        // cannot affect the check.
        assertEquals(mapOf("powerSwitch" to 1, "workMode" to 1, "targetTemperature" to 25, "windSpeed" to 4), lobby.filterKeys { it in run.commandsByDevice.getValue("40002") })

        // featured on the home page
        ScheduleHost.click(card(activity, "Office AC off").findViewById(R.id.cl_show_home))
        ScheduleHost.await("featured") { shortcut("Office AC off")!!.get("isFeatured").asInt == 1 }

        // sorted by dragging the second card before the first
        val drag = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The helper's callback field is private, so reflection reads mCallback to drive the drag
        // directly without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        val second = list.findViewHolderForAdapterPosition(1)!!
        // onMove moves the second holder onto the first, and clearView ends the drag as a release
        // would.
        callback.onMove(list, second, list.findViewHolderForAdapterPosition(0)!!)
        callback.clearView(list, second)
        // A lower sort value means earlier, so after the drag "Office AC off" must carry the
        // smaller value.
        ScheduleHost.await("sorted") { shortcut("Office AC off")!!.get("sort").asInt < shortcut("All on, cooling")!!.get("sort").asInt }

        // search by name
        ScheduleHost.click(activity.findViewById(R.id.search_view))
        val search = ScheduleHost.shown(activity.supportFragmentManager).filterIsInstance<QuickControlSearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.edit_text).setText("Office")
        // Waits until a list request body contains the query, which shows the search reached the
        // backend.
        ScheduleHost.await("found") { backend.lastRequest("/ac-commerce/app/shortcut/list")?.body?.contains("Office") == true }
        card(activity, "Office AC off")
        // viewWithText gives null when no view shows the text, so the other card's absence proves
        // the results are filtered.
        assertNull(ScheduleHost.viewWithText(page(activity), "All on, cooling"))
        ScheduleHost.click(search.requireView().findViewById(R.id.tv_cancel))

        // create: on, every device, the indoor units heating on a high fan, the air conditioner drying
        ScheduleHost.click(ScheduleHost.viewWithText(activity.window.decorView, "Create")!!)
        var create = ScheduleHost.dialog<CreateQuickControlDialog>(activity)
        val confirmButton = create.mBinding.tvConfirm
        create.mBinding.layoutTop.etQuickcontrolName.setText("Evening")
        ScheduleHost.click(create.mBinding.layoutOpen.deviceOpenCheck)
        // Confirm stays disabled until a device is chosen, even with a name and the on switch set.
        assertTrue(!confirmButton.isEnabled) // no device yet
        ScheduleHost.click(create.mBinding.layoutTop.kvChooseDevice)
        val devices = ScheduleHost.dialog<ScheduleChooseDeviceDialog>(activity)
        ScheduleHost.await("device tree") { devices.mBinding.deviceGroup.isShown }
        ScheduleHost.click(devices.mBinding.tvGroupChooseAll)
        ScheduleHost.click(devices.mBinding.tvComplete)
        assertTrue(confirmButton.isEnabled)
        // Each triple holds a category row, the position tapped in the work-mode list and an
        // optional fan-speed position. Positions are not command values: for the indoor units,
        // mode position 1 becomes workMode 4 and speed position 2 becomes windSpeed 6 in the
        // command checked below.
        for ((row, mode, speed) in listOf(Triple(create.mBinding.layoutDeviceCategory.kvDeviceMcc, 1, 2), Triple(create.mBinding.layoutDeviceCategory.kvDeviceAc, 2, null))) {
            ScheduleHost.click(row)
            val modes = ScheduleHost.dialog<DeviceModeSetDialog>(activity)
            ScheduleHost.click(ScheduleHost.item(modes.dialogBinding.rvWorkMode, mode))
            speed?.let { ScheduleHost.click(ScheduleHost.item(modes.dialogBinding.rvWindSpeed, it)) }
            ScheduleHost.click(modes.dialogBinding.btnComplete)
        }
        ScheduleHost.click(confirmButton)
        ScheduleHost.await("created") { shortcut("Evening") != null }
        val evening = shortcut("Evening")!!
        // Sorted before comparing, because the order in which deviceIds are saved is not under
        // test.
        assertEquals(listOf("40001", "40002", "40003", "40004"), evening.getAsJsonArray("deviceIds").map { it.asString }.sorted())
        val commands = evening.getAsJsonArray("categoryCommands").associate {
            it.asJsonObject.get("category").asString to it.asJsonObject.getAsJsonObject("actionCommand").toString()
        }
        // The command is compared as serialized JSON, so key order matters as well as values; the
        // AC command has no windSpeed because its row chose none.
        assertEquals("""{"powerSwitch":1,"workMode":4,"targetTemperature":26,"windSpeed":6}""", commands["MCCIN"])
        assertEquals("""{"powerSwitch":1,"workMode":2,"targetTemperature":26}""", commands["AC"])

        // the list shows it; edit its name
        ScheduleHost.click(card(activity, "Evening"))
        // Tapping a card opens the same dialog class; the test waits until the saved name has
        // filled it.
        create = ScheduleHost.dialog(activity)
        ScheduleHost.await("detail shown") { create.mBinding.layoutTop.etQuickcontrolName.text.toString() == "Evening" }
        create.mBinding.layoutTop.etQuickcontrolName.setText("Late evening")
        ScheduleHost.click(create.mBinding.tvConfirm)
        ScheduleHost.await("updated") { shortcut("Late evening") != null }
        // The unchanged id shows that the edit updated the existing record and did not create a
        // new one.
        assertEquals(evening.get("id"), shortcut("Late evening")!!.get("id"))

        // delete, after confirming
        ScheduleHost.click(card(activity, "Late evening"))
        create = ScheduleHost.dialog(activity)
        ScheduleHost.await("detail shown") { create.mBinding.layoutTop.etQuickcontrolName.text.toString() == "Late evening" }
        ScheduleHost.click(create.mBinding.btnDelete)
        confirm()
        ScheduleHost.await("deleted") { shortcut("Late evening") == null }
        // Waits for the list on its own, since the backend record can be gone before the page
        // refreshes.
        ScheduleHost.await("list without it") { ScheduleHost.viewWithText(page(activity), "Late evening") == null }
    }
}
