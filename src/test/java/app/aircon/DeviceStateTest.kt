/*
 * Checks three device state classes. TemperatureState offers only cold and hot, gives each mode
 * its own range, and resets the temperature on every mode change. HumidityState and WindSpeedState
 * keep the temperature across modes and share 16..31, and only HumidityState offers auto. The
 * tests also pin the numbers commands carry, when a state counts as set, and the status text built
 * from mode, temperature and fan.
 */
package app.aircon

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceStateTest {

    @Test
    fun heatPumpsAndModulesRangeTheirTemperatureByModeAndStartEachModeAtItsDefault() {
        val state = TemperatureState()
        assertEquals(listOf(WorkMode.ColdWorkMode, WorkMode.HotWorkMode), state.workModeOptions)
        // A fresh state already offers the cold range.
        assertEquals((10..25).toList(), state.temperatureOptions)
        state.workMode = WorkMode.HotWorkMode
        // Switching to hot sets 35 without a choice. Switching back gives cold's 17, not the
        // earlier value.
        assertEquals(35, state.temperature)
        assertEquals((20..55).toList(), state.temperatureOptions)
        state.workMode = WorkMode.ColdWorkMode
        assertEquals(17, state.temperature)
    }

    @Test
    fun airConditionersAndIndoorUnitsKeepTheirTemperatureAcrossModesAndOnlyTheFormerHaveAuto() {
        val ac = HumidityState(temperature = 22)
        assertEquals(ModeOptions.allWorkModes, ac.workModeOptions)
        ac.workMode = WorkMode.HotWorkMode
        assertEquals(22, ac.temperature)
        assertEquals((16..31).toList(), ac.temperatureOptions)

        val indoor = WindSpeedState()
        assertFalse(indoor.workModeOptions.contains(WorkMode.AutoWorkMode))
        // Four modes: the five of allWorkModes without auto.
        assertEquals(4, indoor.workModeOptions.size)
        assertEquals((16..31).toList(), indoor.temperatureOptions)
        // the values the commands carry
        assertEquals(listOf(1, 4, 2, 3, 0), ModeOptions.allWorkModes.map { it.value })
        assertEquals(listOf(2, 4, 6, 8), ModeOptions.windSpeeds.map { it.level })
    }

    @Test
    fun aModeCountsAsSetOnlyWithTheFanItNeeds() {
        val indoor = WindSpeedState()
        // A new indoor unit is not set until a speed is chosen, while dry mode counts as set with
        // no speed.
        assertFalse(indoor.isValueSet())
        indoor.windSpeed = WindSpeed.LowWindSpeed
        assertTrue(indoor.isValueSet())
        assertTrue(WindSpeedState(WorkMode.DryWorkMode).isValueSet())

        val ac = HumidityState()
        assertFalse(ac.isValueSet())
        ac.humidity = 0 // automatic fan
        assertTrue(ac.isValueSet())
        // Auto mode needs no fan value, and a default TemperatureState is set.
        assertTrue(HumidityState(WorkMode.AutoWorkMode).isValueSet())
        assertTrue(TemperatureState().isValueSet())
    }

    @Test
    fun theStatusNamesModeTemperatureAndFanOrTheSwitchOff() {
        val ac = HumidityState(WorkMode.HotWorkMode, humidity = 0, temperature = 24)
        // humidity 0 prints as Auto and any other value as a percentage.
        assertEquals("Heat 24°C Auto", ac.statusText)
        ac.humidity = 40
        assertEquals("Heat 24°C 40%", ac.statusText)
        ac.workMode = WorkMode.DryWorkMode
        // Dry mode leaves the fan part out.
        assertEquals("Dry 24°C", ac.statusText)
        ac.power = 0
        // power 0 replaces the whole text with Off.
        assertEquals("Off", ac.statusText)
        assertEquals("Fan Low", WindSpeedState(WorkMode.WindWorkMode, WindSpeed.LowWindSpeed).statusText)
    }

    @Test
    fun anAirConditionerWithNoFanChosenYetShowsTheAutomaticFan() {
        // An unset humidity prints as Auto, the same as 0.
        assertEquals("Heat 24°C Auto", HumidityState(WorkMode.HotWorkMode, temperature = 24).statusText)
        assertEquals("Fan Auto", HumidityState(WorkMode.WindWorkMode).statusText)
    }

    @Test
    fun anIndoorUnitWithNoSpeedChosenYetShowsNoSpeed() {
        assertEquals("Heat 24°C", WindSpeedState(WorkMode.HotWorkMode, temperature = 24).statusText)
        // Without a speed nothing is appended, even in fan mode.
        assertEquals("Fan", WindSpeedState(WorkMode.WindWorkMode).statusText)
    }
}
