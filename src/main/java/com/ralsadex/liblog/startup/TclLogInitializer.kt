/*
 * Registered as an android-startup task, it initialises TLogManager with a default LogInitBean
 * when the app starts and reports success.
 */
package com.ralsadex.liblog.startup

import android.content.Context

import androidx.annotation.Keep

import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.manager.TLogManager

/**
 * app初始化时自动初始化日志组件
 *
 */
@Keep
class TclLogInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        TLogManager.init(context, LogInitBean())
        return true
    }

    /**
     * Runs create on the main thread, while waitOnMainThread returning false keeps the main thread
     * from waiting on it.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
