/*
 * Startup task for the AndroidStartup library that calls BackdoorBridge.resetBuildConfig with the
 * context on the main thread, and does not make the main thread wait for it.
 */
package com.ralsadex.appinit

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.comm.utils.BackdoorBridge
import com.rousetime.android_startup.AndroidStartup

@Keep
class AppInitializer :AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        Log.i("AndroidStartup","AppInitializer: ")
        BackdoorBridge.resetBuildConfig(context)
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
