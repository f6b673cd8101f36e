/*
 * Startup task that saves the given context in a companion field and initializes CommUtils with
 * the application context; mContext throws if read before create runs.
 */
package com.comm

import android.content.Context

import androidx.annotation.Keep

import com.comm.utils.CommUtils
import com.rousetime.android_startup.AndroidStartup

@Keep
open class ComInitializer : AndroidStartup<Boolean>() {
    companion object {
        lateinit var mContext: Context
    }

    override fun create(context: Context): Boolean {
        mContext = context

        CommUtils.init(context.applicationContext)
        return true
    }

    /**
     * Runs create on the main thread, but startup does not make the main thread wait for it.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread():Boolean{
        return false
    }

}
