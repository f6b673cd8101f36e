// Stand-in for android-startup (com.rousetime.android_startup, not served): the base class of the
// app's initializers, which StartupProvider finds in the manifest and runs.
package com.rousetime.android_startup

abstract class AndroidStartup<T> : Startup<T> {
    override fun dependenciesByName(): List<String>? = null
}
