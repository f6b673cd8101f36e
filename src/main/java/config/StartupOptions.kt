package config

import app.log.StartupConfig

/**
 * Supplies the start-up settings; named in the manifest under the StartupProvider with the value
 * "android.startup.provider.config".
 */
interface StartupOptions {
    fun getConfig(): StartupConfig
}
