// Stand-in for android-startup (com.rousetime.android_startup, not served): one start-up task.
package com.rousetime.android_startup

import android.content.Context

interface Startup<T> {
    /** Does the task's work; the result is not used by other tasks. */
    fun create(context: Context): T?

    /** True: create runs on the main thread, in dependency order. False: on a background thread. */
    fun callCreateOnMainThread(): Boolean

    /** For a background task: true makes the start-up wait for it before the app goes on. */
    fun waitOnMainThread(): Boolean

    /** Class names of the tasks that must finish before this one starts; null or empty for none. */
    fun dependenciesByName(): List<String>?
}
