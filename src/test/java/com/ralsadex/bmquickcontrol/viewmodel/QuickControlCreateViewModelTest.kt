/*
 * Exercises QuickControlCreateViewModel directly, with the create dialog's binding inflated under
 * a Material theme so its views exist without an activity or dialog. checkCompleteClickable reads
 * the binding's name field and on switch together with the view model's selected devices, and sets
 * the confirm button's enabled state. checkDeviceParams and getDeviceParams turn the current
 * indoor-unit settings into command maps.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.aircon.WindSpeed
import app.aircon.WorkMode
import com.dranelix.bean.DeviceBean
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolDialogCreateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a quick control takes before it can be created, and the commands its settings give. */
@RunWith(RobolectricTestRunner::class)
class QuickControlCreateViewModelTest {
    private val vm = QuickControlCreateViewModel(RuntimeEnvironment.getApplication())
    /**
     * Material Components views need a Material theme to inflate, hence the ContextThemeWrapper.
     */
    private val binding = QuickcontrolDialogCreateBinding.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light))
    )

    @Test
    fun aQuickControlNeedsANameADeviceAndOnOrOff() {
        binding.layoutTop.etQuickcontrolName.setText("Evening")
        binding.layoutOpen.deviceOpenCheck.isChecked = true
        vm.setSelectedDevicesValue(listOf(DeviceBean("40001", "Meeting Room AC", "pk-vrf-indoor", "MCCIN")))
        vm.checkCompleteClickable(binding)
        assertTrue(binding.tvConfirm.isEnabled)

        // Each following block breaks one condition of the valid state above and expects the
        // button disabled.
        binding.layoutTop.etQuickcontrolName.setText("")
        vm.checkCompleteClickable(binding)
        assertFalse(binding.tvConfirm.isEnabled)

        binding.layoutTop.etQuickcontrolName.setText("Evening")
        vm.setSelectedDevicesValue(emptyList())
        vm.checkCompleteClickable(binding)
        assertFalse(binding.tvConfirm.isEnabled)

        vm.setSelectedDevicesValue(listOf(DeviceBean("40001", "Meeting Room AC", "pk-vrf-indoor", "MCCIN")))
        binding.layoutOpen.deviceOpenCheck.isChecked = false
        vm.checkCompleteClickable(binding)
        assertFalse(binding.tvConfirm.isEnabled)
    }

    @Test
    fun anIndoorUnitNeedsAFanSpeedAndItsCommandFollowsTheMode() {
        vm.setSelectedDevicesValue(listOf(DeviceBean("40001", "Meeting Room AC", "pk-vrf-indoor", "MCCIN")))
        // With an indoor unit selected, the parameters stay incomplete until a fan speed is set.
        assertFalse(vm.checkDeviceParams())
        vm.currentMccParameter.windSpeed = WindSpeed.HighWindSpeed
        assertTrue(vm.checkDeviceParams())
        assertEquals(mapOf("powerSwitch" to 1, "workMode" to 1, "targetTemperature" to 26, "windSpeed" to 6),
            vm.getDeviceParams(true)!!.single().actionCommand)
        vm.currentMccParameter.workMode = WorkMode.WindWorkMode
        // In WindWorkMode the command becomes workMode 3 and drops targetTemperature, but keeps
        // the chosen speed.
        assertEquals(mapOf("powerSwitch" to 1, "workMode" to 3, "windSpeed" to 6), vm.getDeviceParams(true)!!.single().actionCommand)
        // Switching off sends only powerSwitch 0, whatever mode and speed are set.
        assertEquals(mapOf("powerSwitch" to 0), vm.getDeviceParams(false)!!.single().actionCommand)

        vm.setSelectedDevicesValue(emptyList())
        // With no devices selected the result is null, not an empty list.
        assertNull(vm.getDeviceParams(true))
    }
}
