/*
 * Drives GroupWhitDeviceView in a bare activity with groups parsed from JSON that carry device
 * lists and nested child groups. The tests open a first-level row with its arrow, tap a device
 * chip in that row's inner recycler, and then read the selection four ways: the device objects
 * Gson built, the SelectionListener calls, getAllSelectedDevices and isAllSelected. One device id
 * appears in two groups, so selection has to be matched across groups. A third case puts a group
 * with no device list first and checks that the matching still reaches the groups after it.
 */
package com.dranelix.view

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.dranelix.bean.DeviceBean
import com.dranelix.bean.DeviceFirstLevelGroup
import com.ralsadex.appinit.AppHost
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupWhitDeviceViewTest {

    /**
     * d1 is listed in both groups as two separate objects with one id, while d2 appears only under
     * Floor 1.
     */
    private val groupsJson = """[
        {"groupId":1,"groupName":"Floor 1","devices":[
            {"deviceId":"d1","deviceName":"Hall unit"},{"deviceId":"d2","deviceName":"Office unit"}]},
        {"groupId":2,"groupName":"Meeting rooms","devices":[{"deviceId":"d1","deviceName":"Hall unit"}]}]"""

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDeviceListedInSeveralGroupsIsSelectedInAllOfThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GroupWhitDeviceView(activity)
        activity.setContentView(view)
        val groups = Gson().fromJson(groupsJson, Array<DeviceFirstLevelGroup>::class.java).toList()
        // The listener is set after the data but before any tap, so it sees every selection the
        // test makes.
        view.setData(groups)
        val reported = ArrayList<String?>()
        view.setDeviceSelectedListener(object : BaseTreeAdapter.SelectionListener {
            override fun onDeviceSelected(device: DeviceBean, item: TreeItem<*>, selected: Boolean) {
                reported.add(device.deviceId)
            }

            override fun onItemsSelected(item: TreeItem<*>, items: List<DeviceBean>, selected: Boolean) {}
        })
        idle()

        // open the first group, then tap "Hall unit" among its device chips
        val rows = view.getChildAt(0) as RecyclerView
        // A row's device chips exist only after its arrow opens it.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.iv_first_indicator).performClick()
        idle()
        val firstRow = rows.getChildAt(0)
        val chips = firstRow.findViewById<RecyclerView>(R.id.rv_first_device)
        // Chip 0 is Hall unit, the first device in Floor 1's list.
        chips.getChildAt(0).performClick()
        idle()

        // The listener reports d1 once, although two objects with that id end up selected.
        assertEquals(listOf<String?>("d1"), reported)
        // Meeting rooms' own copy of d1 is selected without being tapped, because selection
        // follows the device id across groups.
        assertTrue(groups[1].devices!!.single().isSelected)
        // getAllSelectedDevices lists d1 once, not once per group.
        assertEquals(listOf("d1"), view.getAllSelectedDevices().map { it.deviceId })
        // d2 is still unselected, so not everything is selected.
        assertFalse(view.isAllSelected())

        view.selectAll(true)
        assertTrue(view.isAllSelected())
        // Compared as a set, so neither order nor how many times d1 appears affects this check.
        assertEquals(setOf("d1", "d2"), view.getAllSelectedDevices().map { it.deviceId }.toSet())
    }

    @Test
    fun anOpenedFloorShowsItsOpenWingsRoomsAndClosingItHidesThemAll() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GroupWhitDeviceView(activity)
        activity.setContentView(view)
        view.setData(Gson().fromJson("""[{"groupId":1,"groupName":"Floor 1","children":[
            {"groupId":11,"groupName":"East wing","children":[{"groupId":111,"groupName":"Room 101"}]}]}]""",
            Array<DeviceFirstLevelGroup>::class.java).toList())
        idle()
        val rows = view.getChildAt(0) as RecyclerView
        // AppHost.tap idles, sends a real down and up at the arrow's centre and idles again, so
        // the count can be read right after.
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.iv_first_indicator))
        assertEquals(3, rows.adapter!!.itemCount) // the floor, its wing (open from the start) and the wing's room
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.iv_first_indicator))
        // Closing the floor hides the wing's room as well as the wing, leaving 1 row.
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun aGroupWithoutADeviceListAheadStillLetsTheSelectionReachTheLaterGroups() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GroupWhitDeviceView(activity)
        activity.setContentView(view)
        // a building holding no devices of its own comes first
        val groups = Gson().fromJson("""[{"groupId":3,"groupName":"Building"},""" + groupsJson.trim().drop(1),
            Array<DeviceFirstLevelGroup>::class.java).toList()
        view.setData(groups)
        idle()

        // open "Floor 1" (the second row), then tap "Hall unit"
        val rows = view.getChildAt(0) as RecyclerView
        // Floor 1 is now row 1, behind Building.
        rows.getChildAt(1).findViewById<android.view.View>(R.id.iv_first_indicator).performClick()
        idle()
        rows.getChildAt(1).findViewById<RecyclerView>(R.id.rv_first_device).getChildAt(0).performClick()
        idle()

        // groups[2] is Meeting rooms, and its copy of d1 is selected although a group with no
        // device list came first.
        assertTrue(groups[2].devices!!.single().isSelected)
    }
}
