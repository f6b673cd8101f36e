/*
 * Drives the schedule screens end to end against the Backend that ScheduleHost starts before each
 * test and resets after it. One test adds a schedule through every dialog, then edits it and
 * deletes it from the list. After each step it checks the schedule JSON the backend stored and the
 * texts the list page shows once it is told of the change. The other test edits a stored
 * schedule's custom rule and checks that its holiday setting survives. Activities started for a
 * result are launched by hand from the intents Robolectric records, and listAfter hands their
 * results back to the home page.
 */
package com.ralsadex.schedule.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.ScheduleRoutes
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWorkModeDialog
import com.ralsadex.bmprojectbase.ui.dialog.DeviceModeSetDialog
import com.ralsadex.bmprojectbase.ui.dialog.ScheduleChooseDeviceDialog
import com.ralsadex.bmschedule.R
import com.ralsadex.bmschedule.databinding.ItemScheduleCustomRuleBinding
import com.ralsadex.schedule.ScheduleHost
import com.ralsadex.schedule.dialog.ChooseSchedulePeriodDialog
import com.ralsadex.schedule.dialog.ChooseScheduleTypeDialog
import com.ralsadex.schedule.dialog.ScheduleCustomRuleDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AddScheduleActivityTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = ScheduleHost.start()
    }

    @After
    fun stop() = ScheduleHost.stop()

    /**
     * Looks up a stored schedule by name in the backend's own list. It returns null when none has
     * that name, and the first match when several do.
     */
    private fun schedule(name: String): JsonObject? =
        ScheduleRoutes.schedules(backend.state).firstOrNull { it.get("scheduleName").asString == name }


    /** The list page's texts (all schedules) after the home was told a schedule changed. */
    private fun listAfter(home: Activity, request: Intent, add: Activity): List<String> {
        // Waits until the page is finishing, so its result code and intent are set.
        ScheduleHost.await("page closed") { add.isFinishing }
        // Cleared so that the wait below can only see a list request made after the result.
        backend.clearRequests()
        // Hands the page's result to home as if the started activity had returned. The wait below
        // expects home to fetch the list again after this.
        shadowOf(home).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        ScheduleHost.await("list fetched again") { backend.lastRequest("/ac-commerce/app/schedule/list") != null }
        ScheduleHost.settle()
        // single fails unless home holds exactly one list fragment.
        val page = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ScheduleListFragment>().single()
        return ScheduleHost.texts(page.requireView())
    }

    /** A finger's tap, then the 300 ms the app's click guards hold a view. */
    private fun tap(view: View) {
        AppHost.tap(view)
        ScheduleHost.settle(350)
    }

    /** Sets a category's mode in the mode dialog: a mode, the temperature up one, then done. */
    private fun setMode(page: FragmentActivity, row: Int, mode: Int, windSpeed: Int?) {
        // mode and windSpeed are row positions in the dialog's lists, not the values that get
        // saved. In the test below, mode position 0 is stored as workMode 1 and wind position 1 as
        // windSpeed 4.
        ScheduleHost.click(page.findViewById(row))
        val dialog = ScheduleHost.dialog<DeviceModeSetDialog>(page)
        val binding = dialog.dialogBinding
        ScheduleHost.click(ScheduleHost.item(binding.rvWorkMode, mode))
        ScheduleHost.click(binding.btnAdd)
        windSpeed?.let { ScheduleHost.click(ScheduleHost.item(binding.rvWindSpeed, it)) }
        // Fails here if the dialog has not accepted the choices made.
        assertTrue(binding.btnComplete.isEnabled)
        ScheduleHost.click(binding.btnComplete)
    }

    /** A schedule is added, edited and deleted from its page, and the list follows. */
    @Test
    fun aScheduleIsAddedEditedAndDeletedAndTheListFollows() {
        val home = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), ScheduleHomeActivity::class.java))
        AppHost.tap(home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view)
        ScheduleHost.settle()

        // add: name, priority type, the offered period, a custom rule without Sunday, every device
        ScheduleHost.click(home.findViewById(R.id.iv_title_add))
        // addRequest is kept so listAfter can return the page's result to home for that request.
        val (addRequest, add) = ScheduleHost.next()
        // The cast lets the dialog helpers use the page's fragment manager.
        add as FragmentActivity
        val save = add.findViewById<TextView>(R.id.tv_toolbar_complete)
        add.findViewById<EditText>(R.id.et_schedule_name).setText("Night setback")
        ScheduleHost.click(add.findViewById(R.id.kv_schedule_type))
        val types = ScheduleHost.dialog<ChooseScheduleTypeDialog>(add).mBinding
        assertEquals("Type", AppHost.words(types.tvTitle))
        assertEquals("Priority", AppHost.words(types.tvSchedulePriority))
        // Choosing Priority is what the stored scheduleType of 1 checks.
        tap(types.tvSchedulePriority)
        ScheduleHost.click(add.findViewById(R.id.kv_schedule_period))
        val period = ScheduleHost.dialog<ChooseSchedulePeriodDialog>(add).mBinding
        assertEquals("Start", AppHost.words(period.tvStartTitle))
        assertEquals("End", AppHost.words(period.tvEndTitle))
        // Confirming the period dialog unchanged gives today to seven days on, as the stored start
        // and end times check.
        tap(period.tvConfirm)
        // Row 4 of the rule list opens the custom rule dialog, and the stored repeatRule is then
        // 5.
        ScheduleHost.click(ScheduleHost.item(add.findViewById(R.id.rv_rule), 4))
        val rules = ScheduleHost.dialog<ScheduleCustomRuleDialog>(add).mBinding
        // Sunday's box unticked by a finger on its row, which takes the touch
        val sunday = ItemScheduleCustomRuleBinding.bind(ScheduleHost.item(rules.rvWeekday, 6))
        assertEquals("Sun", AppHost.words(sunday.tvDay))
        // The row is tapped, not the checkbox, and the box must still untick.
        tap(sunday.root)
        assertFalse(sunday.cbCheckDay.isChecked)
        tap(rules.tvConfirm)
        assertFalse(save.isEnabled) // no device and no time yet
        // turning on with no device chosen offers the indoor units' modes
        ScheduleHost.click(add.findViewById(R.id.kv_choose_device))
        ScheduleHost.dialog<ScheduleChooseDeviceDialog>(add).let {
            ScheduleHost.await("device tree") { it.mBinding.deviceGroup.isShown }
            ScheduleHost.click(it.mBinding.tvComplete)
        }
        // The on switch is ticked with no device chosen, the mode dialog is opened and cancelled,
        // and the switch is unticked again. The schedule is thus left with no device and no time.
        ScheduleHost.click(add.findViewById<CheckBox>(R.id.schedule_open_check))
        ScheduleHost.click(add.findViewById(R.id.kv_open_work_mode))
        val modes = ScheduleHost.dialog<ChooseScheduleWorkModeDialog>(add).mBinding
        assertEquals("Mode", AppHost.words(modes.tvTitle))
        tap(modes.tvCancel)
        ScheduleHost.click(add.findViewById<CheckBox>(R.id.schedule_open_check))
        ScheduleHost.click(add.findViewById(R.id.kv_choose_device))
        val devices = ScheduleHost.dialog<ScheduleChooseDeviceDialog>(add)
        ScheduleHost.await("device tree") { devices.mBinding.deviceGroup.isShown }
        // Choose all ticks every device, which the stored device ids 40001 to 40004 check.
        ScheduleHost.click(devices.mBinding.tvGroupChooseAll)
        ScheduleHost.click(devices.mBinding.tvComplete)

        // on at the picker's time, off an hour later; the indoor units cool on a medium fan, the
        // air conditioner heats at one degree above its default with an automatic fan
        ScheduleHost.click(add.findViewById<CheckBox>(R.id.schedule_open_check))
        ScheduleHost.click(add.findViewById<CheckBox>(R.id.schedule_close_check))
        // With every device chosen, a row shows for each category whose mode must be set.
        assertTrue(add.findViewById<View>(R.id.kv_device_mcc).isShown)
        assertTrue(add.findViewById<View>(R.id.kv_device_ac).isShown)
        setMode(add, R.id.kv_device_mcc, mode = 0, windSpeed = 1)
        setMode(add, R.id.kv_device_ac, mode = 1, windSpeed = null)
        assertTrue(save.isEnabled)
        ScheduleHost.click(save)

        // The !! fails the test when the save did not reach the backend under this name.
        val added = schedule("Night setback")!!
        assertEquals(1, added.get("scheduleType").asInt)
        assertEquals(5, added.get("repeatRule").asInt)
        // The single 0 sits at position 6, matching row 6, the Sunday unticked above.
        assertEquals("1111110", added.get("repeatValue").asString)
        assertEquals(LocalDate.now().toString(), added.get("startTime").asString)
        assertEquals(LocalDate.now().plusDays(7).toString(), added.get("endTime").asString)
        // Sorted, since only which devices are stored matters here, not their order.
        assertEquals(listOf("40001", "40002", "40003", "40004"), added.getAsJsonArray("devices").map { it.asJsonObject.get("deviceId").asString }.sorted())
        // Keyed by category, so each command is found by name whatever the array's order.
        val commands = added.getAsJsonObject("turnOnJob").getAsJsonArray("categoryCommands").associate {
            it.asJsonObject.get("category").asString to it.asJsonObject.getAsJsonObject("actionCommand")
        }
        // Compared as text, so each command's key order is checked as well as its values.
        assertEquals("""{"powerSwitch":1,"workMode":1,"targetTemperature":27,"windSpeed":4}""", commands.getValue("MCCIN").toString())
        assertEquals("""{"powerSwitch":1,"workMode":4,"targetTemperature":27,"windSpeedAutoSwitch":1}""", commands.getValue("AC").toString())
        assertEquals(0, added.getAsJsonObject("turnOffJob").getAsJsonObject("actionCommand").get("powerSwitch").asInt)
        assertTrue(listAfter(home, addRequest, add).contains("Night setback"))

        // edit: opened from the list, renamed
        val list = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ScheduleListFragment>().single().requireView()
        // The list row is the parent of the text view that shows the schedule's name.
        ScheduleHost.click(ScheduleHost.viewWithText(list, "Night setback")!!.parent as View)
        // The list starts the detail page for a result, and its intent is launched by hand below.
        val editRequest = shadowOf(home).nextStartedActivityForResult.intent
        // The same start is also taken out of the application's queue, which is the queue
        // ScheduleHost.next reads.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val edit = AppHost.launch(editRequest) as FragmentActivity
        val name = edit.findViewById<EditText>(R.id.et_schedule_name)
        // Waits for the loaded detail to fill the name before renaming it.
        ScheduleHost.await("detail shown") { name.text.toString() == "Night setback" }
        name.setText("Night setback 2")
        ScheduleHost.click(edit.findViewById(R.id.tv_toolbar_complete))
        ScheduleHost.await("updated") { schedule("Night setback 2") != null }
        // The id is the same, so the save updated the schedule instead of adding a new one.
        assertEquals(added.get("id"), schedule("Night setback 2")!!.get("id"))
        // An edit that only renames must keep the repeat days saved before.
        assertEquals("1111110", schedule("Night setback 2")!!.get("repeatValue").asString)
        assertTrue(listAfter(home, editRequest, edit).contains("Night setback 2"))

        // delete: from the page, after confirming
        val list2 = home.supportFragmentManager.fragments.filterIsInstance<ScheduleListFragment>().single().requireView()
        ScheduleHost.click(ScheduleHost.viewWithText(list2, "Night setback 2")!!.parent as View)
        val deleteRequest = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val delete = AppHost.launch(deleteRequest) as FragmentActivity
        ScheduleHost.await("detail shown") { delete.findViewById<View>(R.id.tv_delete).isShown }
        ScheduleHost.click(delete.findViewById(R.id.tv_delete))
        // right_btn of the latest dialog confirms the delete.
        ScheduleHost.click(ShadowDialog.getLatestDialog().findViewById(com.mibemex.R.id.right_btn))
        ScheduleHost.await("deleted") { schedule("Night setback 2") == null }
        assertFalse(listAfter(home, deleteRequest, delete).contains("Night setback 2"))
        // The first name must not have come back either.
        assertNull(schedule("Night setback"))
    }

    /** A custom rule saved without holidays keeps that when its days are confirmed again. */
    @Test
    fun aCustomRuleConfirmedAgainKeepsItsHolidaysLeftOut() {
        // The stored entry is changed in place to a custom rule with excludeHoliday 1 before the
        // page loads it.
        val office = schedule("Office hours")!!
        office.addProperty("repeatRule", 5)
        office.addProperty("repeatValue", "1111100")
        office.addProperty("excludeHoliday", 1)
        // pageType 1 with the schedule's id opens the page to edit that schedule.
        val edit = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity::class.java)
            .putExtra("pageType", 1).putExtra("scheduleId", office.get("id").asString)) as FragmentActivity
        ScheduleHost.await("detail shown") { edit.findViewById<EditText>(R.id.et_schedule_name).text.toString() == "Office hours" }
        // Reopens the custom rule and confirms it as it is.
        ScheduleHost.click(ScheduleHost.item(edit.findViewById(R.id.rv_rule), 4))
        tap(ScheduleHost.dialog<ScheduleCustomRuleDialog>(edit).mBinding.tvConfirm)
        ScheduleHost.click(edit.findViewById(R.id.tv_toolbar_complete))
        // !== compares identity: the update replaces the stored object, so this waits for the new
        // object rather than for a changed name.
        ScheduleHost.await("updated") { schedule("Office hours") !== office }
        // Confirming the rule again must still send excludeHoliday 1.
        assertEquals(1, schedule("Office hours")!!.get("excludeHoliday").asInt)
    }
}
