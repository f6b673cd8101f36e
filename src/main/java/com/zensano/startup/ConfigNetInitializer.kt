/*
 * Startup step whose create does no work and returns true. It runs on the main thread without
 * making the main thread wait.
 */
package com.zensano.startup

import android.content.Context

import androidx.annotation.Keep

import com.rousetime.android_startup.AndroidStartup

@Keep
class ConfigNetInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
