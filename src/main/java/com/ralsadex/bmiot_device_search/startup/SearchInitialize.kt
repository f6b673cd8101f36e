/*
 * Startup task that runs SearchSdk.init on the main thread and returns true; the main thread does
 * not wait for it to finish.
 */
package com.ralsadex.bmiot_device_search.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup
import search.SearchSdk

@Keep
class SearchInitialize : AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        SearchSdk.init()
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
