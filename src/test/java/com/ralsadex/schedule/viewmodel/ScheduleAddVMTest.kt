/*
 * Each test starts ScheduleHost, launches the add-schedule page through AppHost, then takes
 * ScheduleAddVM from that page's own ViewModelStore so the test and the page work on one view
 * model. Tests set its LiveData values and call its methods directly, or click the page's views,
 * then read the result on the page or the view model. The results checked are the save button's
 * enabled state, canCommit, the device summary text, a toast with no add request sent, and the
 * dates the period dialog shows and saves. ScheduleHost.stop runs after every test.
 */
package com.ralsadex.schedule.viewmodel

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.dranelix.bean.DeviceBean
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmschedule.R
import com.ralsadex.schedule.ScheduleHost
import com.ralsadex.schedule.dialog.ChooseSchedulePeriodDialog
import com.ralsadex.schedule.model.bean.ScheduleCustomRule
import com.ralsadex.schedule.model.bean.ScheduleCustomRuleWrapper
import com.ralsadex.schedule.model.bean.SchedulePeriodBean
import com.ralsadex.schedule.model.bean.ScheduleRepeatRule
import com.ralsadex.schedule.ui.AddScheduleActivity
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
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The rules the add-schedule page rests on: what it takes to save, the repeat rule, the period. */
@RunWith(RobolectricTestRunner::class)
class ScheduleAddVMTest {
    private lateinit var page: AddScheduleActivity
    private lateinit var vm: ScheduleAddVM

