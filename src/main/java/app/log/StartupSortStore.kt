/*
 * Holds a Startup list plus maps from class to task and to child classes.
 */
package app.log

import com.rousetime.android_startup.Startup

internal data class StartupSortStore(val result: List<Startup<*>>, val startupMap: Map<Class<*>?, Startup<*>>, val startupChildrenMap: Map<Class<*>?, List<Class<*>?>?>)
