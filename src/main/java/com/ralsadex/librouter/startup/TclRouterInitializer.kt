/*
 * Startup task that stores the app Context in a companion field and then initializes
 * RouteNavigator on the main thread.
 */
package com.ralsadex.librouter.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup
import route.nav.RouteNavigator

@Keep
class TclRouterInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        mContext = context
        RouteNavigator.init()
        return true
    }

    companion object {

        /**
         * Reading this before create has run throws.
         */
        lateinit var mContext: Context
    }

    override fun callCreateOnMainThread() = true

    override fun waitOnMainThread() = false
}
