/*
 * Drives GroupView in a bare activity with a three-level group tree parsed from JSON, checking
 * that the first-level arrow collapses and expands rows and that checking a group cascades. setUp
 * builds the view and passes every group to setGroupData with the add, edit-name and device-count
 * options on. It then idles the main looper so that rows exist before any test reads them.
 * rowNames reads each row's group name back through the tree adapter. floor1 keeps the first
 * parsed group, so tests inspect the same objects the view changed.
 */
package com.dranelix.view

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.FirstLevelGroup
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupViewTest {

    private lateinit var view: GroupView
    private lateinit var floor1: FirstLevelGroup

    /**
     * Floor 1 holds Hall, which holds Hall east, and also Kitchen, while Floor 2 is empty, so five
     * rows show when everything is expanded.
     */
    private val groupsJson = """[
        {"groupId":1,"groupName":"Floor 1","deviceCount":3,"children":[
            {"groupId":11,"groupName":"Hall","children":[{"groupId":111,"groupName":"Hall east"}]},
            {"groupId":12,"groupName":"Kitchen"}]},
        {"groupId":2,"groupName":"Floor 2"}]"""

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = GroupView(activity)
        activity.setContentView(view)
        val groups = Gson().fromJson(groupsJson, Array<FirstLevelGroup>::class.java).toList()
        floor1 = groups[0]
        view.setGroupData(groups, hasAdd = true, hasEditName = true, showDeviceCount = true)
        // Adapter and layout work is posted to the main looper, and without this idle the recycler
        // has no child views yet.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The recycler is taken to be the view's first child.
     */
    private val recycler get() = view.getChildAt(0) as RecyclerView

    /**
     * Walks adapter positions rather than recycler children, so rows that are not laid out still
     * count, and casts each item's data to BaseLevelGroup to read its name.
     */
    private fun rowNames(): List<String> =
        (0 until recycler.adapter!!.itemCount).map { ((recycler.adapter as com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter).getData(it)!!.data as BaseLevelGroup<*>).groupName }

    @Test
    fun groupsStartExpandedAndTheirArrowCollapsesAndExpandsThem() {
        assertEquals(listOf("Floor 1", "Hall", "Hall east", "Kitchen", "Floor 2"), rowNames())

        // The arrow of row 0 collapses Floor 1 and hides all three of its descendants, taking the
        // list from 5 rows to 2.
        recycler.getChildAt(0).findViewById<ImageView>(R.id.iv_first_indicator).performClick()
        idle()
        assertEquals(listOf("Floor 1", "Floor 2"), rowNames())

        recycler.getChildAt(0).findViewById<ImageView>(R.id.iv_first_indicator).performClick()
        idle()
        assertEquals(listOf("Floor 1", "Hall", "Hall east", "Kitchen", "Floor 2"), rowNames())
    }

    @Test
    fun checkingAGroupChecksItsChildrenAndTellsTheListener() {
        val checks = ArrayList<Pair<Boolean, Any?>>()
        view.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
            override fun onCheckChanged(checked: Boolean, item: TreeItem<*>, position: Int) {
                checks.add(checked to item.data)
            }
        })
        // The check cascades to the whole subtree only once this option is on.
        view.setNeedSelectAllChild(true)
        idle()

        // A click on the row itself, not its arrow, toggles the check, and the listener gets
        // exactly one call carrying floor1.
        recycler.getChildAt(0).performClick()
        assertEquals(listOf<Pair<Boolean, Any?>>(true to floor1), checks)
        assertTrue(floor1.isSelected)
        assertTrue(floor1.children!!.all { it.isSelected && it.children.orEmpty().all { c -> c.isSelected } })
        // getAllSelected lists the checked groups in tree order, and Floor 2, never checked, is
        // absent.
        assertEquals(listOf("Floor 1", "Hall", "Hall east", "Kitchen"), view.getAllSelected().map { it.groupName })

        // unchecking the group leaves its children as they were
        recycler.getChildAt(0).performClick()
        assertFalse(floor1.isSelected)
        // Unchecking does not cascade: the children stay selected.
        assertTrue(floor1.children!!.all { it.isSelected })
    }
}
