/*
 * Drives the Home tab, ProjectFragment inside HomeActivity, under Robolectric against the Backend
 * that ProjectHost prepares, using a tall screen so the dashboard's lists lay out. Each test opens
 * the tab and polls until the asynchronous loads fill the cards. It then reads texts from bound
 * views and laid-out RecyclerView rows, taps views and catches the Intents the app starts, or
 * changes the backend's state and asks a view model to reload. @Before makes every seeded schedule
 * repeat daily, and @After restores what ProjectHost saved, so each test starts from the same
 * projects, devices, faults, schedules, shortcuts, bills, energy and weather.
 */
package com.ralsadex.bmproject.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.DeviceRoutes
import backend.MqttBroker
import backend.ProjectRoutes
import backend.ScheduleRoutes
import backend.ShortcutRoutes
import backend.State
import com.google.gson.JsonParser
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevice.ui.fragment.DeviceFragment
import com.ralsadex.bmdevice.ui.view.DeviceBottomEditView
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmproject.ProjectHost
import com.ralsadex.bmproject.fragment
import com.ralsadex.bmproject.home
import com.ralsadex.bmproject.tab
import com.ralsadex.bmproject.databinding.BmprojectFragmentProjectBinding
import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import com.ralsadex.bmproject.model.bean.SchedulesInfo
import com.ralsadex.bmproject.ui.adapter.FaultAdapter
import com.ralsadex.bmproject.ui.adapter.ProjectListAdapter
import com.ralsadex.bmproject.ui.adapter.QuickControlListAdapter
import com.ralsadex.bmproject.ui.adapter.ScheduleAdapter
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmproject.ui.dialog.ProjectListDialog
import com.ralsadex.bmproject.viewmodel.HomeProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.schedule.ScheduleHost
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.velraria.startup.DeviceDataHost
import com.velraria.viewmodel.AppProjectViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.syroza.mibemex.dialog.AnimDialog
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ProjectFragmentTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = ProjectHost.start()
        // both seeded schedules run every day, so today's list does not hang on the weekday
        ScheduleRoutes.schedules(backend.state).forEach { it.addProperty("repeatRule", 2) }
    }

    @After
    fun stop() = ProjectHost.stop()

    /**
     * All waits in these tests use DeviceDataHost.await with the same limit of 20.
     */
    private fun await(what: String, condition: () -> Boolean) = DeviceDataHost.await(what, 20, condition)

    private fun texts(view: View) = ScheduleHost.texts(view)

    /** The rows of a list on the home page, laid out as the page shows them. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measures the list at 1000 px wide and at most 3000 px tall, then lays it out so that
        // view holders exist; a row outside that height has no holder, and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }

    /** Taps a view and returns the activity the app asked for. */
    private fun opens(view: View): Intent {
        // Empties the queue of started activities, so the one read afterwards is the one this tap
        // caused.
        while (shadowOf(app).nextStartedActivity != null) Unit
        view.performClick()
        var started: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is kept as soon as one
        // appears.
        await("a page started") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * True only when every card has data: a temperature, energy other than "--", an online rate, a
     * visible bill, and a first entry of its bean type in the quick-control, fault and schedule
     * lists.
     */
    private fun filled(b: BmprojectFragmentProjectBinding) =
        b.layoutWeather.tvTemperature.text.isNotEmpty() && b.layoutEnergy.tvTodayValue.text != "--" &&
            b.layoutState.tvOnlineRate.text.isNotEmpty() && b.layoutInvoice.layoutItem.root.visibility == View.VISIBLE &&
            (b.layoutQuickControl.rvControl.adapter as QuickControlListAdapter).data.firstOrNull() is QuickControlBean &&
            (b.layoutFault.rvFault.adapter as FaultAdapter).data.firstOrNull() is HomeFaultInfo &&
            (b.layoutExeSchedule.rvSchedule.adapter as ScheduleAdapter).data.firstOrNull() is SchedulesInfo

    /**
     * The application-scoped project view model, used to switch the current project or to ask it
     * to reload.
     */
    private fun projects() = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]

    /** The Home tab shows the current project's state, weather, quick controls, energy, faults, schedules and bill; each card opens its page. */
    @Test
    fun theHomeTabShowsTheProjectsDashboardAndEachCardOpensItsPage() {
        val b = ProjectHost.openHomeTab().fragment.mBinding
        await("the dashboard filled") { filled(b) }

        assertEquals("Head Office", b.layoutTitleBar.tvProjectName.text.toString())
        assertEquals("Singapore", b.layoutWeather.tvCity.text.toString())
        assertEquals("31℃", b.layoutWeather.tvTemperature.text.toString())
        // The weather is requested by the project's city.
        assertEquals("city=Singapore", backend.lastRequest("/ac-commerce/app/index/weather").query)
        // Counts of normal, offline, closed and faulty devices: all four seeded devices are
        // normal, so the online rate is 4 of 4, 100%.
        assertEquals(listOf("4", "0", "0", "0"), listOf(b.layoutState.svNormal, b.layoutState.svOffline, b.layoutState.svClose, b.layoutState.svFault)
            .map { it.findViewById<TextView>(com.ralsadex.bmproject2.R.id.tv_data).text.toString() })
        assertEquals("100%", b.layoutState.tvOnlineRate.text.toString())
        assertEquals(listOf("128.6", "2350.4"), listOf(b.layoutEnergy.tvTodayValue.text.toString(), b.layoutEnergy.tvMonthValue.text.toString()))
        // the faults still going on, newest first, with their level
        assertEquals(listOf("Meeting Room AC-Room temperature sensor fault", "Roof outdoor unit-Communication lost", "Office AC-Fan motor stalled"), rows(b.layoutFault.rvFault))
        // A fault row reads device-description, then its level text, then a third text.
        assertEquals(listOf("Meeting Room AC-Room temperature sensor fault", "Serious fault", "E1"), texts(row(b.layoutFault.rvFault, 0)))
        assertEquals("General fault", texts(row(b.layoutFault.rvFault, 2))[1])
        // today's schedules by the time they switch on
        assertEquals(listOf("Office hours", "Weekend warm-up"), rows(b.layoutExeSchedule.rvSchedule))
        // There are two spaces between the on time and the off time.
        assertEquals("on 08:00  off 18:00", texts(row(b.layoutExeSchedule.rvSchedule, 0))[1])
        assertEquals(listOf("All on, cooling"), rows(b.layoutQuickControl.rvControl))
        assertEquals("2025-03", b.layoutInvoice.layoutItem.tvTitle.text.toString())

        opens(b.layoutFault.tvMore).run {
            assertEquals("com.ralsadex.bmfault.ui.activity.FaultMainActivity", component!!.className)
            // The More link passes the project with faultPageType 2; a row passes its fault id
            // with 1. Row 1 is f-5003.
            assertEquals("20001" to 2, getStringExtra("projectId") to getIntExtra("faultPageType", 0))
        }
        opens(row(b.layoutFault.rvFault, 1)).run {
            assertEquals("com.ralsadex.bmfault.ui.activity.FaultMainActivity", component!!.className)
            assertEquals("f-5003" to 1, getStringExtra("faultId") to getIntExtra("faultPageType", 0))
        }
        assertEquals("com.ralsadex.schedule.ui.ScheduleHomeActivity", opens(b.layoutExeSchedule.tvMore).component!!.className)
        opens(row(b.layoutExeSchedule.rvSchedule, 0)).run {
            assertEquals("com.ralsadex.schedule.ui.AddScheduleActivity", component!!.className)
            val officeHours = ScheduleRoutes.schedules(backend.state).first { it["scheduleName"].asString == "Office hours" }
            // An existing schedule opens with pageType 1 and its id; the create button sends
            // pageType 0.
            assertEquals(1 to officeHours["id"].asString, getIntExtra("pageType", 0) to getStringExtra("scheduleId"))
        }
        assertEquals("com.ralsadex.bmquickcontrol.ui.activity.QuickControlMainActivity", opens(b.layoutQuickControl.tvMore).component!!.className)
        opens(b.layoutInvoice.tvMore).run {
            assertEquals("com.ralsadex.bminvoice.ui.InvoiceListActivity", component!!.className)
            assertEquals("20001", getStringExtra("projectId"))
        }
        opens(b.layoutInvoice.layoutItem.root).run {
            assertEquals("com.ralsadex.bminvoice.ui.InvoiceDetailActivity", component!!.className)
            // The bill row passes its billing id and its period.
            assertEquals("b-2503" to "2025-03", getStringExtra("billingId") to getStringExtra("period"))
        }
        assertEquals("com.ralsadex.bmmessage.ui.activity.MessageActivity", opens(b.layoutTitleBar.ivMessage).component!!.className)
        // the energy card: the panel page of its product, which no device has
        assertEquals("com.ralsadex.bmreact.DevControlRnActivity", opens(b.layoutEnergy.tvMore).component!!.className)
        // the title bar's "+": a menu to add a device or scan its code
        listOf("com.ralsadex.tsmart.confignet.auto.AddDeviceActivity", "com.ralsadex.bmqrcode.ui.IotScanActivity").forEachIndexed { i, page ->
            ScheduleHost.click(b.layoutTitleBar.ivButtonAddDevice)
            val menu = popupList()
            assertEquals(listOf("Add device", "Scan"), rows(menu))
            assertEquals(page, opens(row(menu, i)).component!!.className)
        }
    }

    /** The list of the popup menu the page shows (the last window opened). */
    private fun popupList(): RecyclerView {
        // The popup is a window of its own, outside the activity's views, so its root is fetched
        // from WindowManagerGlobal by reflection; the last root name is the window added last.
        val windows = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val names = ReflectionHelpers.callInstanceMethod<Array<String>>(windows, "getViewRootNames")
        val root = ReflectionHelpers.callInstanceMethod<View>(windows, "getRootView", ReflectionHelpers.ClassParameter.from(String::class.java, names.last()))
        return root.findViewById(com.ralsadex.bmproject2.R.id.pop_recycler)
    }

    /** A project chosen in the project list becomes the current one; the dashboard and the device list follow it. */
    @Test
    fun choosingAnotherProjectMovesTheDashboardAndTheDeviceListToIt() {
        // A second project in another city, with one device and its own weather, so that every
        // card can be seen to switch.
        ProjectRoutes.addProject(backend.state, "20002", "Branch Office", "8 Harbour Road", "Kuala Lumpur")
        backend.state.devices.add(State.Device("40101", "20002", null, "SPLIT", "pk-split", "Branch AC"))
        ProjectRoutes.weather(backend.state)["Kuala Lumpur"] = ProjectRoutes.weather("Rain", "10", "27")
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        val devices = home.tab<DeviceFragment>()
        val shownDevices = { (devices.mBinding.recyclerView.adapter as DeviceAdapter).data.map { it.deviceId } }
        await("the dashboard filled") { filled(b) }
        // Before the switch, the device list holds the four devices of project 20001 only.
        await("the device list") { shownDevices() == listOf("40001", "40002", "40003", "40004") }

        ScheduleHost.click(b.layoutTitleBar.tvProjectName)
        val dialog = ScheduleHost.dialog<ProjectListDialog>(home)
        await("both projects listed") { (dialog.mBinding.rvProject.adapter as ProjectListAdapter).data.map { it.id } == listOf("20001", "20002") }
        // Row 1 is the branch, with its number shown as P plus its id; its single device counts as
        // running, with none offline or faulty.
        assertEquals(listOf("Branch Office", "Project No. P20002", "8 Harbour Road", "Running", "1", "Offline", "0", "Fault", "0"),
            texts(row(dialog.mBinding.rvProject, 1)))
        ScheduleHost.click(row(dialog.mBinding.rvProject, 1))
        // Tapping a row only selects it; tvComplete confirms the choice.
        ScheduleHost.click(dialog.mBinding.tvComplete)

        await("the dashboard on the branch") { b.layoutTitleBar.tvProjectName.text.toString() == "Branch Office" && b.layoutWeather.tvTemperature.text.toString() == "27℃" }
        assertEquals("Kuala Lumpur", b.layoutWeather.tvCity.text.toString())
        // The choice is saved per user, under CURRENT_PROJECT followed by the user id.
        await("the choice saved") { backend.state.saved[DeviceRoutes.CURRENT_PROJECT + backend.state.users[0].userId] == "20002" }
        // Each card's request must carry the new projectId header.
        await("the branch's cards asked for") {
            listOf("/ac-commerce/app/shortcut/list", "/ac-commerce/app/fault/first-page/list", "/ac-commerce/app/energy/statistics/dash/system", "/ac-commerce/app/device/overview")
                .all { backend.lastRequest(it)?.header("projectId") == "20002" }
        }
        await("the device list on the branch") { shownDevices() == listOf("40101") }
    }

    /**
     * A quick control over every device of the project, run from the Home tab: each device
     * takes it and reports its new state; the card's batch-control button opens the device list to pick devices.
     */
    @Test
    fun aQuickControlRunFromTheHomeTabSetsEveryDeviceAndTheyReportTheirNewState() {
        val ids = listOf("40001", "40002", "40003", "40004")
        // A featured shortcut that turns power off for category ALL on all four devices; they all
        // start at powerSwitch 1, so the change shows.
        ShortcutRoutes.shortcuts(backend.state).add(JsonParser.parseString("""{"id":60100,"projectId":"20001","isFeatured":1,"sort":0,
            "shortcutName":"Everything off","remark":"","deviceIds":["40001","40002","40003","40004"],
            "categoryCommands":[{"category":"ALL","actionCommand":{"powerSwitch":0}}]}""").asJsonObject)
        backend.state.devices.forEach { it.properties["powerSwitch"] = 1 }
        val reports = CopyOnWriteArrayList<PropertyBean>()
        // Collects the property reports the devices publish; the list is thread-safe because the
        // listener writes it while the polling test reads it.
        IotMqttManager.addDeviceTopicListener(null, object : TopicListener<PropertyBean> {
            override fun onMessage(t: PropertyBean) {
                reports.add(t)
            }
        })
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        await("the quick controls") { (b.layoutQuickControl.rvControl.adapter?.itemCount ?: 0) == 2 }
        // Reports reach the listener only once the app has subscribed to each device's property
        // topic.
        await("the devices' topics subscribed") {
            backend.state.devices.all { DeviceDataHost.subscribed.contains(MqttBroker.propertyTopic(it)) }
        }

        ScheduleHost.click(row(b.layoutQuickControl.rvControl, 0))
        // right_btn confirms the dialog that the tap opened.
        ScheduleHost.click(ShadowDialog.getLatestDialog().findViewById(com.mibemex.R.id.right_btn))

        await("the quick control ran") { ShortcutRoutes.runs(backend.state).isNotEmpty() }
        // The single run sent commands to exactly the four devices.
        assertEquals(ids.toSet(), ShortcutRoutes.runs(backend.state).single().commandsByDevice.keys)
        assertTrue(backend.state.devices.all { it.properties["powerSwitch"] == 0 })
        await("every device reported it is off") {
            // The reported value is compared through its text as a double, so both 0 and 0.0
            // match.
            ids.all { id -> reports.any { it.deviceId == id && it.params?.get("powerSwitch")?.value.toString().toDouble() == 0.0 } }
        }
        // The fragment-scoped view model records that the run succeeded.
        assertEquals(true, ViewModelProvider(home.fragment)[HomeProjectViewModel::class.java].oneKeyControlResult.value)

        // the batch-control button: the home screen (a single task: the open one) on its Devices tab, in edit mode
        while (shadowOf(app).nextStartedActivity != null) Unit
        ScheduleHost.click(b.layoutQuickControl.btnBatchControl)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // The open HomeActivity is given the new intent through onNewIntent, which is protected
        // and so is called by reflection.
        ReflectionHelpers.callInstanceMethod<Unit>(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
        await("the Devices tab in edit mode") {
            // Tab 1 is Devices, and the device list's view model must be in edit mode.
            home.home.mBinding.tlHome.selectedTabPosition == 1 && ViewModelProvider(home)[DeviceListViewModel::class.java].inEditMode.value == true
        }
        // its edit bar's actions read as words
        val bar = home.findViewById<ViewGroup>(android.R.id.content)
            .findViewWithTag<DeviceBottomEditView>(DeviceFragment.DEVICE_BOTTOM_EDITVIEW_TAG).mBindingV
        assertEquals(listOf("Control", "Copy to group", "Remove from group"),
            listOf(bar.tvControl, bar.tvCopyGroup, bar.tvRemoveGroup).map { AppHost.words(it) })
    }

    /**
     * The energy card: the stand-in's figures; each change without its sign, green with the
     * decrease mark when it fell or stayed ("0"), red with the increase mark when it rose; no
     * change row when the earlier period has no data; no card for a project without meters.
     */
    @Test
    fun theEnergyCardShowsTheFiguresAndTheirChangeOnlyForProjectsWithMeters() {
        val home = ProjectHost.openHomeTab()
        val e = home.fragment.mBinding.layoutEnergy
        // 128.6 is today's seeded figure, so the card has loaded.
        await("the energy card") { e.tvTodayValue.text.toString() == "128.6" }
        val green = home.getColor(com.dallatec.R.color.color_66CC66)
        val red = home.getColor(com.dallatec.R.color.color_FC2727)
        // 128.6 kWh today against 140.2 yesterday; 2350.4 this month against 2210.0
        assertEquals(listOf("8.3%", "6.4%"), listOf(e.ivTodayCompareValue.text.toString(), e.ivMoneyCompareValue.text.toString()))
        // Today fell by 11.6 of 140.2, which rounds to 8.3%, so it is green with the decrease
        // icon; the month rose by 140.4 of 2210.0, which rounds to 6.4%, so it is red with the
        // increase icon.
        assertEquals(listOf(green, red), listOf(e.ivTodayCompareValue.currentTextColor, e.ivMoneyCompareValue.currentTextColor))
        assertEquals(listOf(com.ralsadex.bmproject2.R.drawable.ic_decrease, com.ralsadex.bmproject2.R.drawable.ic_increase),
            listOf(e.ivTodayCompareIc, e.ivMoneyCompareIc).map { shadowOf(it.drawable).createdFromResId })

        val model = ViewModelProvider(home.fragment)[HomeProjectViewModel::class.java]
        // The arguments are today, yesterday, month and last month: equal days give a change of 0,
        // shown in green, and a null last month hides the month row.
        ProjectRoutes.energy(backend.state)["20001"] = ProjectRoutes.Energy(140.2, 140.2, 2350.4, null)
        // Asks the view model to fetch project 20001's figures again.
        model.getDashSystem("20001")
        await("the new figures") { e.tvTodayValue.text.toString() == "140.2" }
        assertEquals("0" to green, e.ivTodayCompareValue.text.toString() to e.ivTodayCompareValue.currentTextColor)
        assertEquals(View.GONE, e.llMonthCompare.visibility)
        assertEquals(home.getString(com.ZalleNia.R.string.txt_compare_month_empty), e.tvCompareMonthText.text.toString())

        // With no energy entry for the project, the card is hidden altogether.
        ProjectRoutes.energy(backend.state).remove("20001")
        model.getDashSystem("20001")
        await("no energy card") { e.root.visibility == View.GONE }
    }

    /**
     * Which cards show: all of them for a running project with devices; weather and the add-device
     * card for one without devices; the stopped notice alone for a stopped project; for a banned
     * user, the no-project page without the title bar.
     */
    @Test
    fun theCardsShownFollowTheProjectsState() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        // Each card's visibility in a fixed order, ending with the no-project page and the title
        // bar, so a whole layout compares as one list.
        val cards = { listOf(b.layoutState, b.layoutWeather, b.layoutQuickControl, b.layoutEnergy, b.layoutFault, b.layoutExeSchedule,
            b.layoutInvoice, b.layoutProjectDeviceEmpty, b.layoutProjectStop, b.layoutNoProject, b.layoutTitleBar).map { it.root.visibility == View.VISIBLE } }
        // the Devices tab's first list too: its overview, come late, would stand for the next project
        val devices = home.tab<DeviceFragment>()
        await("the dashboard filled") { filled(b) && (devices.mBinding.recyclerView.adapter as DeviceAdapter).data.size == 4 }
        assertEquals(listOf(true, true, true, true, true, true, true, false, false, false, true), cards())

        val empty = ProjectRoutes.addProject(backend.state, "20003", "New Site", "3 Empty Lane", "Singapore")
        // Makes the empty project current by copying the selected one with its id and no devices,
        // bypassing the project list.
        projects().setCurSelectedProjectLiveData(projects().selectedProjectLiveData.value!!.copy(id = "20003", deviceCount = 0))
        await("the empty project") { b.layoutProjectDeviceEmpty.root.visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false, false, false, false, false, true, false, false, true), cards())

        // A disabled project, once refreshed by id, shows the stopped notice alone.
        empty.enabled = false
        projects().refreshProjectInfoById("20003")
        await("the stopped project") { b.layoutProjectStop.root.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, false, false, false, false, false, false, true, false, true), cards())

        // The saved ban flag for the user makes the next query of the current project show the
        // no-project page and hide the title bar.
        backend.state.saved[DeviceRoutes.BANNED + backend.state.users[0].userId] = true
        projects().queryCurrentProjectInfo()
        await("no project") { b.layoutNoProject.root.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, false, false, false, false, false, false, false, true, false), cards())
        assertEquals(home.getString(com.ZalleNia.R.string.txt_account_is_ban), b.layoutNoProject.tvNpDevice.text.toString())
    }

    /**
     * The lists keep the stand-in's order and show at most five faults and five schedules; more
     * than four quick controls go to the two-row strip; an empty list shows its placeholder row,
     * the quick controls' one leading to their page.
     */
    @Test
    fun theListsKeepTheStandInsOrderUpToFiveAndShowAPlaceholderWhenEmpty() {
        val state = backend.state
        val ongoing = state.faults.list.filter { it.isRealTime == 1 }
        // ongoing holds three faults; prepending two copies gives nine, the same three repeating.
        state.faults.list.addAll(0, ongoing + ongoing) // nine faults going on, newest first
        val template = ScheduleRoutes.schedules(state)[0]
        // Five copies of the first schedule that switch on at 08:00, 10:00, 12:00, 14:00 and
        // 16:00.
        ScheduleRoutes.schedules(state).addAll((1..5).map { n ->
            template.deepCopy().apply {
                addProperty("id", "5990$n")
                addProperty("scheduleName", "Extra $n")
                getAsJsonObject("turnOnJob").addProperty("scheduleHour", 6 + n * 2)
            }
        })
        // Four more shortcuts with larger sort values, making five quick controls in all.
        ShortcutRoutes.shortcuts(state).addAll((1..4).map { n ->
            ShortcutRoutes.shortcuts(state)[0].deepCopy().apply {
                addProperty("id", 60200 + n)
                addProperty("shortcutName", "Scene $n")
                addProperty("sort", 100 + n)
            }
        })
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        await("the strip of quick controls") { b.layoutQuickControl.rvControlSmall.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.layoutQuickControl.rvControl.visibility)
        assertEquals(listOf("All on, cooling", "Scene 1", "Scene 2", "Scene 3", "Scene 4"), rows(b.layoutQuickControl.rvControlSmall))
        await("the lists") { b.layoutFault.rvFault.adapter!!.itemCount == 5 && b.layoutExeSchedule.rvSchedule.adapter!!.itemCount == 5 }
        // The first five of the nine rows, which cycle through the three ongoing faults.
        assertEquals((ongoing + ongoing + ongoing).take(5).map { it.deviceName + "-" + it.errorDesc }, rows(b.layoutFault.rvFault))
        // by the time they switch on: Office hours 08:00, Extra 1 08:00, Weekend warm-up 10:00, Extra 2 10:00, Extra 3 12:00
        assertEquals(listOf("Office hours", "Extra 1", "Weekend warm-up", "Extra 2", "Extra 3"), rows(b.layoutExeSchedule.rvSchedule))

        // With every list emptied and the project queried again, each card falls back to its
        // placeholder row.
        state.faults.list.clear()
        ScheduleRoutes.schedules(state).clear()
        ShortcutRoutes.shortcuts(state).clear()
        projects().queryCurrentProjectInfo()
        await("the placeholders") {
            rows(b.layoutFault.rvFault) == listOf(home.getString(com.ZalleNia.R.string.txt_no_fault)) &&
                rows(b.layoutExeSchedule.rvSchedule) == listOf(home.getString(com.ZalleNia.R.string.txt_no_schedule)) &&
                b.layoutQuickControl.rvControl.adapter!!.itemCount == 1 && b.layoutQuickControl.rvControl.visibility == View.VISIBLE
        }
        // The quick controls' placeholder row has a button that leads to their page.
        val placeholder = row(b.layoutQuickControl.rvControl, 0)
        assertEquals("com.ralsadex.bmquickcontrol.ui.activity.QuickControlMainActivity",
            opens(placeholder.findViewById(com.ralsadex.bmproject2.R.id.btn_to_set)).component!!.className)
    }

    /**
     * The quick-control card sends nothing until its confirm dialog is confirmed; a run the backend
     * refuses (the quick control deleted meanwhile) ends in the failure notice, a run it takes in the success one.
     */
    @Test
    fun aQuickControlRunsOnlyOnceConfirmedAndTellsWhetherItRan() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        // A single quick control is seeded.
        await("the quick controls") { (b.layoutQuickControl.rvControl.adapter?.itemCount ?: 0) == 1 }
        // Taps the only quick-control row, then the given button of the confirm dialog that opens.
        val confirm = { button: Int ->
            ScheduleHost.click(row(b.layoutQuickControl.rvControl, 0))
            ScheduleHost.click(ShadowDialog.getLatestDialog().findViewById(button))
        }
        val notice = { ScheduleHost.dialog<AnimDialog>(home).requireDialog().findViewById<TextView>(com.mibemex.R.id.tv_anim_msg).text.toString() }

        // left_btn closes the dialog, so nothing runs.
        confirm(com.mibemex.R.id.left_btn)
        ScheduleHost.settle()
        assertTrue(ShortcutRoutes.runs(backend.state).isEmpty())

        confirm(com.mibemex.R.id.right_btn)
        await("the quick control ran") { ShortcutRoutes.runs(backend.state).size == 1 }
        assertEquals(home.getString(com.ZalleNia.R.string.do_success), notice())
        ScheduleHost.settle(2500) // the notice closes itself

        ShortcutRoutes.shortcuts(backend.state).clear() // deleted on another phone
        confirm(com.mibemex.R.id.right_btn)
        // The notice dialog may not exist yet, so a failed lookup counts as not yet; the run count
        // stays at 1 because the backend refused the run.
        await("the failure notice") { runCatching { notice() }.getOrNull() == home.getString(com.ZalleNia.R.string.do_fail) }
        assertEquals(1, ShortcutRoutes.runs(backend.state).size)
    }

    /**
     * The bill card shows the newest bill (period, total, status); the weather card the city's
     * weather. Without a bill or weather data each shows its placeholder.
     */
    @Test
    fun theBillAndWeatherCardsShowTheirDataOrAPlaceholder() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        val bill = b.layoutInvoice.layoutItem
        await("the bill and the weather") { bill.root.visibility == View.VISIBLE && b.layoutWeather.clWeatherInfo.visibility == View.VISIBLE }
        // The bill row shows its period, its total and the unpaid status.
        assertEquals(listOf("2025-03", "Bill total: 865.25", home.getString(com.ZalleNia.R.string.txt_invoice_status_unpaid)),
            listOf(bill.tvTitle, bill.tvSubtitle, bill.tvValue).map { it.text.toString() })
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.layoutInvoice.layoutEmpty.root.visibility, b.layoutWeather.tvWeatherNoData.visibility))

        // Without bills or weather, both cards show their placeholders once the project is queried
        // again.
        backend.state.bills.list.clear()
        ProjectRoutes.weather(backend.state).clear()
        projects().queryCurrentProjectInfo()
        await("the placeholders") { b.layoutInvoice.layoutEmpty.root.visibility == View.VISIBLE && b.layoutWeather.tvWeatherNoData.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.GONE), listOf(bill.root.visibility, b.layoutWeather.clWeatherInfo.visibility))
        assertEquals(home.getString(com.ZalleNia.R.string.txt_no_invoice), b.layoutInvoice.layoutEmpty.tvContent.text.toString())
    }

    /**
     * The project list: ten projects a page, the next page as the list is pulled up; searched by
     * name or number, a keyword without a match showing the empty search page; the current project
     * picked again changes nothing.
     */
    @Test
    fun theProjectListPagesSearchesAndKeepsTheCurrentProjectPickedAgain() {
        (2..12).forEach { ProjectRoutes.addProject(backend.state, "${20100 + it}", "Site $it", "$it Main Street", "Singapore") }
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        await("the dashboard filled") { filled(b) }
        ScheduleHost.click(b.layoutTitleBar.tvProjectName)
        val dialog = ScheduleHost.dialog<ProjectListDialog>(home)
        val d = dialog.mBinding
        val listed = { dialog.projectListAdapter.data.map { it.projectName } }
        await("the first page") { listed().size == 10 }
        // Loads the next page as a pull-up would.
        d.refreshLayout.autoLoadMore()
        await("the second page") { listed() == listOf("Head Office") + (2..12).map { "Site $it" } }

        d.etSearch.setText("site 1")
        // "site 1" matches Site 10 to Site 12, so the name search ignores case.
        await("found by name") { listed() == listOf("Site 10", "Site 11", "Site 12") }
        d.etSearch.setText("P20105")
        // P20105 is Site 5's project number, P followed by its id.
        await("found by number") { listed() == listOf("Site 5") }
        d.etSearch.setText("nowhere")
        await("nothing found") { d.llSearchEmpty.visibility == View.VISIBLE }
        ScheduleHost.click(d.ivClear)
        await("all of them again") { listed().size == 10 && d.llSearchEmpty.visibility == View.GONE }

        // Requests counted so far, so that only those caused by picking the project again are
        // checked.
        val before = backend.requests().size
        ScheduleHost.click(row(d.rvProject, 0))
        ScheduleHost.click(d.tvComplete)
        await("the list closed") { !dialog.isAdded }
        ScheduleHost.settle()
        assertEquals("Head Office", b.layoutTitleBar.tvProjectName.text.toString())
        assertTrue(backend.requests().drop(before).none { it.path == "/ac-commerce/app/project/current/save" })
    }

    /**
     * A device reporting a fault over MQTT (a non-empty errorCode list) reloads the dashboard's
     * cards three seconds later, and the device is counted as faulty; other reports reload nothing.
     */
    @Test
    fun aFaultReportedOverMqttReloadsTheDashboard() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        await("the dashboard filled") { filled(b) }
        await("the devices' topics subscribed") {
            backend.state.devices.all { DeviceDataHost.subscribed.contains(MqttBroker.propertyTopic(it)) }
        }
        val lobby = backend.state.devices.first { it.deviceId == "40002" }
        // Each dashboard reload requests the schedule list, so these requests are counted as
        // reloads.
        val reloads = { backend.requests().count { it.path == "/ac-commerce/app/schedule/first-page/list" } }
        val faulty = { b.layoutState.svFault.findViewById<TextView>(com.ralsadex.bmproject2.R.id.tv_data).text.toString() }
        val before = reloads()

        // A report without errorCode: after 4 s, past the 3 s delay, nothing has been reloaded.
        DeviceDataHost.broker().report(lobby, mapOf("powerSwitch" to 0))
        ScheduleHost.settle(4000)
        assertEquals(before, reloads())
        assertEquals("0", faulty())

        DeviceDataHost.broker().report(lobby, mapOf("errorCode" to listOf("P5")))
        await("the dashboard reloaded") { reloads() > before && faulty() == "1" }
    }

    /**
     * The quick-control card's "create schedule" opens the schedule page to add one; when that page
     * comes back done the schedule card is loaded again, when it is cancelled nothing is reloaded.
     */
    @Test
    fun aScheduleAddedFromTheHomeTabShowsOnceItsPageComesBackDone() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        // the whole dashboard, so that the start's second load (the project the cloud confirms) is done
        await("the schedules") { filled(b) && rows(b.layoutExeSchedule.rvSchedule) == listOf("Office hours", "Weekend warm-up") }
        val reloads = { backend.requests().count { it.path == "/ac-commerce/app/schedule/first-page/list" } }

        // The create button opens the add page with pageType 0.
        val add = opens(b.layoutQuickControl.btnCreateSchedule)
        assertEquals("com.ralsadex.schedule.ui.AddScheduleActivity" to 0, add.component!!.className to add.getIntExtra("pageType", -1))
        val before = reloads()
        // A cancelled result triggers no reload.
        shadowOf(home).receiveResult(add, android.app.Activity.RESULT_CANCELED, null)
        ScheduleHost.settle()
        assertEquals(before, reloads())

        // A schedule that switches on at 06:00 is added before the OK result, so the reload lists
        // it first.
        ScheduleRoutes.schedules(backend.state).add(ScheduleRoutes.schedules(backend.state)[0].deepCopy().apply {
            addProperty("id", "59901")
            addProperty("scheduleName", "Early start")
            getAsJsonObject("turnOnJob").addProperty("scheduleHour", 6)
        })
        // The result is delivered for the intent this second tap started.
        shadowOf(home).receiveResult(opens(b.layoutQuickControl.btnCreateSchedule), android.app.Activity.RESULT_OK, null)
        await("the new schedule") { rows(b.layoutExeSchedule.rvSchedule) == listOf("Early start", "Office hours", "Weekend warm-up") }
    }

    /** A quick control featured on the quick-control page joins the Home tab's card. */
    @Test
    fun aQuickControlFeaturedOnItsPageJoinsTheHomeTabsCard() {
        val home = ProjectHost.openHomeTab()
        val b = home.fragment.mBinding
        await("the quick controls") { rows(b.layoutQuickControl.rvControl) == listOf("All on, cooling") }
        val page = AppHost.launch(opens(b.layoutQuickControl.tvMore))
        var card: View? = null
        await("the quick control's card") {
            // The card is the parent of the text view showing "Office AC off".
            ScheduleHost.viewWithText(page.window.decorView, "Office AC off")?.also { card = it.parent as View } != null
        }
        // cl_show_home on that card features the quick control on the Home tab.
        ScheduleHost.click(card!!.findViewById(com.ralsadex.bmquickcontrol.R.id.cl_show_home))
        await("on the Home tab") { rows(b.layoutQuickControl.rvControl) == listOf("All on, cooling", "Office AC off") }
    }
}
