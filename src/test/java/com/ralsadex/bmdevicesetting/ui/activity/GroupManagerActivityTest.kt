/*
 * Robolectric tests of the group manager page against the backend fake held by `DeviceListRule`,
 * whose seeded state has two top-level groups, Floor 1 and Floor 2. Each test opens the page,
 * waits for the tree's row count, then adds, renames or deletes groups through the page's dialogs.
 * It checks both `backend.state.groups` and the rows the tree shows. `addGroup` fills in and
 * submits the newest `AddGroupDialog`, and the row helpers look rows up by name in the tree's
 * recycler. Two tests build the activity directly, so that a recreate can check which dialogs come
 * back.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.State
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.shownRowNamed
import com.comm.viewmodel.ToolbarViewModel
import com.ralsadex.bmdevicesetting.viewmodel.GroupManagerViewModel
import com.ralsadex.bmdevicesetting.R as DeviceSettingR
import com.syroza.mibemex.dialog.AddGroupDialog
import com.syroza.mibemex.dialog.GroupEditNameDialog
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class GroupManagerActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /**
     * First backend group with that name, or null. Used to check what the backend kept after each
     * action.
     */
    private fun group(name: String): State.Group? = backend.state.groups.firstOrNull { it.name == name }

    /** The Me tab's group manager entry. */
    private fun openGroupManager(): GroupManagerActivity {
        RouteNavigator.instance.build("/devicesetting/groupmanager").navigate(RuntimeEnvironment.getApplication())
        return DeviceListHost.follow(GroupManagerActivity::class.java)
    }

    /** The tree's row that shows the group's name as the page lays it out, the name with room on the screen. */
    private fun row(page: GroupManagerActivity, name: String): View =
        shownRowNamed(page.binding.vGroup.mBindingV.popupRecyclerView, com.dranelix.R.id.tv_first_name, name)

    /** Whether the page's last loaded list holds a group of that name, at any level. */
    private fun listed(page: GroupManagerActivity, name: String) =
        ViewModelProvider(page)[GroupManagerViewModel::class.java].data?.getAllChildGroup().orEmpty()
            .any { it.groupName == name }

    /**
     * Counts the adapter's items, the rows the tree renders, not the backend's groups.
     */
    private fun rows(page: GroupManagerActivity) = page.binding.vGroup.mBindingV.popupRecyclerView.adapter!!.itemCount

    /**
     * Idles first so the dialog opened by the previous tap is added. `last` takes the newest,
     * since a refused dialog may still be there.
     */
    private fun addGroup(page: GroupManagerActivity, name: String): AddGroupDialog {
        AppHost.idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<AddGroupDialog>().last()
        dialog.mBinding.edtGroupName.setText(name)
        dialog.mBinding.tvDone.performClick()
        return dialog
    }

    @Test
    fun groupsAreCreatedAtTheTopAndUnderAGroupRenamedAndDeleted() {
        val page = openGroupManager()
        // The two seeded groups.
        DeviceDataHost.await("the groups listed") { rows(page) == 2 }

        // a first-level group
        AppHost.tap(page.binding.btnAddGroup)
        addGroup(page, "Floor 3")
        DeviceDataHost.await("the new group listed") { rows(page) == 3 }
        // No parent id means the group sits at the top level.
        assertNull(group("Floor 3")!!.parentId)

        // a subgroup of Floor 1, from its row's add button
        AppHost.tap(row(page, "Floor 1").findViewById(com.dranelix.R.id.iv_first_add))
        addGroup(page, "Room 101")
        DeviceDataHost.await("the subgroup created") { group("Room 101") != null }
        // The expected parent id is that of the seeded Floor 1.
        assertEquals("30001", group("Room 101")!!.parentId)
        // the page reloads its list after an add: that reload, answered late, would undo the rename below
        DeviceDataHost.await("the list reloaded with the subgroup") { listed(page, "Room 101") }

        // renamed from its row's edit button
        AppHost.tap(row(page, "Floor 3").findViewById(com.dranelix.R.id.iv_first_edit_name))
        AppHost.idle()
        val rename = page.supportFragmentManager.fragments.filterIsInstance<GroupEditNameDialog>().last()
        rename.mBinding.edit.setText("Floor 3A")
        rename.mBinding.rightBtn.performClick()
        DeviceDataHost.await("the group renamed") { group("Floor 3A") != null }
        DeviceDataHost.await("the row renamed") {
            // The renamed row appears only after the page redraws, so the lookup is retried until
            // it stops throwing.
            runCatching { row(page, "Floor 3A") }.isSuccess
        }

        // deleted in edit mode: tick it, delete, confirm
        assertFalse(page.binding.btnDelete.isShown)
        val title = ViewModelProvider(page)[ToolbarViewModel::class.java].titleLiveData.value!!
        // Calls the title bar's right action directly, which puts the page in edit mode.
        title.rightListener!!.onClick(page.binding.root)
        AppHost.idle()
        AppHost.tap(row(page, "Floor 3A"))
        AppHost.tap(page.binding.btnDelete)
        AppHost.idle()
        // The confirm dialog is taken as the last fragment added; the cast fails if something else
        // was added after it.
        val confirm = page.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        confirm.requireDialog().findViewById<View>(com.mibemex.R.id.right_btn).performClick()
        DeviceDataHost.await("the group deleted") { group("Floor 3A") == null }
        DeviceDataHost.await("the list without it") { runCatching { row(page, "Floor 3A") }.isFailure }
        // Only the deleted group is gone; the subgroup under Floor 1 is kept.
        assertEquals(listOf("Floor 1", "Floor 2", "Room 101"), backend.state.groups.map { it.name })
    }

    @Test
    fun withNoGroupsThePagesEmptyStateAddsTheFirst() {
        // The groups are cleared before the page opens, so its first load is empty.
        backend.state.groups.clear()
        val page = openGroupManager()
        // the empty state's view, shown in place of the page
        val states = page.mLoadService.loadLayout
        // Among the load layout's children, the empty state is the shown one that holds
        // `iv_empty`.
        val empty = { (0 until states.childCount).map { states.getChildAt(it) }
            .firstOrNull { it.isShown && it.findViewById<View>(DeviceSettingR.id.iv_empty) != null } }
        DeviceDataHost.await("the empty state") { empty() != null }

        AppHost.tap(empty()!!.findViewById(DeviceSettingR.id.btn_add_group))
        addGroup(page, "Floor 1")
        // After the first add, the tree replaces the empty state and shows one row.
        DeviceDataHost.await("the group listed") { page.binding.vGroup.isShown && rows(page) == 1 }
        assertNull(group("Floor 1")!!.parentId)
    }

    @Test
    fun aNameTakenAtTheSameLevelIsRefusedButTakesUnderAnotherGroupAndABlankNameCannotBeSent() {
        val page = openGroupManager()
        DeviceDataHost.await("the groups listed") { rows(page) == 2 }

        AppHost.tap(page.binding.btnAddGroup)
        val taken = addGroup(page, "Floor 2")
        DeviceDataHost.await("refused") {
            DeviceListHost.lastToast() == page.getString(com.ZalleNia.R.string.txt_group_name_repeat_try_again)
        }
        // The refused name added no group.
        assertEquals(1, backend.state.groups.count { it.name == "Floor 2" })
        // the dialog stays for another name
        assertEquals(true, taken.isAdded)
        // Dismissed so it does not stay over the page while the row below is tapped.
        taken.dismiss()

        // the same name under Floor 1 is another level
        AppHost.tap(row(page, "Floor 1").findViewById(com.dranelix.R.id.iv_first_add))
        addGroup(page, "Floor 2")
        // A second Floor 2 now exists, one level down.
        DeviceDataHost.await("the subgroup created") { backend.state.groups.count { it.name == "Floor 2" } == 2 }

        // blank: the dialog's done stays off (the add entry takes taps again 300 ms after one)
        DeviceDataHost.await("the add entry tappable") { page.binding.btnAddGroup.isClickable }
        AppHost.tap(page.binding.btnAddGroup)
        AppHost.idle()
        val blank = page.supportFragmentManager.fragments.filterIsInstance<AddGroupDialog>().last()
        // Spaces alone count as blank, so done stays disabled.
        blank.mBinding.edtGroupName.setText("   ")
        assertFalse(blank.mBinding.tvDone.isEnabled)
    }

    @Test
    fun theAddSheetShownWhenTheScreenIsRecreatedIsClosed() {
        // Built directly rather than through the router, so the controller can recreate it.
        val controller = Robolectric.buildActivity(GroupManagerActivity::class.java).setup()
        DeviceDataHost.await("the groups listed") { rows(controller.get()) == 2 }
        AppHost.tap(controller.get().binding.btnAddGroup)
        AppHost.idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<AddGroupDialog>().size)
        // After `recreate`, `controller.get()` returns a new activity, so each check below reads
        // through the controller.
        controller.recreate()
        AppHost.idle()
        DeviceDataHost.await("the groups listed again") { rows(controller.get()) == 2 }
        // The add sheet is not brought back with the recreated screen.
        assertEquals(0, controller.get().supportFragmentManager.fragments.filterIsInstance<AddGroupDialog>().size)
    }
}
