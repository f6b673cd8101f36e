/*
 * A top-level shortcut that queues a block on LogHandlerThread's background thread.
 */
package com.ralsadex.liblog.utils

fun postTh(block: java.lang.Runnable) {
  LogHandlerThread.post(block)
}
