/*
 * Drives DeviceModeSetDialog under Robolectric through its work-mode list, add and subtract
 * buttons, power switch and complete button, then reads the temperature text and the DeviceState
 * given to the listener. open shows the dialog in a fresh FragmentActivity and adds each delivered
 * state to the caller's list. The main looper is idled after each interaction so that posted work
 * has run before anything is asserted.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.aircon.DeviceState
import app.aircon.HumidityState
import app.aircon.TemperatureState
import app.aircon.WorkMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceModeSetDialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The listener is set before show, so the complete click of this dialog adds its state to
     * chosen.
     */
    private fun open(category: String, state: DeviceState?, chosen: MutableList<DeviceState>): DeviceModeSetDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DeviceModeSetDialog()
        dialog.setParams(category, state)
        dialog.deviceModeSetListener = object : DeviceModeSetDialog.DeviceModeSetListener {
            override fun onDeviceModeSelected(category: String, setParams: DeviceState) {
                chosen += setParams
            }
        }
        dialog.show(activity.supportFragmentManager, "mode")
        idle()
        return dialog
    }

    /**
     * The item must already be laid out: findViewHolderForAdapterPosition returns null otherwise,
     * and the !! turns that into a NullPointerException.
     */
    private fun RecyclerView.clickItem(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Clicks all the given times first and idles once at the end, so callers see the value after
     * the last press.
     */
    private fun DeviceModeSetDialog.press(times: Int, add: Boolean) {
        repeat(times) { (if (add) dialogBinding.btnAdd else dialogBinding.btnSubtract).performClick() }
        idle()
    }

    @Test
    fun aHeatPumpHeatsFrom20To55AndCoolsFrom10To25StartingAt35And17() {
        val chosen = mutableListOf<DeviceState>()
        val dialog = open("HA", null, chosen)
        val temperature = dialog.dialogBinding.tvTemperature

        dialog.dialogBinding.rvWorkMode.clickItem(1)
        assertEquals("35", temperature.text.toString())
        // From 35, thirty presses up would give 65, so reading 55 shows the value is clamped at
        // the top.
        dialog.press(30, add = true)
        assertEquals("55", temperature.text.toString())

        dialog.dialogBinding.rvWorkMode.clickItem(0)
        assertEquals("17", temperature.text.toString())
        // From 17, thirty presses down stop at 10, the bottom of this mode.
        dialog.press(30, add = false)
        assertEquals("10", temperature.text.toString())
        assertTrue(dialog.dialogBinding.btnComplete.isEnabled)
        dialog.dialogBinding.btnComplete.performClick()
        idle()
        // single fails unless exactly one state was delivered; position 0 gives ColdWorkMode, and
        // power 1 means the unit stays on.
        val state = chosen.single() as TemperatureState
        assertEquals(WorkMode.ColdWorkMode, state.workMode)
        assertEquals(10, state.temperature)
        assertEquals(1, state.power)
    }

    @Test
    fun anAirConditionerStaysBetween16And31AndAutoStartsAt24() {
        val chosen = mutableListOf<DeviceState>()
        val dialog = open("AC", HumidityState(WorkMode.ColdWorkMode, humidity = 30, temperature = 31), chosen)
        val temperature = dialog.dialogBinding.tvTemperature
        dialog.dialogBinding.rvWorkMode.clickItem(1)
        // 31 is already the top, so one press up leaves it there.
        dialog.press(1, add = true)
        assertEquals("31", temperature.text.toString())
        dialog.press(20, add = false)
        assertEquals("16", temperature.text.toString())
        dialog.dialogBinding.rvWorkMode.clickItem(4)
        assertEquals("24", temperature.text.toString())

        // switched off: only the power goes back
        dialog.dialogBinding.cbPowerSwitch.performClick()
        dialog.dialogBinding.btnComplete.performClick()
        idle()
        assertEquals(0, chosen.single().power)
    }
}
