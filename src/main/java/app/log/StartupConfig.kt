/*
 * Holds startup logging settings, created only through Builder, which fills in defaults for
 * anything not set.
 */
package app.log

import com.rousetime.android_startup.d_2

class StartupConfig private constructor(
    val level: LogLevel,
    val timeoutMillis: Long,
    val listener: d_2?,
    val enabled: Boolean?
) {
    class Builder {
        private var level: LogLevel? = null
        private var timeout: Long? = null
        private var enabled: Boolean? = true

        fun build(): StartupConfig {
            // An unset level becomes LogLevel.NONE and an unset timeout 10000; enabled starts
            // true, and the listener is always null here.
            return StartupConfig(level ?: LogLevel.NONE, timeout ?: 10000L, null, enabled)
        }

        fun setTimeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }

        fun setLevel(level: LogLevel): Builder {
            this.level = level
            return this
        }

        companion object
    }
}
