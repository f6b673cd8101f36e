/*
 * Keeps one background HandlerThread for log encryption and decryption work; it is created lazily
 * and recreated if it has died.
 */
package com.ralsadex.liblog.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

/**
 * 这是一个单例的子线程，主要用于日志加密及解密
 */
internal object LogHandlerThread {


    @Volatile
    var sTaskThread: HandlerThread? = null

    @Volatile
    var sTaskHandler: Handler? = null


    private fun checkThread() {
        // Double-checked: the unlocked test skips locking on the common path, and the locked
        // retest stops two callers from starting two threads.
        if (sTaskThread == null || sTaskHandler == null || sTaskThread?.isAlive == false) {
            synchronized(LogHandlerThread::class.java) {
                if (sTaskThread == null || sTaskHandler == null || sTaskThread?.isAlive == false) {
                    startThread()
                }
            }
        }
    }


    private fun startThread() {
        sTaskThread = HandlerThread("LogHandlerThread", Process.THREAD_PRIORITY_BACKGROUND)
                .apply { start() }
        // The looper exists once start has run, so the handler is bound to this thread.
        sTaskHandler = sTaskThread?.looper?.let { Handler(it) }
    }


    /**
     * Post 一个 Runnable 到后台线程
     */
    fun post(runnable: java.lang.Runnable) {
        checkThread()
        sTaskHandler?.post(runnable)
    }


    fun removeAllMsg() {
        sTaskHandler?.removeCallbacksAndMessages(null)
    }

    fun removeCallBack(runnable: java.lang.Runnable) {
        sTaskHandler?.removeCallbacks(runnable)
    }
}
