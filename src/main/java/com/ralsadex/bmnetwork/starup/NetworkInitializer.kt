/*
 * Startup task that runs on the main thread. It stores the context, registers ConfigFetcher as the
 * IdentifyClientConfigApi implementation through the common API view model, then initialises host
 * lookup, and reports success as true.
 */
package com.ralsadex.bmnetwork.starup

import android.content.Context

import androidx.annotation.Keep

import commonapi.IdentifyClientConfigApi

import com.rousetime.android_startup.AndroidStartup

import service.ServiceRegistry

import kotlinx.coroutines.CoroutineScope

import com.ralsadex.libregion.HostHelper

@Keep
class NetworkInitializer : AndroidStartup<Boolean>() {

    companion object {
        private const val TAG = "NetworkInitializer"

        /**
         * Assigned on each create call; reading it before create has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context

        /** 提供一个懒加载与线程安全的 applicationScope。 */
        private val applicationScope: CoroutineScope by lazy(ScopeProvider)
    }

    override fun create(context: Context): Boolean {
        mContext = context
        // The safe call skips registration silently when no view model is returned.
        ServiceRegistry
            .getCommonApiViewModel(context)
            ?.registerCommonApi(IdentifyClientConfigApi::class.java, ConfigFetcher())
        HostHelper.initHost(context)
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
