/*
 * Startup task that stores the context in mContext, then installs CrashHandler; it runs create on
 * the main thread and does not make the main thread wait for it.
 */
package com.brasatra.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup
import crash.CrashHandler

@Keep
class CrashInitializer : AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        mContext = context
        CrashHandler.install(context)
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    companion object {

        /**
         * Set only by create; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
    }

}
