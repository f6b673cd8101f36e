/*
 * Shared option lists for the state classes. The mode and wind speed lists are built once on first
 * use. Each read of a temperature range builds a new list, so one caller's changes never reach
 * another.
 */
package app.aircon

abstract class ModeOptions {
    companion object {
        /**
         * All five modes, used by HumidityState. The list order is the order in which callers
         * receive the modes, not their numeric values.
         */
        val allWorkModes by lazy {
            arrayListOf(
                app.aircon.WorkMode.ColdWorkMode,
                app.aircon.WorkMode.HotWorkMode,
                app.aircon.WorkMode.DryWorkMode,
                app.aircon.WorkMode.WindWorkMode,
                app.aircon.WorkMode.AutoWorkMode,
            )
        }
        /**
         * The same order without Auto, used by WindSpeedState.
         */
        val workModesNoAuto by lazy {
            arrayListOf(
                app.aircon.WorkMode.ColdWorkMode,
                app.aircon.WorkMode.HotWorkMode,
                app.aircon.WorkMode.DryWorkMode,
                app.aircon.WorkMode.WindWorkMode,
            )
        }
        /**
         * Cold and Hot only, used by TemperatureState.
         */
        val basicWorkModes by lazy {
            arrayListOf(
                app.aircon.WorkMode.ColdWorkMode,
                app.aircon.WorkMode.HotWorkMode,
            )
        }
        /**
         * 16 to 31 inclusive, giving 16 values.
         */
        val hotTemperatures: List<Int>
            get() {
                val temperatures = mutableListOf<Int>()
                for (t in 16..31) temperatures.add(t)
                return temperatures
            }

        /**
         * 10 to 25 inclusive, giving 16 values; TemperatureState offers it in every mode except
         * Hot.
         */
        val coldTemperatures: List<Int>
            get() {
                val temperatures = mutableListOf<Int>()
                for (t in 10..25) temperatures.add(t)
                return temperatures
            }

        /**
         * 20 to 55 inclusive, giving 36 values; TemperatureState offers it in Hot mode.
         */
        val autoTemperatures: List<Int>
            get() {
                val temperatures = mutableListOf<Int>()
                for (t in 20..55) temperatures.add(t)
                return temperatures
            }
        /**
         * The order is ascending by level: 2, 4, 6, 8.
         */
        val windSpeeds by lazy {
            arrayListOf(
                app.aircon.WindSpeed.LowWindSpeed,
                app.aircon.WindSpeed.MediumWindSpeed,
                app.aircon.WindSpeed.HighWindSpeed,
                app.aircon.WindSpeed.AutomaticWindSpeed,
            )
        }
    }
}