    @Before
    fun start() {
        ScheduleHost.start()
        page = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity::class.java)) as AddScheduleActivity
        vm = ViewModelProvider(page)[ScheduleAddVM::class.java]
    }

    @After
    fun stop() = ScheduleHost.stop()

    /**
     * Midnight of today plus offset days in the system zone, so day(0) is today's start and
     * day(-10) is ten days back.
     */
    private fun day(offset: Long): Date = Date.from(LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant())

    /**
     * One rule per flag, numbered (i + 1) % 7: seven flags get the numbers 1, 2, 3, 4, 5, 6, then
     * 0.
     */
    private fun rules(vararg checked: Boolean) =
        checked.mapIndexed { i, on -> ScheduleCustomRule((i + 1) % 7, "day $i", on) }

    @Test
    fun aScheduleNeedsANameADeviceAPeriodAndATimeBeforeItCanBeSaved() {
        val save = page.findViewById<TextView>(R.id.tv_toolbar_complete)
        val name = page.findViewById<EditText>(R.id.et_schedule_name)
        name.setText("Lunch break")
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(0), day(3))
        vm.setSelectedDevicesValue(listOf(DeviceBean("40003", "Office AC", "pk-split", "AC")))
        // Picks the off action; with name, a two-ended period and a device already set, this is
        // the last thing save waits for.
        page.findViewById<TextView>(R.id.schedule_close_check).performClick()
        ScheduleHost.settle(100)
        assertTrue(save.isEnabled)

        // A name of spaces alone counts as no name.
        name.setText("   ")
        assertFalse(save.isEnabled)
        name.setText("Lunch break")
        vm.setSelectedDevicesValue(emptyList())
        assertFalse(save.isEnabled)
        // With no devices the summary is null rather than an empty text.
        assertNull(vm.mSelectedDeviceDesc.value)
        vm.setSelectedDevicesValue(listOf(DeviceBean("40001", "Meeting Room AC", "pk-vrf-indoor", "MCCIN"), DeviceBean("40003", "Office AC", "pk-split", "AC")))
        // Two devices: the first one's name, then the count of all of them.
        assertEquals("Meeting Room AC and others (2)", vm.mSelectedDeviceDesc.value)
        // A period with no end date is not enough to save.
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(0), null)
        assertFalse(save.isEnabled)
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(0), day(3))
        // A second click on the same check clears the choice again.
        page.findViewById<TextView>(R.id.schedule_close_check).performClick()
        ScheduleHost.settle(100)
        assertFalse(save.isEnabled) // neither on nor off
    }

    /** An air conditioner switched on by a schedule needs its settings: without them the schedule is not sent. */
    @Test
    fun anAirConditionerSwitchedOnWithoutItsSettingsIsNotSent() {
        page.findViewById<EditText>(R.id.et_schedule_name).setText("Lunch break")
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(0), day(3))
        vm.setSelectedDevicesValue(listOf(DeviceBean("40003", "Office AC", "pk-split", "AC")))
        page.findViewById<TextView>(R.id.schedule_open_check).performClick()
        ScheduleHost.settle(100)
        // The tap reaches the page, but the checks below show it stops at a toast before any add
        // request reaches the backend.
        ScheduleHost.click(page.findViewById(R.id.tv_toolbar_complete))
        ScheduleHost.settle()
        assertEquals("Device settings are not complete", DeviceListHost.lastToast())
        assertNull(Backend.get()!!.lastRequest("/ac-commerce/app/schedule/add"))
    }

    @Test
    fun aCustomRuleKeepsADigitPerWeekdayFromMondayAndNeedsADayOrHolidaysLeftOut() {
        page.findViewById<EditText>(R.id.et_schedule_name).setText("Cleaning")
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(0), day(30))
        vm.setSelectedDevicesValue(listOf(DeviceBean("40003", "Office AC", "pk-split", "AC")))
        page.findViewById<TextView>(R.id.schedule_open_check).performClick()
        vm.mSelectedRepeatRule.value = ScheduleRepeatRule(ScheduleRepeatRule.TYPE_CUSTOM, "Custom", isCustom = true)

        // The false second argument means a rule with no days is not allowed here.
        vm.setRepeatCustomRuleValue(rules(true, false, true, false, false, false, true), false)
        // One digit per flag in the order given, 1 for on: true, false, true, false, false, false,
        // true gives "1010001".
        assertEquals("1010001", vm.mRepeatCustomRuleSelect.value!!.repeatValue)
        assertEquals(listOf(true, false, true, false, false, false, true),
            ScheduleCustomRuleWrapper("1010001", false).covertRepeatValue2BooleanList())
        // A string that is not seven digits long gives null, not a shorter list.
        assertNull(ScheduleCustomRuleWrapper("101", false).covertRepeatValue2BooleanList())
        // canCommit is worked out only when this is called, so it is called again after each rule
        // change before it is read.
        vm.checkCanCompleteState(page.binding)
        assertTrue(vm.canCommit.value!!)

        vm.setRepeatCustomRuleValue(rules(false, false, false, false, false, false, false), false)
        vm.checkCanCompleteState(page.binding)
        assertFalse(vm.canCommit.value!!)
        // The same seven days off pass once the second argument is true.
        vm.setRepeatCustomRuleValue(rules(false, false, false, false, false, false, false), true)
        vm.checkCanCompleteState(page.binding)
        assertTrue(vm.canCommit.value!!)
    }

    @Test
    fun thePeriodStartsNoEarlierThanTodayAndEndsNoEarlierThanItsStart() {
        // nothing chosen yet: a week from today
        ScheduleHost.click(page.findViewById(R.id.kv_schedule_period))
        var dialog = ScheduleHost.dialog<ChooseSchedulePeriodDialog>(page)
        // With no period chosen the dialog offers today to a week from today: for example, a start
        // on the 10th gives an end on the 17th.
        assertEquals(LocalDate.now().toString(), dialog.mBinding.tvStartTime.text.toString())
        assertEquals(LocalDate.now().plusDays(7).toString(), dialog.mBinding.tvEndTime.text.toString())
        ScheduleHost.click(dialog.mBinding.tvCancel)

        // a period that lies in the past is moved to today
        vm.mPeriodSelectedDate.value = SchedulePeriodBean(day(-10), day(-5))
        ScheduleHost.click(page.findViewById(R.id.kv_schedule_period))
        dialog = ScheduleHost.dialog(page)
        assertEquals(LocalDate.now().toString(), dialog.mBinding.tvStartTime.text.toString())
        assertEquals(LocalDate.now().toString(), dialog.mBinding.tvEndTime.text.toString())
        ScheduleHost.click(dialog.mBinding.tvConfirm)
        // Only the calendar date in the system zone is compared, so the time of day the confirm
        // stored does not matter.
        assertEquals(LocalDate.now().toString(), LocalDate.ofInstant(vm.mPeriodSelectedDate.value!!.periodEndDate!!.toInstant(), ZoneId.systemDefault()).toString())
    }
}
