package aircon

import app.aircon.HumidityState
import app.aircon.TemperatureState
import app.aircon.WindSpeedState

/**
 * The state a device category starts from in the schedule and quick-control editors and in the
 * mode dialog: indoor units (MCCIN and any other central-controller device) set a wind speed,
 * heat pumps (HA) and modules (MOD) a temperature only, air conditioners (AC) a wind percentage.
 * Every call makes a new state, so the editors never share one.
 */
object DefaultDeviceStates {
    fun createMccState(): WindSpeedState = WindSpeedState()

    fun createHaState(): TemperatureState = TemperatureState()

    fun createModState(): TemperatureState = TemperatureState()

    fun createAcState(): HumidityState = HumidityState()
}
