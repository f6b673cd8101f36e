package com.ralsadex.networkapi.download

import java.io.File

/**
 * Progress of one DownloadApi download; every call arrives on the main thread.
 */
interface DownloadCallback {
    fun onStart()

    /** Bytes on disk so far and the whole size, both counting a resumed part. */
    fun onProgress(progress: Long, total: Long)

    fun onComplete(file: File)

    fun onFail(message: String)

    fun onCancel()
}
