/*
 * Tests the Devices tab's list fragment on a Robolectric runtime against the rule's backend. The
 * tests set the backend's device state before opening the tab and read it back after taps. Each
 * test reaches the fragment in one of three ways: through DeviceListHost, through the home
 * screen's second tab, or through a freshly built DeviceTabActivity. It then waits until the list
 * and its refresh have settled before working the cards, tab counts, filter bar, edit mode's group
 * sheets or the empty page. Requests are checked by parsing the JSON body of the backend's last
 * call to a path, and broker reports show cards following a device's state.
 */
package com.ralsadex.bmdevice.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.State
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.DeviceTabActivity
import com.ralsadex.bmdevice.shownRowNamed
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevice.ui.adapter.DeviceViewHolder
import com.ralsadex.bmdevice.ui.dialog.CopyGroupDialog
import com.ralsadex.bmdevice.ui.dialog.RemoveGroupDialog
import com.ralsadex.bmdevice.ui.view.DeviceBottomEditView
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel
import com.ralsadex.bmproject.ProjectHost
import com.ralsadex.bmproject.home
import com.ralsadex.bmproject.tab
import com.ralsadex.bmdeviceui.databinding.ItemDeviceListBinding
import com.ralsadex.bmdeviceui.databinding.ItemDialogRemoveGroupBinding
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.syroza.mibemex.dialog.AddGroupDialog
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DeviceFragmentTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /**
     * The backend's own record of a device. first throws if no device has the id, and edits here
     * change what later list responses carry.
     */
    private fun device(id: String): State.Device = backend.state.devices.first { it.deviceId == id }

    private fun adapter(tab: DeviceFragment) = tab.mBinding.recyclerView.adapter as DeviceAdapter

    private fun shown(tab: DeviceFragment) = adapter(tab).data.map { it.deviceId }

    /** The list shows [ids] and its refresh is over, so the next tap reaches the page, not the refresh layout. */
    private fun awaitList(tab: DeviceFragment, ids: List<String>) =
        DeviceDataHost.await("the list shows $ids") { shown(tab) == ids && tab.mBinding.smartRefreshLayout.state == RefreshState.None }

    private fun card(tab: DeviceFragment, id: String): ItemDeviceListBinding {
        val list: RecyclerView = tab.mBinding.recyclerView
        list.measure(0, 0)
        // A 6000-tall layout gives every card in these lists a row. The position is the id's index
        // in the adapter data, so an id that is not shown gives -1, a null holder and a failing
        // cast.
        list.layout(0, 0, 1080, 6000)
        return (list.findViewHolderForAdapterPosition(shown(tab).indexOf(id)) as DeviceViewHolder).binding
    }

    /** The card whose name shows [name] as the tab lays it out, the name with room on the screen. */
    private fun shownCard(tab: DeviceFragment, name: String): ItemDeviceListBinding {
        val list: RecyclerView = tab.mBinding.recyclerView
        // Goes from the laid-out row view back to its holder to reach the card's binding.
        return (list.getChildViewHolder(shownRowNamed(list, com.ralsadex.bmdeviceui.R.id.device_name, name)) as DeviceViewHolder).binding
    }

    /** Edit mode switched on from the title bar: its bottom bar. */
    private fun editBar(tab: DeviceTabActivity): DeviceBottomEditView {
        // Tapping the title bar's select switches on edit mode. The bottom bar is then found by
        // its tag under the activity's content view, not inside the fragment's layout.
        tab.fragment.mBinding.layoutTitleBar.tvSelect.performClick()
        AppHost.idle()
        return tab.findViewById<ViewGroup>(android.R.id.content)
            .findViewWithTag(DeviceFragment.DEVICE_BOTTOM_EDITVIEW_TAG)
    }

    /**
     * The body of the most recent device list request, used to check the filters the tab sent.
     */
    private fun lastListBody() =
        JsonParser.parseString(backend.lastRequest("/ac-commerce/app/device/list").body).asJsonObject

    @Test
    fun theDevicesTabListsTheProjectsDevicesWithTheStateTheyReport() {
        // Set on the backend before the tab opens, so the first list response already carries
        // these switch states and the offline flag.
        device("40001").properties["powerSwitch"] = 1
        device("40002").properties["powerSwitch"] = 0
        device("40003").online = false
        val tab = DeviceListHost.openDevicesTab()

        awaitList(tab.fragment, listOf("40001", "40002", "40003", "40004"))
        // The facade list call carries the project id 20001 as a header.
        assertEquals("20001", backend.lastRequest("/ac-commerce/app/facade/device/list/v2").header("projectId"))
        assertEquals(1, card(tab.fragment, "40001").deviceSwitch.currentStatus)
        assertEquals(0, card(tab.fragment, "40002").deviceSwitch.currentStatus)
        // the offline device shows its state and no switch
        val offline = card(tab.fragment, "40003")
        assertEquals(View.VISIBLE, offline.deviceState.visibility)
        assertEquals(View.GONE, offline.deviceSwitch.visibility)
        val tabs = tab.fragment.mBinding.tabView.mBindingV
        // Four devices in all and one offline (40003), shown in the tab's count labels.
        DeviceDataHost.await("the counts shown") { tabs.tvAllDeviceNum.text == "(4)" }
        assertEquals("(1)", tabs.tvOfflineNum.text)

        // a device reports over the broker: its card follows
        DeviceDataHost.broker().report(device("40002"), mapOf("powerSwitch" to 1))
        // 40002 was listed with powerSwitch 0; the pushed 1 must reach its card with no further
        // taps.
        DeviceDataHost.await("the card switched on") { card(tab.fragment, "40002").deviceSwitch.currentStatus == 1 }

        // the offline tab asks for offline devices only
        tabs.llytOffline.performClick()
        awaitList(tab.fragment, listOf("40003"))
        // The offline tab sends deviceStatus 3 in the list body, and only 40003 comes back.
        assertEquals(3, lastListBody()["deviceStatus"].asInt)
    }

    @Test
    fun aCardsSwitchSetsTheDeviceAndTheCardTakesTheStateTheDeviceReportsBack() {
        device("40002").properties["powerSwitch"] = 0
        val tab = DeviceListHost.openDevicesTab()
        awaitList(tab.fragment, listOf("40001", "40002", "40003", "40004"))
        // the list subscribed the devices' topics, so reports come in
        DeviceDataHost.await("the property topic subscribed") {
            DeviceDataHost.subscribed.contains("/sys/pk-vrf-indoor/40002/thing/event/property/post")
        }

        // Lobby AC is 40002's card. The wait for its property topic comes first so the device's
        // report back reaches the list; otherwise the last wait here would time out.
        AppHost.tap(shownCard(tab.fragment, "Lobby AC").deviceSwitch)

        DeviceDataHost.await("the device switched on") { device("40002").properties["powerSwitch"].toString() == "1" }
        // The property set request names the device and carries powerSwitch 1 as the first entry
        // of its params array.
        val set = JsonParser.parseString(backend.lastRequest("/ac-commerce/app/device/property/set").body).asJsonObject
        assertEquals("40002", set["deviceId"].asString)
        assertEquals(1, set["params"].asJsonArray[0].asJsonObject["powerSwitch"].asInt)
        DeviceDataHost.await("the card shows it on") {
            card(tab.fragment, "40002").deviceSwitch.currentStatus == 1 &&
                adapter(tab.fragment).data.first { it.deviceId == "40002" }.identifiers!!
                    .first { it.identifier == "powerSwitch" }.value.toString().toDouble() == 1.0
        }
    }

    @Test
    fun theFilterBarNarrowsTheListByCategoryThenSystemThenGroupAllAtOnce() {
        // A gateway 41000 of category MCC with three MCCIN indoor units under it: systems 1, 2 and
        // 1, groups 30001, 30002 and 30002.
        DeviceListHost.addDevice(backend, "41000", "MCC", "Roof gateway")
        DeviceListHost.addDevice(backend, "41001", "MCCIN", "Hall unit", parent = "41000", system = "1", group = "30001")
        DeviceListHost.addDevice(backend, "41002", "MCCIN", "Shop unit", parent = "41000", system = "2", group = "30002")
        DeviceListHost.addDevice(backend, "41003", "MCCIN", "Store unit", parent = "41000", system = "1", group = "30002")
        // the Devices tab of the home screen
        val home = ProjectHost.openHomeTab()
        home.home.mBinding.tlHome.getTabAt(1)!!.view.performClick()
        AppHost.idle()
        // The fragment is taken from the home activity, so the filters are tested as the home
        // screen hosts them.
        val tab = home.tab<DeviceFragment>()
        awaitList(tab, listOf("40001", "40002", "40003", "40004", "41000", "41001", "41002", "41003"))
        val filter = tab.mBinding.fliterView

        // category: the indoor units of a gateway (the first category), each row read by its name shown with room
        AppHost.tap(filter.mBindingV.llytCategory)
        // The dialog and its category popup exist only after the tap on the category button; the
        // !! fails otherwise.
        val categories = filter.mGroupDialog!!.listCategoryPopupView!!
        AppHost.tap(shownRowNamed(categories.mBindingV.popupRecyclerView, com.ralsadex.bmdeviceui.R.id.tv_listpopu_name, "MCC devices"))
        AppHost.tap(categories.mBindingV.btnPopupConfirm)
        // The gateway and the four starting devices drop out, and the request asks for category
        // MCCIN.
        awaitList(tab, listOf("41001", "41002", "41003"))
        assertEquals("MCCIN", lastListBody()["categories"].asJsonArray[0].asString)

        // system: the gateway's system 1 (its second row, below the gateway)
        AppHost.tap(filter.mBindingV.llytSystem)
        val systems = filter.mGroupDialog!!.listSystemPopupView!!
        val systemRows = systems.mBindingV.popupGroupView.mBindingV.popupRecyclerView
        // Only looked up, not tapped: the system rows are headed by the gateway's name.
        shownRowNamed(systemRows, com.dranelix.R.id.tv_first_name, "Roof gateway")
        AppHost.tap(shownRowNamed(systemRows, com.dranelix.R.id.tv_third_name, "System 1"))
        AppHost.tap(systems.mBindingV.btnPopupConfirm)
        // System 1 keeps 41001 and 41003. The body maps parent 41000 to system "1" and still
        // carries the category.
        awaitList(tab, listOf("41001", "41003"))
        val body = lastListBody()
        assertEquals("1", body["parentDeviceSystemMap"].asJsonObject["41000"].asJsonArray[0].asString)
        assertEquals("MCCIN", body["categories"].asJsonArray[0].asString)

        // group: Floor 2 (the second first-level group), on top of category and system
        AppHost.tap(filter.mBindingV.llytGroup)
        val groups = filter.mGroupDialog!!.groupPopupView!!
        AppHost.tap(shownRowNamed(groups.mBindingV.popupGroupView.mBindingV.popupRecyclerView, com.dranelix.R.id.tv_first_name, "Floor 2"))
        AppHost.tap(groups.mBindingV.btnPopupConfirm)
        // Adding group 30002 leaves only 41003, the one unit in both system 1 and Floor 2; 41002
        // is in Floor 2 but in system 2.
        awaitList(tab, listOf("41003"))
        // The body's groupIds holds only 30002, Floor 2's id.
        assertEquals(30002, lastListBody()["groupIds"].asJsonArray.single().asInt)
        // the filters are kept for the next time the tab opens
        assertNotEquals(null, ViewModelProvider(home)[DeviceListViewModel::class.java].appMmkv.getString("sel_groupIds"))
    }

    @Test
    fun inEditModeTheChosenDevicesAreCopiedIntoAGroupAndTakenOutOfTheirGroups() {
        val tab = DeviceListHost.openDevicesTab()
        awaitList(tab.fragment, listOf("40001", "40002", "40003", "40004"))

        // edit mode: the bottom bar asks for a pick first; choose the first card and open its copy
        val bar = editBar(tab)
        // With nothing picked, control is refused with a toast.
        AppHost.tap(bar.mBindingV.tvControl)
        assertEquals("Select devices first", DeviceListHost.lastToast())
        AppHost.tap(shownCard(tab.fragment, "Meeting Room AC").root)
        AppHost.tap(bar.mBindingV.tvCopyGroup)
        // The sheet is attached to the activity's fragment manager; last() takes the newest if
        // several are attached.
        val copy = tab.supportFragmentManager.fragments.filterIsInstance<CopyGroupDialog>().last()
        val groups = copy.mBinding.vGroup.mBindingV.popupRecyclerView
        // Two first-level groups exist, Floor 1 and Floor 2.
        DeviceDataHost.await("the groups listed") { groups.adapter!!.itemCount == 2 }
        // its new-group entry opens the add dialog
        AppHost.tap(copy.mBinding.llytAddGroup)
        // single() also checks that the tap opened exactly one add dialog before it is dismissed.
        tab.supportFragmentManager.fragments.filterIsInstance<AddGroupDialog>().single().dismiss()
        shownRowNamed(groups, com.dranelix.R.id.tv_first_name, "Floor 1")
        AppHost.tap(shownRowNamed(groups, com.dranelix.R.id.tv_first_name, "Floor 2"))
        AppHost.tap(copy.mBinding.btnConfirm)

        // 40001 was already in 30001; the copy adds 30002 without taking it out of 30001.
        DeviceDataHost.await("copied into Floor 2") { device("40001").groupIds == setOf("30001", "30002") }
        val sent = JsonParser.parseString(backend.lastRequest("/ac-commerce/app/device/group/update").body).asJsonObject
        assertEquals("40001", sent["deviceIds"].asJsonArray.single().asString)
        // Only the chosen group is sent, not the group the device was already in.
        assertEquals(30002, sent["groupIds"].asJsonArray.single().asInt)

        // out of every group it is in
        AppHost.tap(bar.mBindingV.tvRemoveGroup)
        val remove = tab.supportFragmentManager.fragments.filterIsInstance<RemoveGroupDialog>().last()
        DeviceDataHost.await("its groups shown") { remove.mBinding.btnConfirm.isEnabled }
        // The one picked device's row lists both its groups, joined with 、 on screen.
        assertEquals(2, remove.adapter.data.single().groups!!.size)
        assertEquals("Floor 1、Floor 2", removeRow(remove, "Meeting Room AC").tvDeviceGroup.let(AppHost::words))
        AppHost.tap(remove.mBinding.btnConfirm)
        DeviceDataHost.await("out of its groups") { device("40001").groupIds.isEmpty() }
        // Only the picked device loses its groups; 40002 stays in 30001.
        assertEquals(setOf("30001"), device("40002").groupIds)

        // two picked: the sheet lists each as a row of its own, with its groups
        AppHost.tap(shownCard(tab.fragment, "Lobby AC").root)
        // The earlier tap leaves Remove unclickable for a while, and a tap before it is clickable
        // again would do nothing.
        DeviceDataHost.await("the bar's guard lets Remove be tapped again") { bar.mBindingV.tvRemoveGroup.isClickable }
        AppHost.tap(bar.mBindingV.tvRemoveGroup)
        // Meeting Room AC is still picked, so this sheet has a row for each of the two devices.
        val removeTwo = tab.supportFragmentManager.fragments.filterIsInstance<RemoveGroupDialog>().last()
        DeviceDataHost.await("both devices' groups shown") { removeTwo.mBinding.btnConfirm.isEnabled }
        assertEquals("No groups", removeRow(removeTwo, "Meeting Room AC").tvDeviceGroup.let(AppHost::words))
        assertEquals("Floor 1", removeRow(removeTwo, "Lobby AC").tvDeviceGroup.let(AppHost::words))
        AppHost.tap(removeTwo.mBinding.btnConfirm)
        DeviceDataHost.await("the second out of its group") { device("40002").groupIds.isEmpty() }
    }

    @Test
    fun theGroupSheetsShownWhenTheScreenIsRecreatedComeBack() {
        // Each sheet type runs on a newly built activity, so the two cases share no fragment
        // manager.
        for (sheet in listOf(CopyGroupDialog::class.java, RemoveGroupDialog::class.java)) {
            val controller = Robolectric.buildActivity(DeviceTabActivity::class.java).setup()
            val tab = controller.get()
            awaitList(tab.fragment, listOf("40001", "40002", "40003", "40004"))
            val bar = editBar(tab)
            AppHost.tap(shownCard(tab.fragment, "Meeting Room AC").root)
            AppHost.tap(if (sheet == CopyGroupDialog::class.java) bar.mBindingV.tvCopyGroup else bar.mBindingV.tvRemoveGroup)
            // Recreation rebuilds the activity and its fragment manager restores the open sheet; a
            // count of exactly one shows it is not added twice.
            controller.recreate()
            AppHost.idle()
            assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance(sheet).size)
        }
    }

    @Test
    fun aProjectWithoutDevicesOffersToAddOne() {
        // With the backend's devices cleared, the list comes back empty.
        backend.state.devices.clear()
        val tab = DeviceListHost.openDevicesTab()
        val empty = tab.fragment.mBinding.deviceAllNo
        DeviceDataHost.await("the no-device page") { empty.root.isShown }
        assertEquals("No devices", empty.tvNpDevice.text.toString())
        assertEquals("Tap Add device to add one", empty.tvNpDeviceTip.text.toString())
        // The empty page's image is set.
        assertNotNull(empty.ivError.drawable)

        AppHost.tap(empty.btnAddDevice)
        // Robolectric records the add-device start instead of running it.
        DeviceDataHost.await("adding a device opened") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
                AddDeviceActivity::class.java.name
        }
    }

    /** The remove sheet's row of the device whose name shows with room on the screen. */
    private fun removeRow(remove: RemoveGroupDialog, name: String) = ItemDialogRemoveGroupBinding.bind(
        shownRowNamed(remove.mBinding.recyclerView, com.ralsadex.bmdeviceui.R.id.tv_device_name, name))
}
