/*
 * Registers a startup task that does no work of its own, returns true, runs create on the main
 * thread and runs only after the named router initializer.
 */
package com.ralsadex.bmusercenter.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup

@Keep
class UserCenterInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        return true
    }

    override fun dependenciesByName(): List<String> {
        return listOf("com.ralsadex.librouter.startup.TclRouterInitializer")
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    /**
     * Returning false means the main thread is not held until this task finishes.
     */
    override fun waitOnMainThread(): Boolean {
        return false
    }

}
