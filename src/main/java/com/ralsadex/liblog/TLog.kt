package com.ralsadex.liblog

import android.os.Looper
import com.ralsadex.liblog.manager.TLogManager
import com.ralsadex.liblog.utils.LogHandlerThread
import com.ralsadex.liblog.utils.postTh
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's log: each call goes to the current log task of [TLogManager] (its file, and Logcat),
 * in call order, on the log thread. Before TLogManager.init, and while logging is switched off,
 * calls are dropped.
 */
object TLog {

    private const val FLUSH_WAIT_SECONDS = 3L

    @JvmStatic
    fun d(tag: String?, msg: String?) = TLogManager.d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = TLogManager.i(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) = TLogManager.w(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = TLogManager.e(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) = TLogManager.e(tag, msg, tr)

    /**
     * Writes out everything logged before this call. Off the log thread it waits (at most a few
     * seconds) until the log thread has got that far.
     */
    @JvmStatic
    fun flush() {
        val log = TLogManager.mITaskLog?.log4a ?: return
        val logLooper = LogHandlerThread.sTaskThread?.looper
        if (logLooper == null || Looper.myLooper() == logLooper) {
            log.flush()
            return
        }
        val latch = CountDownLatch(1)
        postTh {
            log.flush()
            latch.countDown()
        }
        latch.await(FLUSH_WAIT_SECONDS, TimeUnit.SECONDS)
    }
}
