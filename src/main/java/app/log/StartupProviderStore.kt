/*
 * Pairs a list of Startup tasks with optional StartupOptions.
 */
package app.log

import com.rousetime.android_startup.Startup
import config.StartupOptions

internal data class StartupProviderStore(val result: List<Startup<*>>, val config: StartupOptions?)
