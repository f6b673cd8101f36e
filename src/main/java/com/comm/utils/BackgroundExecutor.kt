package com.comm.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Runs work off the main thread (on [AppExecutor]'s pool) or back on it (through a main-looper
 * handler).
 */
object BackgroundExecutor {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the block on the shared pool; a block the pool rejects is dropped. */
    @JvmStatic
    fun execute(block: () -> Unit) {
        AppExecutor.INSTANCE.execute { block() }
    }

    /** Queues the block on the main thread, even when called from it. */
    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post { block() }
    }

    /** Runs the block at once on the main thread, else queues it there. */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = runOnUiThread(block)

    /** Runs the block on the main thread after delayMillis. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        mainHandler.postDelayed({ block() }, delayMillis)
    }

    @JvmStatic
    fun runDelayed(block: () -> Unit, delayMillis: Long) = runDelayed(delayMillis, block)

    /** Opens the system Wi-Fi settings page. */
    @JvmStatic
    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
