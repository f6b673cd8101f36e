/*
 * Startup task that keeps the application context and loads the sqlcipher native library on the
 * main thread, after the AppInitializer task.
 */
package com.ralsadex.bmdb.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup

@Keep
class DatabaseInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        mContext = context
        System.loadLibrary("sqlcipher")
        return true
    }

    override fun dependenciesByName(): List<String> {
        return listOf("com.ralsadex.appinit.AppInitializer")
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    companion object {
        /**
         * Set only in create, so reading it before this task runs throws.
         */
        lateinit var mContext: Context
    }
}
