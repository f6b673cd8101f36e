/*
 * Callback pair delivering a loaded value or a failure, both on the main thread.
 */
package com.ralsadex.raltavel.frame

import androidx.annotation.MainThread

interface LoadCallback<T> {
    @MainThread
    fun onLoadSuccess(t: T)
    @MainThread
    fun onLoadFailed(e: Throwable?)
}
